/*
 * Holds one static hasScrolled flag, shared process-wide and false by default.
 */
package com.baidu.homework.feature.home.tracking;

import com.meituan.robust.ChangeQuickRedirect;

public final class FeedRVScrollHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean hasScrolled;
}
