/*
 * Mutable container for one nullable PlanarFrame reference, marked as needing API level 21; it
 * holds no logic.
 */
package com.syronix.camel.cameraview;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

@RequiresApi(21)
public final class SessionHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public PlanarFrame session;
}
