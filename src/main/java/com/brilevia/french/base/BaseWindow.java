package com.brilevia.french.base;

import android.view.View;

/**
 * Common contract for screens and popups that hold a presenter and show its loading state.
 */
public interface BaseWindow<P extends BasePresenter> {




    /**
     * 获取视图
     * @return 视图
     */
    View getView();

    /**
     * 创建P
     * @return P
     */
    P createPresenter();

    /**
     * 释放资源
     */
    void destroy();

    /**
     * 显示ProgressDialog
     * @param msg 显示文本
     */
    void openHttpDialog(String msg);

    /**
     * 隐藏ProgressDialog
     */
    void cancelDialog();

    /**
     * 布局文件
     * @return
     */
    int getLayoutId();

    /**
     * 绑定布局
     */
    void bindView();


    /**
     * 更新数据
     */
    void updateData();


    /**
     * Implementations without top navigation leave this empty.
     */
    void addTopNavigationView();

}
