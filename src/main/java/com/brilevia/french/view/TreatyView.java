/*
 * Declares three success callbacks, each taking a text string, one of them for the privacy text
 * and one for the user agreement, plus one error callback.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface TreatyView extends BaseWindow {
    void loadSucceed(String msg);

    void loadPrivacy(String msg);
    void loadUserAgreement(String msg);

    void loadError(String msg);
}
