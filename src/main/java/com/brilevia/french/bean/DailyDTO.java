package com.brilevia.french.bean;

import com.brilevia.french.utils.ClassCompareUtil;

/**
 * Daily sentence on the home page: the French original and its Chinese translation.
 */
public class DailyDTO extends ClassCompareUtil {
    private String original;
    private String chinese;

    /**
     * Null unless the field has been filled from the response.
     */
    public String getOriginal() {
        return original;
    }

    public String getChinese() {
        return chinese;
    }
}
