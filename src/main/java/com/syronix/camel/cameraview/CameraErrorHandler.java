/*
 * Forwards each error passed to onError to the Camera2 given at construction by calling its
 * handleError method.
 */
package com.syronix.camel.cameraview;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraErrorHandler implements CameraCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final Camera2 camera;

	public final void onError(@NonNull Throwable error) {
		// If a Robust patch is active for onError, it replaces the whole body and nothing is
		// forwarded.
		if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 34073,
				new Class[]{Throwable.class}, void.class).isSupported) {
			return;
		}
		Camera2 camera = this.camera;
		// This second hook guards the call into Camera2; when a patch claims it, the method
		// returns without calling handleError.
		if (PatchProxy.proxy(new Object[]{camera, error}, null, Camera2.changeQuickRedirect, true, 34052,
				new Class[]{Camera2.class, Throwable.class}, void.class).isSupported) {
			return;
		}
		camera.handleError(error);
	}

	public CameraErrorHandler(Camera2 camera) {
		this.camera = camera;
	}
}
