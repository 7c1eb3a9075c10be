/*
 * Holds process-wide static slots for a background HandlerThread and its Handler, both null until
 * other code assigns them, plus a counter starting at zero and one shared instance.
 */
package com.syronix.camel.cameraview;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackgroundThreadHolder {
	@Nullable
	public static HandlerThread handlerThread;
	@Nullable
	public static Handler handler;
	public static ChangeQuickRedirect changeQuickRedirect;
	public static int count = 0;

	@NotNull
	public static final BackgroundThreadHolder instance = new BackgroundThreadHolder();
}
