/*
 * Screen callbacks for reading content that loaded or failed, and for committing completion, whose
 * error callback carries no message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.ReadContentBean;

public interface ReadView extends BaseWindow {

    void loadReadContentSucceed(ReadContentBean.ReadContentData data);

    void loadReadContentError(String msg);

    void commitReadCompleteSucceed();

    void commitReadCompleteError();
}
