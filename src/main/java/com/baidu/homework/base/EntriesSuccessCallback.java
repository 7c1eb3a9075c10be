/*
 * Mirrors each title the protocol page's WebView reports into the hosting activity's title bar.
 * The bar's text view is looked up on every call rather than kept, so the latest one is used.
 */
package com.baidu.homework.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows the protocol page's title in the activity's title bar.
 */
public final class EntriesSuccessCallback extends WebChromeClient {
    private final PermissionUserProtocolActivity activity;

    public EntriesSuccessCallback(PermissionUserProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The activity may have no title bar, or the bar no text view. In either case the title is
        // dropped instead of throwing.
        TextView titleView = activity.titleBar == null ? null : activity.titleBar.getTitleTextView();
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
