/*
 * Checks user input against fixed patterns; each public check trims the text first and returns
 * false for null.
 */
package com.altevex.xingtan.utils;

import java.util.regex.Pattern;

/**
 * Describe:输入格式校验(null返回false)
 */
public final class RegexUtil {

    // 手机号: 1开头的11位数字
    private static final String MOBILE_REGEX = "^1[3-9]\\d{9}$";
    private static final String EMAIL_REGEX = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
    // 登录密码: 6-16位字母或数字
    private static final String PWD_REGEX = "^[A-Za-z0-9]{6,16}$";
    // 身份证号: 15位数字，或17位数字加一位数字/X
    private static final String ID_CARD_REGEX = "^(\\d{15}|\\d{17}[\\dXx])$";
    // 银行卡号: 12-19位数字
    private static final String ACCOUNT_NUMBER_REGEX = "^\\d{12,19}$";
    // 短信验证码: 6位
    private static final String SMS_REGEX = "^[0-9A-Za-z]{6}$";
    // 金额: 整数或最多两位小数
    private static final String MONEY_REGEX = "^\\d+(\\.\\d{1,2})?$";
    // 链接: http或https开头
    private static final String LINK_REGEX = "^(http|https)://[^\\s/?#]+\\S*$";

    private RegexUtil() {
        //no instance
    }

    private static boolean matches(String regex, String text) {
        // Pattern.matches needs the whole string to match; trimming means " 13800138000 " still
        // passes as a mobile number.
        return text != null && Pattern.matches(regex, text.trim());
    }

    public static boolean isMobileNumber(String text) {
        return matches(MOBILE_REGEX, text);
    }

    public static boolean isEmail(String text) {
        return matches(EMAIL_REGEX, text);
    }

    public static boolean isPwd(String text) {
        return matches(PWD_REGEX, text);
    }

    /**
     * 身份证号
     */
    public static boolean isCard(String text) {
        return matches(ID_CARD_REGEX, text);
    }

    /**
     * 银行卡号(忽略空格)
     */
    public static boolean isAccountNumber(String text) {
        // Inner spaces are removed before trimming, so "6222 0200 1234 5678" becomes 16 digits and
        // passes.
        return text != null && matches(ACCOUNT_NUMBER_REGEX, text.replace(" ", ""));
    }

    public static boolean isSms(String text) {
        return matches(SMS_REGEX, text);
    }

    public static boolean isMoney(String text) {
        // E.g. "12" and "12.5" pass, while "12.", ".5" and "12.345" fail.
        return matches(MONEY_REGEX, text);
    }

    public static boolean isLink(String text) {
        return matches(LINK_REGEX, text);
    }
}
