/*
 * Checks that a scanned code is an ISBN-13 the app accepts: exactly 13 characters, starting with
 * one of isbnPrefixes, and passing the check-digit test in checkIsbnChecksum.
 */
package com.baidu.homework.activity.search.scancode.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class IsbnUtils {
    /**
     * Matched with startsWith, so any code beginning with one of these strings passes the prefix
     * step.
     */
    private static final String[] isbnPrefixes = {"9787", "978962", "97899937", "97899965", "978957", "978986"};
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isIsbn(String code) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 7522, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Null, empty and any length other than 13 are rejected before the checksum reads the 13
        // characters.
        if (TextUtils.isEmpty(code) || code.length() != 13) {
            return false;
        }
        String[] strArr = isbnPrefixes;
        int length = strArr.length;
        boolean prefixMatched = false;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (code.startsWith(strArr[i])) {
                prefixMatched = true;
                break;
            } else {
                i++;
            }
        }
        if (!prefixMatched) {
            return false;
        }
        return checkIsbnChecksum(code);
    }

    private static boolean checkIsbnChecksum(String code) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 7523, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        char[] chars = code.toCharArray();
        int sum = 0;
        // The first twelve digits are weighted 1 and 3 in turn, with odd indexes tripled, and the
        // code is valid when that sum plus the last digit is a multiple of 10. For 9787000000001:
        // 9 + 21 + 8 + 21 = 59, and 59 + 1 = 60 passes.
        for (int i = 0; i < 12; i++) {
            int digit = chars[i] - '0';
            if (i % 2 != 0) {
                digit *= 3;
            }
            sum += digit;
        }
        return (sum + (chars[12] - '0')) % 10 == 0;
    }
}
