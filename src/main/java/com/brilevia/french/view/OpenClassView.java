/*
 * Screen callbacks that receive open-class data or an error message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.OpenClassBean;

public interface OpenClassView extends BaseWindow {
    void loadSucceed(OpenClassBean.OpenClassData data);

    void loadError(String msg);
}
