/*
 * Holds a fixed list of five pairs of hex color strings, built once when the class loads, plus a
 * shared static index.
 */
package com.baidu.homework.activity.midario.utils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import collect.CollectionUtils2;
import com.baidu.homework.base.Pair2;

import org.jetbrains.annotations.NotNull;

public final class CardColorPalette {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final List<Pair2<String, String>> colorPairs;
    /**
     * Static and mutable, so one value is shared by all callers; it starts at 0.
     */
    public static int colorIndex;

    @NotNull
    public static final CardColorPalette INSTANCE = new CardColorPalette();

    static {
        List<Pair2<String, String>> pairs;
        pairs = CollectionUtils2.listOf(new Pair2[]{new Pair2<>("#CFE0F2", "#DAEAFF"), new Pair2<>("#C9E5D2", "#CBF3DF"),
                new Pair2<>("#F5DCC9", "#FEE5D1"), new Pair2<>("#E8D9FA", "#F0E4FF"), new Pair2<>("#DBD6B6", "#EBE6C6")});
        colorPairs = pairs;
    }
}
