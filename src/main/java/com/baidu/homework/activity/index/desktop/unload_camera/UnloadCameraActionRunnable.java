/*
 * Runs one of several unrelated actions on a stored target, chosen by the index given at
 * construction. Every case casts target without a check, so each index must be paired with a
 * target of the matching type. Index 0 starts a crop-height coroutine for UnloadCropActivity, 2
 * calls c() on a StreamVolumeManager, and 3 sends an autofocus trigger on a Camera2 preview
 * session. Indexes 4 and 5 pass a string or a web view to static helpers, 1 throws, and any other
 * index hides a bottom key-point bubble.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.google.android.exoplayer2.StreamVolumeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.camel.cameraview.Analytics;
import com.syronix.camel.cameraview.Camera2;
import com.syronix.camel.cameraview.CameraStatistics;
import com.syronix.camel.cameraview.ThrowableReporter;
import com.syronix.hybrid.util.ThrowableUtil;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.parent.activity.web.WebPrepareUtil;
import com.dradenor.sdk.player.ui.component.bottom.BottomInteractiveKeyPointControlView;

public final class UnloadCameraActionRunnable implements Runnable {
    /**
     * Chooses the branch in run and is never reassigned, so one instance always performs the same
     * action.
     */
    public final int caseIndex;

    public final Object target;

    public UnloadCameraActionRunnable(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                UnloadCropActivity unloadCropActivity = (UnloadCropActivity) this.target;
                Object[] cropArgs = {unloadCropActivity};
                ChangeQuickRedirect cropRedirect = UnloadCropActivity.changeQuickRedirect;
                // A static redirect for the activity's helper; when it reports isSupported, it has
                // handled the call and the coroutine is not launched.
                if (PatchProxy.proxy(cropArgs, null, cropRedirect, true, 3664, new Class[]{UnloadCropActivity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Launched in the activity's lifecycleScope, so the work is cancelled when the
                // activity is destroyed. For example, a laid-out view of height 1200 passes 1200,
                // while height 0 passes cropViewHeight.
                // falls back to the default crop height while the image view is not laid out yet
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(unloadCropActivity), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new RetryClickListener(unloadCropActivity, (unloadCropActivity.touchImageView != null ? unloadCropActivity.touchImageView.getHeight() : 0) > 0 ? unloadCropActivity.touchImageView != null ? unloadCropActivity.touchImageView.getHeight() : 0 : UnloadCropActivity.cropViewHeight, null));
                return;
            case 1:
                throw new UnsupportedOperationException("case 1 names the Kotlin-generated class AlraToCsjManager$initCsjSDK$3");
            case 2:
                StreamVolumeManager streamVolumeManager = (StreamVolumeManager) this.target;
                int receiverFlag = StreamVolumeManager.VolumeChangeReceiver.b;
                streamVolumeManager.c();
                return;
            case 3:
                Camera2 camera2 = (Camera2) this.target;
                Camera2.PreviewCaptureCallback focusCallback = camera2.captureCallback;
                // An instance redirect on this Camera2; the focus trigger below runs only when
                // this redirect is not supported.
                if (!PatchProxy.proxy(new Object[0], camera2, Camera2.changeQuickRedirect, false, 34050, new Class[0], Void.TYPE).isSupported) {
                    try {
                        // With no open capture session there is nothing to trigger, so this case
                        // ends without a capture or an error.
                        if (camera2.captureSession != null) {
                            // The callback is put in state 2 before the request is sent, so it is
                            // already in that state before any result of this capture can arrive
                            // on backgroundHandler.
                            focusCallback.setState(2);
                            // CONTROL_AF_TRIGGER 1 is CaptureRequest's START value, asking the
                            // camera to begin an autofocus scan with this single request.
                            camera2.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 1);
                            CameraCaptureSession cameraCaptureSession = camera2.captureSession;
                            CaptureRequest build = camera2.previewRequestBuilder.build();
                            Camera2.PreviewCaptureCallback captureCallback = camera2.captureCallback;
                            Handler handler = camera2.backgroundHandler;
                            // capture sends one request, not a repeating one, and returns its
                            // sequence id; the id is kept in triggerFocusId and then recorded for
                            // statistics and the capture log.
                            int capture = cameraCaptureSession.capture(build, captureCallback, handler);
                            camera2.triggerFocusId = capture;
                            CameraStatistics.INSTANCE.record("triggerFocusId", "" + camera2.triggerFocusId, 10);
                            Camera2.logCaptureSequence(camera2.triggerFocusId, "trigger.cap2");
                        }
                    } catch (Throwable throwable) {
                        Analytics.logEvent("330.3");
                        ThrowableReporter.report(throwable);
                    }
                }
                return;
            case 4:
                ThrowableUtil.throwMessageOnQaOrDebug((String) this.target);
                return;
            case 5:
                WebPrepareUtil.clearWebViewAfterFinish((CacheHybridWebView) this.target);
                return;
            default:
                BottomInteractiveKeyPointControlView.invokeHideBubble((BottomInteractiveKeyPointControlView) this.target);
                return;
        }
    }
}
