/*
 * Loads the current user's class date settings and submits changes, each behind a progress dialog.
 * Changes are sent as a JSON body built with Gson from Data, which wraps a list of Item entries
 * under a field named data.
 */
package com.brilevia.french.presenter;

import com.google.gson.Gson;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.ClassDateBean;
import com.brilevia.french.bean.User;
import com.brilevia.french.view.SetClassDateView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetClassDatePresenter extends BasePresenter<SetClassDateView> {
    public void setClassDate() {
        getView().openHttpDialog("记载中...");
        // Settings are fetched for the id held by the User singleton.
        addDisposable(apiService().getConfigList(User.getInstance().getId()), new ApiBack<ClassDateBean>() {
            @Override
            public void onSuccessful(ClassDateBean classDateBean) {
                if (!isViewAttached()) return;
                getView().loadClassDateList(classDateBean.getD());
            }

            @Override
            public void onError(String s) {
                if (!isViewAttached()) return;
                getView().loadClassDateError(s);
            }

            // Closes the dialog after either outcome.
            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }

    /**
     * Gson takes the JSON keys from the field names of Data and Item; e.g. items (1,0) and (2,1)
     * become {"data":[{"id":1,"state":0},{"id":2,"state":1}]}.
     */
    public void commit(List<Item> data) {
        getView().openHttpDialog("提交中...");
        Gson gson = new Gson();
        String json = gson.toJson(new Data(data));
        // The body is sent with the JSON media type and UTF-8 charset.
        addDisposable(apiService().commitDateSet(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                if (!isViewAttached()) return;
                getView().setClassDateSucceed();
            }

            @Override
            public void onError(String s) {
                if (!isViewAttached()) return;
                getView().setClassDateError(s);
            }

            @Override
            public void end() {
                if (!isViewAttached()) return;
                getView().cancelDialog();
            }
        });
    }

    /**
     * Gson writes only its data field, so renaming that field changes the key the server receives.
     */
    public class Data {
        List<Item> data;

        public Data(List<Item> data) {
            this.data = data;
        }
    }

    /**
     * One setting entry; its fields id and state become the JSON keys.
     */
    public static class Item {
        int id;
        int state;

        public Item(int id, int state) {
            this.id = id;
            this.state = state;
        }
    }
}
