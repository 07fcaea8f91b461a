package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

/**
 * View for editing account details that need a security code.
 */
public interface UpdateUserView extends BaseWindow {
    /**
     * Receives the number of seconds to wait before another code can be requested.
     */
    void sendSecurityCodeSucceed(int wait_second);

    /**
     * Gets back the timeCount the code was requested with, not a message.
     */
    void sendSecurityCodeError(int timeCount);

    /**
     * 修改成功
     * @param token
     */
    void updateSucceed(String token);

    /**
     * 修改失败
     * @param msg
     */
    void updateError(String msg);

    /**
     * 性别修改成功
     * @param gender
     */
    void updateGenderSucceed(int gender);
}
