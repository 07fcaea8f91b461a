/*
 * Screen callbacks in success and error pairs, for sending a security code and for cancelling the
 * account.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface CancelAccountView extends BaseWindow {

    void sendSecuritySucceed(String code);

    void sendSecurityError(String msg);

    void cancelAccountSucceed();

    void cancelAccountError(String msg);
}
