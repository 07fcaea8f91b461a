/*
 * Screen callbacks that receive a letter message with its index, lists of learn data and emigrated
 * data, selected emigrated items and an integer level.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.LetterEmigratedData;
import com.brilevia.french.bean.LetterLearnData;
import com.brilevia.french.bean.LetterLearnMessageBean;
import com.brilevia.french.bean.LetterSelectedBean;

import java.util.ArrayList;
import java.util.List;

public interface EmigratedView extends BaseWindow {

    /**
     * Passes the letter message along with the index it was requested for.
     */
    void loadData(LetterLearnMessageBean item, int index);

    void openLearn(ArrayList<LetterLearnData> data);

    /**
     * Unlike openLearn, this callback also carries a boolean flag alongside its list.
     */
    void openEmigrated(ArrayList<LetterEmigratedData> data, boolean flag);

    void loadList(List<LetterSelectedBean.EmigratedData> items);

    void loadLevel(int level);
}
