/*
 * No-op PopupItemListener set on the confirm menu popup opened by a normal click; item clicks and
 * dismissal run no code at all.
 */
package com.syronix.design.test;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import popup.item.PopupItemListener;

public final class ConfirmItemListener implements PopupItemListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onItemClick(int i, View view, int i2) {
    }

    @Override
    public final void dismiss() {
    }
}
