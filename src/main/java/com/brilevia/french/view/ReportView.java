/*
 * Screen callbacks that report a commit success, or a failure with a message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface ReportView extends BaseWindow {

    void commitSucceed();

    void commitError(String msg);

}
