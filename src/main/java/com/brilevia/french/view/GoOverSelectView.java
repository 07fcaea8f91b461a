/*
 * Screen callbacks that receive word records split into three lists: unfamiliar, fuzzy and
 * familiar.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.lexicon.WordRecordItem;

import java.util.List;

public interface GoOverSelectView extends BaseWindow {
    void loadUnfamiliar(List<WordRecordItem> list);

    void loadFuzzy(List<WordRecordItem> list);

    void loadFamiliar(List<WordRecordItem> list);
}
