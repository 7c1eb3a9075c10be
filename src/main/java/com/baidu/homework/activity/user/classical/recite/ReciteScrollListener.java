/*
 * Links a ReciteWebView to a NewReciteFragment: ReciteWebView casts its touch-direction listener
 * to this type and reads the fragment from it.
 */
package com.baidu.homework.activity.user.classical.recite;

import com.meituan.robust.ChangeQuickRedirect;

public final class ReciteScrollListener implements ReciteWebView.TouchDirectionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewReciteFragment fragment;

    public ReciteScrollListener(NewReciteFragment fragment) {
        this.fragment = fragment;
    }
}
