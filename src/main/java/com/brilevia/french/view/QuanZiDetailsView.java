/*
 * Screen callbacks for a post's details: its data, a reply list tagged with a type, reply results
 * given an id and an isChild value, and like and cancel results by id.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.QuanZiDetailsBean;
import com.brilevia.french.bean.QuanZiDetailsListBean;

import java.util.List;

public interface QuanZiDetailsView extends BaseWindow {

    void loadDetails(QuanZiDetailsBean.QuanZiDetailsData data);

    void loadReplyList(List<QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO> data,int type);

    void sendReplySucceed(int id, int isChild);

    void sendReplySucceed2(int id, int isChild);

    void topicLikeSucceed(int id);

    void topicCancelSucceed(int id);
}
