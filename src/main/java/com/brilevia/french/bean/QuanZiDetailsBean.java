package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

/**
 * Response wrapper for one topic.
 */
public class QuanZiDetailsBean extends BaseBean<QuanZiDetailsBean.QuanZiDetailsData> {

    /**
     * A topic in full; the same fields as a topic list entry.
     */
    public static class QuanZiDetailsData extends QuanZiBean.QuanZiData.DataDTO {
    }
}
