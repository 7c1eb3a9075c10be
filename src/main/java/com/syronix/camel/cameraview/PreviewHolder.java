/*
 * Owns one PreviewRenderer, created together with each holder and kept for its lifetime because
 * the field is final.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class PreviewHolder {
	public static ChangeQuickRedirect changeQuickRedirect;
	@NotNull
	public final PreviewRenderer processor = new PreviewRenderer();
}
