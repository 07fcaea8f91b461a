/*
 * Shows the current user's own topics in pages of 10 and lets them like or unlike a topic, for a
 * MyQuanView. page is the last page shown: loadList fetches page + 1 and advances page, while
 * refreshList fetches page 1 and resets page. Both use the id from User.getInstance(). Like and
 * unlike share the private like(id, v, callback), and each caller supplies its own reply handling.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.QuanZiBean;
import com.brilevia.french.bean.User;
import com.brilevia.french.log.Logx;
import com.brilevia.french.view.MyQuanView;

public class MyQuanPresenter extends BasePresenter<MyQuanView> {

    private int page=1;
    public void loadList() {
        addDisposable(apiService()
                .getMyTopic(page+1, 10, User.getInstance().getId()),
                new ApiBack<QuanZiBean>() {
                    @Override
                    public void onSuccessful(QuanZiBean quanZiBean) {
                        // page changes only in this success callback, so after an error the next
                        // loadList requests the same page again.
                        page++;
                        getView().loadList(quanZiBean.getD());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void end() {

                    }
                });
    }

    public void refreshList() {
        addDisposable(apiService()
                        .getMyTopic(1, 10, User.getInstance().getId()),
                new ApiBack<QuanZiBean>() {
                    @Override
                    public void onSuccessful(QuanZiBean quanZiBean) {
                        page=1;
                        getView().refreshList(quanZiBean.getD());
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void end() {

                    }
                },true);
    }

    public void cancelLike(int id) {
        // -1 is sent to take the like back. On success the view is told which id to unmark; errors
        // are only logged.
        like(id, -1, new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean baseBean) {
                getView().cancelLike(id);
            }

            @Override
            public void onError(String error) {
                Logx.e(error);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * v is the value sent to updateTopicLike: 1 from like(int) and -1 from cancelLike. The two
     * public methods differ only in this value and in which view callback they call.
     */
    private void like(int id, int v, ApiBack<BaseBean> apiBack) {
        addDisposable(apiService().updateTopicLike(id, v), apiBack);
    }

    public void like(int id) {
        like(id, 1, new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean baseBean) {
                getView().like(id);
            }

            @Override
            public void onError(String error) {
                Logx.e(error);
            }

            @Override
            public void end() {

            }
        });
    }
}
