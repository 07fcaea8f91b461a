/*
 * Checks an 18-character resident ID number and returns an error message, or an empty string when
 * the number passes. The checks run in order: length, digits, birth date and check character. Each
 * check relies on the ones before it, so the first failure found is the message returned.
 */
package com.brilevia.french.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 中国居民身份证号码校验（18位）
 */
public class CardVerify {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return "" 表示号码有效，否则为错误提示
     * @throws ParseException 出生日期解析失败时
     */
    public static String IDCardValidate(String idCard) throws ParseException {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        String body = idCard.substring(0, 17);
        // This check must come before the date parse and the checksum, which both read the first
        // 17 characters as digits.
        if (!body.matches("\\d{17}")) {
            return "身份证号码前17位应该都为数字";
        }

        String birthday = body.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates that do not exist. For example, 20230230 fails here instead
        // of rolling over to March.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birthday);
        } catch (ParseException e) {
            return "身份证出生日期无效";
        }
        if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
            return "身份证出生日期不在有效范围";
        }

        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the 17 digits, taken mod 11, indexes the code string. For example, a
        // remainder of 2 picks 'X'.
        char code = CHECK_CODES.charAt(sum % 11);
        // The last character is upper-cased first, so a lower-case 'x' is accepted.
        if (Character.toUpperCase(idCard.charAt(17)) != code) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }
}
