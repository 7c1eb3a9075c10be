/*
 * Implements ISearchGuide with a showGuide that does nothing.
 */
package com.homework.welnerix.bubble;

import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.brivolix.framework.interfaces.WCallback;
import com.brivolix.framework.view.bubble.ISearchGuide;

import org.jetbrains.annotations.Nullable;

public final class EmptySearchGuide implements ISearchGuide {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Neither the flag nor the callback is read, so a caller waiting for a guide rectangle is
     * never called back.
     */
    @Override
    public final void showGuide(boolean z, @Nullable WCallback<RectF> wCallback) {
    }
}
