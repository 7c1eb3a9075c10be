package com.baidu.homework.common.pay.support;

import android.text.TextUtils;

/**
 * The result string the Alipay client hands back, "resultStatus={9000};result={...};memo={...}",
 * split into its fields. A field missing from the string stays null.
 */
public class AlipayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public AlipayResult() {
    }

    public AlipayResult(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        for (String item : raw.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = parseField(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = parseField(item, "result");
            } else if (item.startsWith("memo")) {
                memo = parseField(item, "memo");
            }
        }
    }

    /** The text between "key={" and the item's last "}". */
    public String parseField(String item, String key) {
        String prefix = key + "={";
        int start = item.indexOf(prefix) + prefix.length();
        int end = item.lastIndexOf("}");
        return start <= end ? item.substring(start, end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
