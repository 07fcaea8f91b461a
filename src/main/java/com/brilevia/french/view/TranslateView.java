/*
 * Declares a success callback carrying a content string and an error callback carrying a message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface TranslateView extends BaseWindow {

    void loadSucceed(String content);

    void loadError(String msg);
}
