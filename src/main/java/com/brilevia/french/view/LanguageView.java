/*
 * Screen callbacks that load a grid, or refresh it, with a list of goods data.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.GoodsListData;

import java.util.List;

public interface LanguageView extends BaseWindow {

    void loadGridView(List<GoodsListData> data);

    void refreshGridView(List<GoodsListData> data);
}
