/*
 * Screen callbacks for login, for sending a security code and for loading area codes, each with a
 * success and an error form, plus a boolean faq flag.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.AreaCodeBean;

import java.util.List;

public interface LoginView extends BaseWindow {

    void loginSucceed(BaseBean bean);

    void loginError(String msg);

    void loadIsFaq(boolean faq);

    void sendSecuritySucceed(String code);

    void sendSecurityError(String msg);

    void loadAreaCodeSucceed(List<AreaCodeBean.AreaCode> items);

    void loadAreaCodeError(String msg);
}
