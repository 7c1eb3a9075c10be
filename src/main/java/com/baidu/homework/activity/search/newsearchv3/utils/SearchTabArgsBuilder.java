/*
 * Builds a flat key/value array from the two camera tab values, keeping only the non-null ones.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import com.meituan.robust.ChangeQuickRedirect;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchTabArgsBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JvmStatic
    @NotNull
    public static final String[] build(@Nullable String str, @Nullable String str2) {
        if (str != null && str2 != null) {
            return new String[]{"camera_tab1", str, "camera_tab2", str2};
        }
        // True only for a non-null str with a null str2. When both are null the result is an empty
        // array, and (null, "b") gives camera_tab2, b.
        if (!(str == null || str2 != null)) {
            return new String[]{"camera_tab1", str};
        }
        return str2 != null ? new String[]{"camera_tab2", str2} : new String[0];
    }
}
