package com.brilevia.french.view;

import com.brilevia.french.lexicon.PracticeCountItem;

/**
 * Word practice list window that also receives today's review counts.
 */
public interface GoOverView extends ListView<PracticeCountItem>{

    void loadTodayGoOverCountSucceed(int sum, int total, int today);

    void loadTodayGoOverCountError(String msg);
}
