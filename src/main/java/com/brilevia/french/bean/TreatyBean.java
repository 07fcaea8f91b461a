/*
 * Wraps a payload carrying a single text content field, read through its getter.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

public class TreatyBean extends BaseBean<TreatyBean.TreatyData> {
    public class TreatyData {
        String content;

        public String getContent() {
            return content;
        }
    }

}
