/*
 * An AppBarLayout drag callback whose canDrag answers true for every bar, so the behavior never
 * refuses a drag gesture.
 */
package com.baidu.homework.activity.composition;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;

public final class AlwaysDragCallback2 extends AppBarLayout.Behavior.DragCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return true;
    }
}
