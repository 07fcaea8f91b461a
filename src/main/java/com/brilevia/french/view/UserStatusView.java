/*
 * Extends BaseView, typed with UserStatus, instead of BaseWindow, and adds one callback that
 * delivers a WeChat id string.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.UserStatus;

public interface UserStatusView extends BaseView<UserStatus> {
    /**
     * 获取微信号成功
     */
    void loadWxSucceed(String wx);
}
