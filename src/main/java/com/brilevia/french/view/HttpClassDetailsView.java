/*
 * Screen callbacks that receive class-details data, or an error signal without a message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.HttpClassDetailsBean;

public interface HttpClassDetailsView extends BaseWindow {

    void load(HttpClassDetailsBean.HttpClassDetailsData data);

    void loadError();
}
