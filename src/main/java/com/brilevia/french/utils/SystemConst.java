package com.brilevia.french.utils;

/**
 * Constants shared by the screens.
 */
public class SystemConst {
    /**
     * 星期，周一为下标0
     */
    public static final String[] tabStrings = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * 字母大小写互换，如 'A' 转 "a"、'b' 转 "B"
     */
    public static String change(char c) {
        // Characters without case, such as digits or punctuation, come back unchanged from
        // toUpperCase.
        if (Character.isUpperCase(c)) {
            return String.valueOf(Character.toLowerCase(c));
        }
        return String.valueOf(Character.toUpperCase(c));
    }
}
