/*
 * Drag callback for an AppBarLayout behavior. canDrag returns true for every layout, so the
 * behavior never blocks a drag on the app bar itself, whatever its content or scroll state.
 */
package com.baidu.homework.activity.composition;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 处理AppBar的drag回调，始终允许拖动
 */
public final class AlwaysDragCallback extends AppBarLayout.Behavior.DragCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return true;
    }
}
