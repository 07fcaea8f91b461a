/*
 * Screen callbacks that report a release success, or a failure with a message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface ReleaseView extends BaseWindow {
    void releaseSucceed();

    void releaseError(String msg);
}
