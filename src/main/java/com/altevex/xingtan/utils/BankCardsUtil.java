/*
 * Checks bank card numbers with the Luhn check digit. checkBankCard takes off the last digit, asks
 * getBankCardCheckCode for the digit the rest should have, and compares the two.
 * getBankCardCheckCode returns 'N' for null, blank or non-digit input, and checkBankCard treats
 * that as invalid.
 */
package com.altevex.xingtan.utils;

/**
 * 银行卡验证工具类
 * 1.是否有效银行卡
 * 2.获取银行卡校验位
 */

public class BankCardsUtil {

    /**
     * 有效的银行卡校验码算法: 对原银行卡号前面去掉后1位数字,通过Luhm规则获取校验位,并和后1位进行比较,如果去掉的与获取的校验位
     * 一样, 则认为是有效的银行卡号, 否则为无效银行卡号.
     *
     * @param bankCard 银行卡号
     * @return 是否是一个有效的银行卡号
     */
    public static boolean checkBankCard(String bankCard) {
        boolean boo = false;
        // Only 15 to 19 characters can pass. A null card throws here, because length() is called
        // before any null check.
        if (bankCard.length() < 15 || bankCard.length() > 19) {
            boo = false;
        } else {
            // 'N' comes back when the prefix holds anything other than digits, for example a space
            // or a letter.
            char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
            if (bit == 'N') {
                boo = false;
            } else {
                if (bankCard.charAt(bankCard.length() - 1) == bit) {
                    boo = true;
                }
            }
        }
        return boo;
    }

    /**
     * 根据Luhn(卢恩)算法获得银行卡校验位：从右至左，偶数下标位数字乘以2后各位相加，其余位直接相加，
     * 总和除以10的余数为0则校验位为0，否则为10减去余数
     *
     * @param nonCheckCodeBankCard 不含校验位银行卡号
     * @return 银行卡校验位，非法卡号返回'N'
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {//验证是否为非法卡号
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // j counts positions from the right of the prefix, so the digit next to the removed check
        // digit (j = 0) is doubled, then every second one after it.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Folds a two-digit product into its digit sum, for example 7 * 2 = 14 becomes 1 +
                // 4 = 5.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // For example a sum of 67 leaves 7, so the check digit is '3'; a sum of 70 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
}
