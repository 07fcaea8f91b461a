/*
 * Keeps the user's chosen lexicon and its current unit. The lexicon id goes into user preferences
 * under SELECTED_LEXICON_ID, while lexicon and unit rows live in the LitePal tables.
 * addSelectedLexicon should run before addSelectedUnit, because the latter loads the lexicon row
 * that the former saved. getSelectedUnitItem reads both back.
 */
package com.brilevia.french.lexicon;

import com.brilevia.french.utils.Sp;

import java.util.Collections;
import java.util.List;

public class LexiconUtil {
    public static final String SELECTED_LEXICON_ID = "selectedLexiconId";
    public static final String SELECTED_UNIT_ID = "selectedUnitId";

    private static LexiconUtil instance;

    private LexiconUtil() {}

    /**
     * 获取实例
     */
    public synchronized static LexiconUtil getInstance() {
        if (instance == null) {
            instance = new LexiconUtil();
        }
        return instance;
    }

    /**
     * 添加以选中的词典
     */
    public void addSelectedLexicon(LexiconItem lexiconItem) {
        // Saves the lexicon only when no row with its id exists, so repeated selections don't add
        // duplicates. The preference is written in either case.
        if (LexiconItem.getInstance(lexiconItem.getId()) == null) {
            lexiconItem.save();
        }
        Sp.getInstance().getUserSp().edit().putInt(SELECTED_LEXICON_ID, lexiconItem.getId()).commit();
    }

    /**
     * 获取已选中的词典
     */
    public LexiconItem getSelectedLexicon() {
        return LexiconItem.getInstance(Sp.getInstance().getUserSp().getInt(SELECTED_LEXICON_ID, -1));
    }

    /**
     * 添加选中的单元词典
     */
    public void addSelectedUnit(List<UnitItem> unitList) {
        if (unitList == null || unitList.size() == 0) {
            return;
        }
        // Sorts by ascending id through UnitItem.compareTo, so the lowest-id unit is at index 0.
        Collections.sort(unitList);

        // 词典单元表中无该词典单元内容
        List<UnitItem> unitItemList = UnitItem.getList(unitList.get(0).getParent_id());
        // Units are saved only when the lexicon has none stored yet. If some already exist, the
        // incoming list is not merged.
        if (unitItemList == null || unitItemList.size() == 0) {
            for (UnitItem unitItem : unitList) {
                unitItem.save();
            }
        }

        // 将排序后的第一个单元标记为该词典的当前单元
        LexiconItem lexiconItem = LexiconItem.getInstance(unitList.get(0).getParent_id());
        lexiconItem.updateUnitIndex(unitList.get(0));
    }

    /**
     * 获取已选中的词典单元; null while no lexicon is selected or it has no stored units.
     */
    public UnitItem getSelectedUnitItem() {
        LexiconItem lexiconItem = getSelectedLexicon();
        if (lexiconItem == null || lexiconItem.getUnitList().isEmpty()) return null;
        // getUnitIndex falls back to 0 when the stored unit id isn't in the list, so the first
        // unit is returned in that case.
        return lexiconItem.getUnitList().get(lexiconItem.getUnitIndex());
    }
}
