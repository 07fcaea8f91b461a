/*
 * Response bean whose payload is a list of area and code pairs, read directly as public string
 * fields.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.List;

public class AreaCodeBean extends BaseBean<List<AreaCodeBean.AreaCode>> {

    public static class AreaCode {
        public String area;
        public String code;
    }

}
