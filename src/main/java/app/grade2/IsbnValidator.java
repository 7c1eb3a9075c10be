/*
 * Accepts a 13-character ISBN only when it starts with one of six listed prefixes and its last
 * digit satisfies the ISBN-13 checksum; two PatchProxy hooks can override the result.
 */
package app.grade2;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class IsbnValidator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String[] isbnPrefixes = new String[]{"9787", "978962", "97899937", "97899965", "978957", "978986"};

    public static boolean isValid(String isbn) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{isbn}, null, changeQuickRedirect, true, 9362, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null, empty or any length other than 13 returns false without checking prefixes.
        if (!TextUtils.isEmpty(isbn) && isbn.length() == 13) {
            // The bound 6 matches the prefix array length; the first matching prefix decides the
            // result.
            for (int i = 0; i < 6; i++) {
                if (isbn.startsWith(isbnPrefixes[i])) {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{isbn}, null, changeQuickRedirect, true, 9364, new Class[]{String.class}, boolean.class);
                    if (proxy2.isSupported) {
                        return ((Boolean) proxy2.result).booleanValue();
                    }
                    // ISBN-13 check digit: weights alternate 1 and 3
                    char[] charArray = isbn.toCharArray();
                    int i2 = 0;
                    int i3 = 0;
                    for (int i4 = 0; i4 < 12; i4++) {
                        int i5 = charArray[i4] - '0';
                        if (i4 % 2 == 0) {
                            i2 += i5;
                        } else {
                            i3 += i5 * 3;
                        }
                    }
                    // Example 9787000000001: even positions sum to 17, odd positions give 14×3=42,
                    // and adding the check digit 1 makes 60, divisible by 10, so true.
                    if ((i2 + i3 + (charArray[12] - '0')) % 10 == 0) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
        return false;
    }
}
