/*
 * Dialog dismiss listener whose onDismiss does nothing, so closing the dialog triggers no further
 * work.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
