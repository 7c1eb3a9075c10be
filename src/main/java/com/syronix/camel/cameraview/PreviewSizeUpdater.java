/*
 * Runnable that applies a Camera2's previewWidth and previewHeight to its views. It logs the
 * measured and preview sizes, resizes the surface target when hasSurfaceTarget reports one, and
 * then updates the preview view with both size pairs. previewSizeApplied is set only after both
 * steps finish. Any exception is tracked and reported instead, which leaves the flag unchanged.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 设置相机预览大小的任务
 */
public final class PreviewSizeUpdater implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final Camera2 camera;

	@Override
	public final void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34074, new Class[0], void.class).isSupported) {
			return;
		}
		Camera2.logger.d("Set preview size in mMainHandler, measuredSize %d X %d, previewSize: %d X %d",
				camera.measuredWidth, camera.measuredHeight, camera.previewWidth, camera.previewHeight);

		try {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{camera}, null, Camera2.changeQuickRedirect, true,
					34053, new Class[]{Camera2.class}, boolean.class);
			// A Robust patch may answer the surface-target check; otherwise
			// Camera2.hasSurfaceTarget decides.
			if (result.isSupported ? (Boolean) result.result : camera.hasSurfaceTarget()) {
				Analytics.track("11.2");
				camera.surfaceTarget.setSize(camera.previewWidth, camera.previewHeight);
			}
			camera.previewView.updateSizes(camera.measuredWidth, camera.measuredHeight, camera.previewWidth,
					camera.previewHeight);
			camera.previewSizeApplied = true;
			Analytics.track("11");
		} catch (Exception e) {
			Analytics.track("11.1");
			ThrowableReporter.report(e);
		}
	}

	public PreviewSizeUpdater(Camera2 camera) {
		this.camera = camera;
	}
}
