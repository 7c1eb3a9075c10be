/*
 * Exposes a single SessionState created at class load, so every caller reads and changes the same
 * value.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class SharedStateHolder {
	public static ChangeQuickRedirect changeQuickRedirect;
	@NotNull
	public static final SessionState sharedState = new SessionState();
}
