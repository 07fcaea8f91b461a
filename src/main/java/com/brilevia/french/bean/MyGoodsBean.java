package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

/**
 * Paged list of the goods the user has bought.
 */
public class MyGoodsBean extends BaseBean<ListData<MyGoodsBean.Item>> {

    /**
     * A bought course: a goods list entry with its order and whether its contract is signed.
     */
    public static class Item extends GoodsListData {
        /**
         * order_sn names the order this course was bought in. is_contract is kept as the raw int.
         */
        private String order_sn;
        private int is_contract;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getIs_contract() {
            return is_contract;
        }
    }
}
