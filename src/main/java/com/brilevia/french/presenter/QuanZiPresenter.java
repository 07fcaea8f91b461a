/*
 * Loads the two topic feeds of a community screen, a hand-picked feed and a newest feed, ten items
 * per page, and sends like or unlike requests for topics. Page 1 replaces the view's list and
 * later pages append to it. A failure sends an empty list through the same path, so the view gets
 * one callback per request. Like results are routed to the right feed by a type argument that must
 * be NEWEST or HANDPICK.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.QuanZiBean;
import com.brilevia.french.log.Logx;
import com.brilevia.french.view.QuanZiView;

import java.util.ArrayList;

public class QuanZiPresenter extends BasePresenter<QuanZiView> {
    /**
     * Type tags that callers pass to like and cancelLike to name the feed whose item changed; only
     * their values are compared.
     */
    public static final int NEWEST = 123;
    public static final int HANDPICK = 321;
    /**
     * Page size for both feeds.
     */
    public static final int LIMIT = 10;

    public void loadHandpickList(int page) {
        // The third argument picks the feed: 1 here and 0 in loadNewest. The flag passed to
        // addDisposable is true only for page 1.
        addDisposable(apiService().loadQuanZiData(page, LIMIT, 1), new ApiBack<QuanZiBean>() {
            @Override
            public void onSuccessful(QuanZiBean bean) {
                // Page 1 counts as a refresh, so the view replaces its list; any other page is
                // appended.
                if (page == 1) {
                    getView().refreshHandpick(bean.getD().getData());
                } else {
                    getView().loadHandpick(bean.getD().getData());
                }
            }

            @Override
            public void onError(String s) {
                if (page == 1) {
                    getView().refreshHandpick(new ArrayList<>());
                } else {
                    getView().loadHandpick(new ArrayList<>());
                }
            }

            @Override
            public void end() {

            }
        }, page == 1);
    }

    /**
     * Mirrors loadHandpickList for the newest feed.
     */
    public void loadNewest(int page) {
        addDisposable(apiService().loadQuanZiData(page, LIMIT, 0), new ApiBack<QuanZiBean>() {
            @Override
            public void onSuccessful(QuanZiBean bean) {
                if (page == 1) {
                    getView().refreshNewest(bean.getD().getData());
                } else {
                    getView().loadNewest(bean.getD().getData());
                }
            }

            @Override
            public void onError(String s) {
                if (page == 1) {
                    getView().refreshNewest(new ArrayList<>());
                } else {
                    getView().loadNewest(new ArrayList<>());
                }
            }

            @Override
            public void end() {

            }
        }, page == 1);
    }

    /**
     * Shared request for both like directions; the public methods below pass status 1 to like and
     * -1 to cancel.
     */
    private void like(int topicId, int status, ApiBack<BaseBean> apiBack) {
        addDisposable(apiService().updateTopicLike(topicId, status), apiBack);
    }

    /**
     * Unlikes a topic and, on success, tells the view which feed to update; a type other than the
     * two tags only logs an error.
     */
    public void cancelLike(int topicId, int type) {
        like(topicId, -1, new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean baseBean) {
                if (HANDPICK == type) {
                    getView().cancelHandpickLikeSucceed(topicId);
                } else if (NEWEST == type) {
                    getView().cancelNewestLikeSucceed(topicId);
                } else {
                    Logx.e("参数填写错误");
                }
            }

            @Override
            public void onError(String s) {
                // Failures are only logged; the view is not told.
                Logx.e(s);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Overload of the private like; Java picks it by argument count, so two ints mean liking with
     * status 1.
     */
    public void like(int topicId, int type) {
        like(topicId, 1, new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean baseBean) {
                if (HANDPICK == type) {
                    getView().likeHandpickSucceed(topicId);
                } else if (NEWEST == type) {
                    getView().likeNewestSucceed(topicId);
                } else {
                    Logx.e("参数填写错误");
                }
            }

            @Override
            public void onError(String s) {
                Logx.e(s);
            }

            @Override
            public void end() {

            }
        });
    }
}
