/*
 * Declares the outcome callbacks for a submission: a bare success and a failure that carries its
 * message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface UserBackView extends BaseWindow {

    /**
     * 提交成功
     */
    void commitSucceed();

    /**
     * 提交失败
     * @param msg
     */
    void commitError(String msg);
}
