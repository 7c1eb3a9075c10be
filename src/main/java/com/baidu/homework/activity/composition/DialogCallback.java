/*
 * Drag callback for an AppBarLayout behaviour; once attached, it decides whether a touch may drag
 * the app bar.
 */
package com.baidu.homework.activity.composition;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;

public final class DialogCallback extends AppBarLayout.Behavior.DragCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior.DragCallback
    public final boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        // The appBarLayout argument is ignored, so dragging is allowed whatever the bar's state.
        return true;
    }
}
