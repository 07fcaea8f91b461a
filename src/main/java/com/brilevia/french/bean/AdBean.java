package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.List;

/**
 * Response whose payload is a list of adverts (start page ad, home popup ad).
 */
public class AdBean extends BaseBean<List<AdBean.AdItem>> {

    /**
     * An advert has the same fields as a home page rotation picture.
     */
    public static class AdItem extends RotationDTO {
    }
}
