/*
 * Response bean whose payload carries a single picture string.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

public class ContractImageBean extends BaseBean<ContractImageBean.Picture> {

    public static class Picture {
        public String picture;
    }

}
