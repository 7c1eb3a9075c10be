/*
 * Validates sign-in input strings: a phone number must be 1 followed by exactly ten digits, and a
 * password must pass the regular expression below. Each method first asks PatchProxy and, when it
 * reports the call as supported, returns its result instead of running the local check.
 */
package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Pattern;

public final class PassportValidator {
    public static ChangeQuickRedirect changeQuickRedirect;

    static boolean isPhoneNumber(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 10063, new Class[]{String.class}, Boolean.TYPE);
        // String.matches must cover the whole string, so "13800000000" passes while a ten- or
        // twelve-digit string fails; null or empty returns false before matching.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (TextUtils.isEmpty(str) || !str.matches("1\\d{10}")) ? false : true;
    }

    public static boolean isValidPassword(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 10064, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!TextUtils.isEmpty(str)) {
            // 6 to 14 non-whitespace, non-CJK characters; not only digits, only letters or only symbols
            return Pattern.compile("^(?!\\d+$)(?![a-zA-Z]+$)(?!([^\\u4E00-\\uFFFF\\s\\w]|_)+$)([^\\u4E00-\\uFFFF\\s]){6,14}$").matcher(str).matches();
        }
        return false;
    }
}
