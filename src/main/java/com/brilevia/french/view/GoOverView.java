/*
 * Adds success and error callbacks for today's three review counts to the generic list callbacks
 * for practice counts.
 */
package com.brilevia.french.view;

import com.brilevia.french.lexicon.PracticeCountItem;

public interface GoOverView extends ListView<PracticeCountItem>{

    void loadTodayGoOverCountSucceed(int unfamiliarCount, int fuzzyCount, int familiarCount);

    void loadTodayGoOverCountError(String msg);
}
