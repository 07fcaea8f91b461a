/*
 * Screen callbacks that report a login success, or a failure with a message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface PhoneVerifyView extends BaseWindow {

    void loginSucceed();

    void loginError(String msg);
}
