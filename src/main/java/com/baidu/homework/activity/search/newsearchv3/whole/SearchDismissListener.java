/*
 * Takes no action on dismiss beyond reading NewV2PicManySearchActivity's static redirect field
 * into a local.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

public final class SearchDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        ChangeQuickRedirect changeQuickRedirect = NewV2PicManySearchActivity.changeQuickRedirect;
    }
}
