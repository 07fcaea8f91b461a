/*
 * Screen callbacks for two post lists, newest and handpicked. Each list has its own load and
 * refresh callbacks and its own like and cancel-like results.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.QuanZiBean;

import java.util.List;

public interface QuanZiView extends BaseWindow {

    void loadNewest(List<QuanZiBean.QuanZiData.DataDTO> data);

    void refreshNewest(List<QuanZiBean.QuanZiData.DataDTO> data);

    void loadHandpick(List<QuanZiBean.QuanZiData.DataDTO> data);

    void refreshHandpick(List<QuanZiBean.QuanZiData.DataDTO> data);

    /**
     * The like callbacks take the id of the post whose like changed.
     */
    void likeNewestSucceed(int id);

    void likeHandpickSucceed(int id);

    /**
     * The cancel callbacks mirror the like ones, one for each list.
     */
    void cancelNewestLikeSucceed(int id);

    void cancelHandpickLikeSucceed(int id);
}
