/*
 * Wraps a translation response through BaseBean; of its request id, source, target and translated
 * text, only the translated text has a getter.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;

public class TranslateBean extends BaseBean<TranslateBean.TranslateData> {
    
    public static class TranslateData implements Serializable {

        private String RequestId;
        private String Source;
        private String Target;
        private String TargetText;


        public String getTargetText() {
            return TargetText;
        }
    }

}
