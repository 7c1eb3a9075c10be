/*
 * Turns a count into display text. Values below 10000 stay as plain digits, larger ones are shown
 * in units of ten thousand with one decimal, and 10,000,000 or more is capped at a fixed label.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public final class CountFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final CountFormatter INSTANCE = new CountFormatter();

    @NotNull
    public final String formatCount(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 23609, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Negative counts also take this branch, so -5 gives "-5".
        if (j < 10000) {
            return String.valueOf(j);
        }
        if (j >= 10000000) {
            return "999.9w+";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        // valueOf(j, 4) divides by 10^4 and DOWN truncates. For example, 12345 gives "1.2", 99999
        // gives "9.9", and 20000 gives "2" because #.# drops a zero fraction.
        String formatted = decimalFormat.format(BigDecimal.valueOf(j, 4));
        return androidx.concurrent.futures.SuffixText.d(formatted, "\u4e07");
    }
}
