/*
 * Screen callbacks that receive ad rotations, a data string, and unit and lexicon lists, with
 * error callbacks for the string and for the units.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.RotationDTO;
import com.brilevia.french.lexicon.LexiconItem;
import com.brilevia.french.lexicon.UnitItem;

import java.util.List;

public interface HomeView1 extends BaseWindow {
    void loadAd(List<RotationDTO> data);

    void loadWx(String data);

    void loadWxError(String msg);

    void loadUnitListSucceed(List<UnitItem> data);

    void loadUnitListError(String msg);

    void loadLexiconListSucceed(List<LexiconItem> data);
}
