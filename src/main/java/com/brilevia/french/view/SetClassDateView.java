/*
 * Declares callbacks for two operations, loading class dates and setting a class date, each with a
 * success callback and a callback carrying an error message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.ClassDateBeanItem;

import java.util.Map;

public interface SetClassDateView extends BaseWindow {

    /**
     * The dates arrive as a map from string keys to ClassDateBeanItem.
     */
    void  loadClassDateList(Map<String, ClassDateBeanItem> stringClassDateBeanItemMap);

    void loadClassDateError(String msg);

    void setClassDateSucceed();

    void setClassDateError(String msg);


}
