package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.QuanZiBean;

import java.util.List;

/**
 * Window callbacks for the newest and handpicked post lists and their like state.
 */
public interface QuanZiView extends BaseWindow {

    void loadNewest(List<QuanZiBean.QuanZiData.DataDTO> data);

    void refreshNewest(List<QuanZiBean.QuanZiData.DataDTO> data);

    void loadHandpick(List<QuanZiBean.QuanZiData.DataDTO> data);

    void refreshHandpick(List<QuanZiBean.QuanZiData.DataDTO> data);

    /**
     * The like callbacks take the position of the post within its own list.
     */
    void likeNewestSucceed(int position);

    void likeHandpickSucceed(int position);

    void cancelNewestLikeSucceed(int position);

    void cancelHandpickLikeSucceed(int position);
}
