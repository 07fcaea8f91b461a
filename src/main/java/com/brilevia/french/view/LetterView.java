/*
 * Screen callbacks that receive letter grid data, plus a letter list that is loaded or refreshed
 * through separate callbacks.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.LetterGridBean;
import com.brilevia.french.bean.LetterListBean;

import java.util.List;

public interface LetterView extends BaseWindow {

    void loadGridData(List<LetterGridBean.LetterGridData> data);

    void loadListData(List<LetterListBean.LetterListData> data);

    void refreshListData(List<LetterListBean.LetterListData> data);
}
