/*
 * Screen callbacks that report whether a commit succeeded or failed with a message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface LetterEmigratedView extends BaseWindow {

    void commitSucceed();

    void commitError(String msg);
}
