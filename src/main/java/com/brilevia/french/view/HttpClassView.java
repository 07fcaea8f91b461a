/*
 * Screen callbacks that receive a category list, or an error signal without a message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.CateData;

import java.util.List;

public interface HttpClassView extends BaseWindow {

    void loadCate(List<CateData> cateData);

    void loadError();
}
