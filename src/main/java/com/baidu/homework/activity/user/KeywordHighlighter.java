/*
 * Builds a SpannableString in which each literal occurrence of a keyword gets a foreground color
 * and, optionally, bold style. The keyword is passed through escapeRegex so regex metacharacters
 * in it match literally. The text is escaped the same way for the containment pre-check only.
 * Spans are applied to the unescaped text.
 */
package com.baidu.homework.activity.user;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KeywordHighlighter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parameters are the color, the text, the keyword and the bold flag. A null or empty keyword
     * returns the text with no spans. Example: text "a.b.c" with keyword "." escapes to "\." and
     * the escaped text "a\.b\.c" contains it. The pattern then matches at 1–2 and 3–4, giving two
     * colored spans.
     */
    public static SpannableString highlight(int i, String str, String str2, boolean z) {
        Matcher matcher;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), str, str2, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10766, new Class[]{Integer.TYPE, String.class, String.class, Boolean.TYPE}, SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        SpannableString spannableString = new SpannableString(str);
        String escapeRegex = escapeRegex(str2);
        String escapeRegex2 = escapeRegex(str);
        if (!TextUtils.isEmpty(escapeRegex) && escapeRegex2.contains(escapeRegex)) {
            try {
                Matcher matcher2 = Pattern.compile(escapeRegex).matcher(spannableString);
                while (true) {
                    matcher = matcher2;
                    if (!matcher.find()) {
                        break;
                    }
                    int start = matcher.start();
                    int end = matcher.end();
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // does not extend the span.
                    spannableString.setSpan(new ForegroundColorSpan(i), start, end, 33);
                    if (z) {
                        // Style 1 is Typeface.BOLD, applied over the same range as the color.
                        spannableString.setSpan(new StyleSpan(1), start, end, 33);
                    }
                    matcher2 = matcher;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * Puts a backslash before each of the 14 listed metacharacters. Backslash is handled first, so
     * the backslashes added for later characters are not doubled again. Example: "a+b" becomes
     * "a\+b". Null or empty input is returned unchanged.
     */
    public static String escapeRegex(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 10767, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String str2 = str;
        String[] strArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
        for (int i = 0; i < 14; i++) {
            String str3 = strArr[i];
            if (str2.contains(str3)) {
                str2 = str2.replace(str3, "\\" + str3);
            }
        }
        return str2;
    }
}
