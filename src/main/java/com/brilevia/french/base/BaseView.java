package com.brilevia.french.base;

/**
 * D is the payload passed to loadSucceed; list screens use List<T>.
 */
public interface BaseView<D> extends BaseWindow{

    /**
     * 显示错误信息
     * @param msg
     */
    void loadError(String msg);

    /**
     * 显示数据
     * @param data
     */
    void loadSucceed(D data);
}
