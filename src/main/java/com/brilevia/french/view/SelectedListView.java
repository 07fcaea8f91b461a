/*
 * Declares the single callback that gives a screen its loaded list of SelectedBean.SelectedData
 * items.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.SelectedBean;

import java.util.List;

public interface SelectedListView extends BaseWindow {
    void loadSucceed(List<SelectedBean.SelectedData> items);
}
