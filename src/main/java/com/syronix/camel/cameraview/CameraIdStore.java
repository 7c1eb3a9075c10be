/*
 * Holds one process-wide CameraIdCache, created when the class loads, so every user shares its
 * cached IDs.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class CameraIdStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final CameraIdCache instance = new CameraIdCache();
}
