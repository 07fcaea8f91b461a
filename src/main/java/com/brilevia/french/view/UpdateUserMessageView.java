/*
 * Declares a success callback with no arguments and an error callback carrying a message for an
 * update request.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface UpdateUserMessageView extends BaseWindow {

    void updateSucceed();

    void updateError(String msg);


}
