package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

/**
 * Paged list of the goods the user has bought.
 */
public class MyGoodsBean extends BaseBean<ListData<MyGoodsBean.Item>> {

    /**
     * A bought course; same fields as a goods list entry.
     */
    public static class Item extends GoodsListData {
    }
}
