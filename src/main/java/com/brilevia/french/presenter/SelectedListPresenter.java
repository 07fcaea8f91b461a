/*
 * Fetches one fixed list and hands its payload to the view. Failures are ignored, so the view gets
 * no callback when the request fails.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.SelectedBean;
import com.brilevia.french.view.SelectedListView;

public class SelectedListPresenter extends BasePresenter<SelectedListView> {

    public void loadData() {
        // The key sent is a fixed string; the method takes no parameters.
        addDisposable(apiService().getZimuList("french_letter"), new ApiBack<SelectedBean>() {
            @Override
            public void onSuccessful(SelectedBean listBeans) {
                getView().loadSucceed(listBeans.getD());
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void end() {

            }
        });
    }
}
