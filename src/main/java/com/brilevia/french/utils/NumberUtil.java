/*
 * Turns a whole number into its Chinese numeral by walking the decimal digits from left to right.
 * Each non-zero digit is followed by its place unit. A run of zeros becomes a single zero sign,
 * and only when a non-zero digit follows.
 */
package com.brilevia.french.utils;

/**
 * Number helpers.
 */
public class NumberUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * 阿拉伯数字转中文数字，如 10 转 "十"、21 转 "二十一"、105 转 "一百零五"；支持 0 到 9999
     */
    public static String int2chineseNum(int num) {
        // Zero is handled first, because the loop writes nothing for zero digits.
        if (num == 0) {
            return DIGITS[0];
        }
        String s = String.valueOf(num);
        StringBuilder builder = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < s.length(); i++) {
            int digit = s.charAt(i) - '0';
            // The place of the digit: 0 for ones up to 3 for thousands, which indexes UNITS.
            int unit = s.length() - 1 - i;
            if (digit == 0) {
                zero = true;
                continue;
            }
            // For 105 the middle zero sets the flag, and the 5 then writes the zero sign, giving
            // 一百零五. For 100 the flag is never used, so the result is 一百.
            if (zero) {
                builder.append(DIGITS[0]);
                zero = false;
            }
            // 10 to 19 read as "十", "十一" ..., without a leading "一"
            if (!(digit == 1 && unit == 1 && i == 0)) {
                builder.append(DIGITS[digit]);
            }
            builder.append(UNITS[unit]);
        }
        return builder.toString();
    }
}
