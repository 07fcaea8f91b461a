/*
 * Declares callbacks that give a screen a WeChat id or its error message, the User record and the
 * UserCountBean count data.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.User;
import com.brilevia.french.bean.UserCountBean;

public interface UserView extends BaseWindow {

    /**
     * 获取微信号成功
     *
     * @param wx
     */
    void loadWx(String wx);

    void loadWxError(String msg);

    void loadUserData(User user);

    void loadCountSucceed(UserCountBean.UserCountData userCountData);
}
