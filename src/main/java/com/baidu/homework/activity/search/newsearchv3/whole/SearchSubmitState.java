/*
 * A static holder, shared by all code in the process, for search submit state: two
 * SearchSubmitWhole values, a pending flag and a NetException. SearchIntentFactory.createIntent
 * resets all four to null or false before a new search.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

public final class SearchSubmitState {
    @Nullable
    public static SearchSubmitWhole cachedSubmitWhole;
    @Nullable
    public static SearchSubmitWhole lastSubmitWhole;
    public static boolean pending;
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static NetException submitRequest;
}
