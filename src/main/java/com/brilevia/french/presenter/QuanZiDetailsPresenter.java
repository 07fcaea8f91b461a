/*
 * Drives a topic details screen: it loads the topic, pages through its replies, toggles likes on
 * the topic or on a reply, and posts replies. Each method sends one request and forwards the
 * result to the view, and only the reply page number is kept between calls. Like and reply errors
 * show a toast, while load errors give the view null or an empty list.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.QuanZiDetailsBean;
import com.brilevia.french.bean.QuanZiDetailsListBean;
import com.brilevia.french.bean.ReplyBean;
import com.brilevia.french.view.QuanZiDetailsView;
import com.brilevia.french.widget.mToast;

import java.util.ArrayList;

public class QuanZiDetailsPresenter extends BasePresenter<QuanZiDetailsView> {
    /**
     * Next reply page to request; starts at 1 and moves on only after a non-empty page arrives.
     */
    private int page = 1;

    public void loadDetails(int topicId) {
        addDisposable(apiService().getTopicDetail(topicId), new ApiBack<QuanZiDetailsBean>() {
            @Override
            public void onSuccessful(QuanZiDetailsBean bean) {
                getView().loadDetails(bean.getD());
            }

            @Override
            public void onError(String s) {
                // A failed load passes null, so the view's loadDetails must accept null.
                getView().loadDetails(null);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Sends the like state for a topic; a state of -1 is reported to the view as a cancel, and any
     * other value as a like.
     */
    public void topicLike(int topicId, int state) {
        addDisposable(apiService().updateTopicLike(topicId, state), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                if (state == -1) {
                    getView().topicCancelSucceed(topicId);
                } else {
                    getView().topicLikeSucceed(topicId);
                }
            }

            @Override
            public void onError(String s) {
                mToast.makeText(s);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Same flow as topicLike but for a reply; the success callbacks receive the reply id.
     */
    public void replyLike(int replyId, int state) {
        addDisposable(apiService().updateReplyLike(replyId, state), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                if (state == -1) {
                    getView().topicCancelSucceed(replyId);
                } else {
                    getView().topicLikeSucceed(replyId);
                }
            }

            @Override
            public void onError(String s) {
                mToast.makeText(s);
            }

            @Override
            public void end() {

            }
        });
    }

    public void loadReplyList(int topicId) {
        addDisposable(apiService().getReplyData(topicId, page, 10), new ApiBack<QuanZiDetailsListBean>() {
            @Override
            public void onSuccessful(QuanZiDetailsListBean bean) {
                // The view receives the page number just loaded, before the increment below; e.g.
                // the first call reports page 1 and leaves page at 2.
                getView().loadReplyList(bean.getD().getData(), page);
                // An empty page leaves the counter unchanged, so the next call asks for the same
                // page again.
                if (bean.getD().getData().size() > 0) {
                    ++page;
                }
            }

            @Override
            public void onError(String s) {
                // On failure the current page is reported with an empty list and the counter is
                // not advanced.
                getView().loadReplyList(new ArrayList<>(), page);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Posts a top-level reply and hands the created reply to the view together with the topic id.
     */
    public void sendReply(int topicId, String content) {
        addDisposable(apiService().sendReply(topicId, content), new ApiBack<ReplyBean>() {
            @Override
            public void onSuccessful(ReplyBean bean) {
                getView().sendReplySucceed(topicId, bean.getD().getData());
            }

            @Override
            public void onError(String s) {
                mToast.makeText(s);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Posts a reply to an existing reply; the three-argument sendReply carries the parent reply
     * id, and the result goes to sendReplySucceed2 keyed by that id.
     */
    public void sendReplyReply(int id, String content, int replyId) {
        addDisposable(apiService().sendReply(id, content, replyId), new ApiBack<ReplyBean>() {
            @Override
            public void onSuccessful(ReplyBean bean) {
                getView().sendReplySucceed2(replyId, bean.getD().getData());
            }

            @Override
            public void onError(String s) {
                mToast.makeText(s);
            }

            @Override
            public void end() {

            }
        });
    }
}
