/*
 * Pairs a FunctionAdapter fixed at construction with a mutable int state that starts at 0; nothing
 * in the class acts on either.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class SearchStateHolder {
    @NotNull
    public final FunctionAdapter adapter;

    public int state;

    public SearchStateHolder(@NotNull FunctionAdapter functionAdapter) {
        this.adapter = functionAdapter;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
