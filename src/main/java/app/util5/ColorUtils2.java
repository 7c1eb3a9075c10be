/*
 * Checks strings for color and number formats and converts color strings to ints with the platform
 * parser. Every method first offers the call to the patch redirect and returns its result when
 * supported; isHexColor and isNumeric build on isEmpty.
 */
package app.util5;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ColorUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isHexColor(String color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{color}, null, changeQuickRedirect, true, 36995, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Checks only the leading '#' and a length of 7 or 9 (as in #RRGGBB or #AARRGGBB), not the
        // digits, so "#zzzzzz" also returns true.
        return !isEmpty(color) && color.charAt(0) == '#' && (color.length() == 7 || color.length() == 9);
    }

    public static boolean isEmpty(CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, null, changeQuickRedirect, true, 36992, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isNumeric(CharSequence charSequence) {
        int i;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, null, changeQuickRedirect, true, 36993, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isEmpty(charSequence)) {
            return false;
        }
        char charAt = charSequence.charAt(0);
        byte[] bytes = "-".getBytes();
        // Skip a leading minus sign
        if (charAt == bytes[0]) {
            i = 1;
        } else {
            i = 0;
        }
        int length = charSequence.length();
        // A lone "-" leaves no digits: i is 1 and length is 1, so the result is false.
        if (i >= length) {
            return false;
        }
        // The first and last characters after the sign must be digits, so ".5" and "5." fail.
        if (!Character.isDigit(charSequence.charAt(i)) || !Character.isDigit(charSequence.charAt(length - 1))) {
            return false;
        }
        for (int i2 = i; i2 < length; i2++) {
            char charAt2 = charSequence.charAt(i2);
            byte[] bytes2 = ".".getBytes();
            // Dots are accepted anywhere in between and in any count, so "-1.5" and "1..2" both
            // return true.
            if (!Character.isDigit(charAt2) && bytes2[0] != charAt2) {
                return false;
            }
        }
        return true;
    }

    public static int parseColor(Object obj, String color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, color}, null, changeQuickRedirect, true, 36996, new Class[]{Object.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Same shape test as isHexColor; a null color throws NullPointerException and an empty one
        // throws StringIndexOutOfBoundsException before the check completes.
        if (color.charAt(0) == '#' && (color.length() == 7 || color.length() == 9)) {
            return Color.parseColor(color);
        }
        // obj serves only to name its type in the message.
        throw new IllegalArgumentException(" type: " + obj.getClass().getSimpleName() + ", Unknown color: " + color);
    }
}
