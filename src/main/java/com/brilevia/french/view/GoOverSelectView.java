package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.lexicon.WordRecordItem;

import java.util.List;

/**
 * Window callbacks for three separate word record lists.
 */
public interface GoOverSelectView extends BaseWindow {
    void load1(List<WordRecordItem> list);

    void load2(List<WordRecordItem> list);

    void load3(List<WordRecordItem> list);
}
