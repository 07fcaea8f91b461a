/*
 * Screen callbacks that receive an update URL, the path of a finished download and a list of ad
 * items.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.AdBean;

import java.util.List;

public interface AppUpdateView extends BaseWindow {

    void showUpdateDialog(String url);

    void downloadSucceed(String path);

    void loadAd(List<AdBean.AdItem> ad);
}
