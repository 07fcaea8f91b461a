/*
 * A single screen callback that receives the class item list taken from class-details data.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.HttpClassDetailsBean;

import java.util.List;

public interface CacheView extends BaseWindow {
    void loadClassDetails(List<HttpClassDetailsBean.HttpClassDetailsData.ClassItem> list);
}
