package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.QuanZiBean;

/**
 * Window callbacks for the user's own posts and their like state.
 */
public interface MyQuanView extends BaseWindow {

    void loadList(QuanZiBean.QuanZiData data);

    void refreshList(QuanZiBean.QuanZiData data);

    /**
     * id is the id of the post whose like changed.
     */
    void like(int id);

    void cancelLike(int id);
}
