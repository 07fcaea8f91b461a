/*
 * Read-only record of one goods entry with its name, serial, description, price, thumbnail, views
 * and purchase count, filled by deserialization. As a Serializable object, it needs Thumb to be
 * Serializable too whenever thumb is non-null.
 */
package com.brilevia.french.bean;

import java.io.Serializable;

public class GoodsListData implements Serializable {
    private int id;
    private String goods_name;
    private String goods_sn;
    private String desc;
    /**
     * The price is kept as a string, so no numeric parsing happens here.
     */
    private String price;
    private int thumb_id;
    private int views;
    private int buy_num;
    private Thumb thumb;

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public int getThumb_id() {
        return thumb_id;
    }

    public int getViews() {
        return views;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public Thumb getThumb() {
        return thumb;
    }



}
