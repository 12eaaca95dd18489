/*
 * Finds a bank name from the first six digits of a card number, using a fixed table built once in
 * the static initializer. The constructor does the lookup; getBankName returns the result, which
 * is an empty string for null, too-short or unknown numbers.
 */
package com.altevex.xingtan.common;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据银行卡号的发卡行识别码(卡号前六位)识别银行名称，识别不了时为空字符串
 */
public class BankInfoBean {

    private static final int BIN_LENGTH = 6;

    /**
     * Keyed by six-digit prefix; if putBins were given the same prefix for two banks, the later
     * call would win.
     */
    private static final Map<String, String> BANK_BIN_MAP = new HashMap<>();

    static {
        putBins("中国工商银行", "622202", "622208", "621226", "621225", "620200", "955880");
        putBins("中国建设银行", "622700", "621700", "436742", "622280", "621284");
        putBins("中国农业银行", "622848", "622845", "622846", "622847", "622849", "622841", "622823");
        putBins("中国银行", "621661", "621660", "621663", "601382", "456351", "621756");
        putBins("招商银行", "622588", "622575", "622580", "621483", "621485", "621486");
        putBins("交通银行", "622262", "622260", "622258", "601428");
        putBins("中国邮政储蓄银行", "621799", "621098", "622188", "622150", "622151", "620062");
        putBins("兴业银行", "622908", "622909");
        putBins("中信银行", "622690", "622691", "622692", "622696", "622698");
        putBins("中国光大银行", "622660", "622662", "622663", "622664", "622665", "622666", "622667", "622668", "622669");
        putBins("中国民生银行", "622615", "622617", "622618", "622622");
        putBins("上海浦东发展银行", "622521", "622522", "622523");
        putBins("广发银行", "622568", "622556");
    }

    private static void putBins(String bankName, String... bins) {
        for (String bin : bins) {
            BANK_BIN_MAP.put(bin, bankName);
        }
    }

    private String bankName = "";

    public BankInfoBean(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber)) {
            // Only spaces are removed, e.g. "1234 5678 9012" becomes "123456789012" and "123456"
            // is looked up; any other separator makes the prefix miss.
            String number = cardNumber.replace(" ", "");
            if (number.length() >= BIN_LENGTH) {
                String name = BANK_BIN_MAP.get(number.substring(0, BIN_LENGTH));
                bankName = name == null ? "" : name;
            }
        }
    }

    public String getBankName() {
        return bankName;
    }
}
