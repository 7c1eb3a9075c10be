/*
 * Has no methods; its sole member is the static changeQuickRedirect field.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class SearchPlaceholderStub {
    public static ChangeQuickRedirect changeQuickRedirect;
}
