/*
 * Screen callbacks that receive word records for learning and for practice, plus success and error
 * messages.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.lexicon.WordRecordItem;

import java.util.List;

public interface PracticeWordView extends BaseWindow {
    void loadLearnList(List<WordRecordItem> items);

    void loadPracticeList(List<WordRecordItem> items);

    void loadSucceed(String msg);

    void loadError(String msg);
}
