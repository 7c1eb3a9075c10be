/*
 * Receives camera2 callbacks for a still picture taken by a Camera2 instance and turns them into
 * logs, analytics events and calls on that camera. Every override first lets a hot-patch take
 * over, then calls the superclass and logs. State is shared with Camera2: onCaptureStarted stores
 * the frame number that onCaptureBufferLost later matches, and the completion, failure and
 * sequence callbacks act only when the sequence ID equals camera.captureSequenceId. Completion
 * reports lens parameters through camera.callback.onLensInfo and may finish the capture; failure
 * reports an error and always finishes it.
 */
package com.syronix.camel.cameraview;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.util.Pair;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 拍照请求的回调
 */
public final class StillCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final Camera2 camera;

    public StillCaptureCallback(@NonNull Camera2 camera) {
        this.camera = camera;
    }

    @Override
    public final void onCaptureStarted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, long timestamp, long frameNumber) {
        // Primitive arguments are boxed because the proxy takes an Object array; a supported patch
        // replaces the whole callback.
        if (PatchProxy.proxy(new Object[]{session, request, new Long(timestamp), new Long(frameNumber)}, this, changeQuickRedirect, false, 34075,
                new Class[]{CameraCaptureSession.class, CaptureRequest.class, long.class, long.class}, void.class).isSupported) {
            return;
        }
        super.onCaptureStarted(session, request, timestamp, frameNumber);
        // The frame number kept just below lets onCaptureBufferLost, which receives no sequence
        // ID, tell whether a lost buffer belongs to this capture.
        Camera2.logger.d("captureStillPicture.onCaptureStarted %s %s %d %d", session, request, timestamp, frameNumber);
        // 记录拍照的帧号
        camera.captureFrameNumber = frameNumber;
    }

    @Override
    public final void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
        if (PatchProxy.proxy(new Object[]{session, request, partialResult}, this, changeQuickRedirect, false, 34076,
                new Class[]{CameraCaptureSession.class, CaptureRequest.class, CaptureResult.class}, void.class).isSupported) {
            return;
        }
        super.onCaptureProgressed(session, request, partialResult);
        // Partial results are only logged; no state changes.
        Camera2.logger.d("captureStillPicture.onCaptureProgressed %s %s %s", session, request, partialResult);
    }

    @Override
    public final void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
        if (PatchProxy.proxy(new Object[]{session, request, result}, this, changeQuickRedirect, false, 34077,
                new Class[]{CameraCaptureSession.class, CaptureRequest.class, TotalCaptureResult.class}, void.class).isSupported) {
            return;
        }
        super.onCaptureCompleted(session, request, result);
        // The lens report below is skipped when either a static Camera2 patch, given the camera
        // and result, or an instance patch on the camera handles it; the two proxies are checked
        // in that order.
        Camera2.logger.d("captureStillPicture.onCaptureCompleted %s %s %s", session, request, result);
        // 拍照之后的镜头参数，成对（键，值）上报
        if (!PatchProxy.proxy(new Object[]{camera, result}, null, Camera2.changeQuickRedirect, true, 34054,
                new Class[]{Camera2.class, TotalCaptureResult.class}, void.class).isSupported
                && !PatchProxy.proxy(new Object[]{result}, camera, Camera2.changeQuickRedirect, false, 34034,
                new Class[]{TotalCaptureResult.class}, void.class).isSupported) {
            // Failures while reading keys or calling the listener are caught and reported, so the
            // sequence-ID check after this block still runs.
            try {
                // Flat list of alternating key and value strings; each key is added only together
                // with a non-null value, so the list always has even length. E.g. aperture 1.8 and
                // lens state 0 alone give [lenApe, 1.8, lenSta, 0].
                ArrayList<String> lensInfo = new ArrayList<>();
                Float aperture = result.get(CaptureResult.LENS_APERTURE);
                Float filterDensity = result.get(CaptureResult.LENS_FILTER_DENSITY);
                Float focalLength = result.get(CaptureResult.LENS_FOCAL_LENGTH);
                Float focusDistance = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
                Pair<Float, Float> focusRange = result.get(CaptureResult.LENS_FOCUS_RANGE);
                Integer stabilizationMode = result.get(CaptureResult.LENS_OPTICAL_STABILIZATION_MODE);
                Integer lensState = result.get(CaptureResult.LENS_STATE);
                if (aperture != null) {
                    lensInfo.add("lenApe");
                    lensInfo.add("" + aperture);
                }
                if (filterDensity != null) {
                    lensInfo.add("lenFilDen");
                    lensInfo.add("" + filterDensity);
                }
                if (focalLength != null) {
                    lensInfo.add("lenFocLen");
                    lensInfo.add("" + focalLength);
                }
                if (focusDistance != null) {
                    lensInfo.add("lenFocDis");
                    lensInfo.add("" + focusDistance);
                }
                if (focusRange != null) {
                    lensInfo.add("lenFocRan");
                    // The focus range is written with %f in the default locale, giving six
                    // decimals per end, e.g. (0.000000,10.000000).
                    lensInfo.add(String.format("(%f,%f)", focusRange.first, focusRange.second));
                }
                if (stabilizationMode != null) {
                    lensInfo.add("optStaMod");
                    lensInfo.add("" + stabilizationMode);
                }
                if (lensState != null) {
                    lensInfo.add("lenSta");
                    lensInfo.add("" + lensState);
                }
                int sdk = Build.VERSION.SDK_INT;
                // The pose, intrinsic calibration and radial distortion keys exist from API 23, so
                // they are read only there; the API 28 distortion key is read separately below.
                if (sdk >= 23) {
                    float[] poseRotation = result.get(CaptureResult.LENS_POSE_ROTATION);
                    if (poseRotation != null) {
                        lensInfo.add("lenPosRot");
                        lensInfo.add(Arrays.toString(poseRotation));
                    }
                    float[] poseTranslation = result.get(CaptureResult.LENS_POSE_TRANSLATION);
                    if (poseTranslation != null) {
                        lensInfo.add("lenPosTra");
                        lensInfo.add(Arrays.toString(poseTranslation));
                    }
                    float[] intrinsicCalibration = result.get(CaptureResult.LENS_INTRINSIC_CALIBRATION);
                    if (intrinsicCalibration != null) {
                        lensInfo.add("lenIntCal");
                        lensInfo.add(Arrays.toString(intrinsicCalibration));
                    }
                    float[] radialDistortion = result.get(CaptureResult.LENS_RADIAL_DISTORTION);
                    if (radialDistortion != null) {
                        lensInfo.add("lenRadDis");
                        lensInfo.add(Arrays.toString(radialDistortion));
                    }
                }
                if (sdk >= 28) {
                    float[] distortion = result.get(CaptureResult.LENS_DISTORTION);
                    if (distortion != null) {
                        lensInfo.add("lenDis");
                        lensInfo.add(Arrays.toString(distortion));
                    }
                }
                // The listener receives the pairs as a String array; it is called even when no key
                // had a value, with an empty array.
                camera.callback.onLensInfo(lensInfo.toArray(new String[0]));
            } catch (Throwable e) {
                ThrowableReporter.report(e);
            }
        }
        // Only the capture whose sequence ID was stored in captureSequenceId counts; results from
        // other sequences stop here.
        if (camera.captureSequenceId == result.getSequenceId()) {
            Analytics.track("400.1");
            CameraStatistics.instance.append("COMPLETE_CAPTURE_ID", result.getSequenceId() + "", 10);
            // Finishing on success depends on finishAfterCapture, unlike the failure path, which
            // always finishes.
            if (camera.finishAfterCapture) {
                Camera2.finishStillCapture(camera);
            }
        }
    }

    @Override
    public final void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
        if (PatchProxy.proxy(new Object[]{session, request, failure}, this, changeQuickRedirect, false, 34078,
                new Class[]{CameraCaptureSession.class, CaptureRequest.class, CaptureFailure.class}, void.class).isSupported) {
            return;
        }
        super.onCaptureFailed(session, request, failure);
        Camera2.logger.d("captureStillPicture.onCaptureFailed %s %s %s", session, request, failure);
        // Same sequence filter as completion. The event string joins reason and ID, e.g. reason 1
        // for sequence 7 gives E1,7; the error goes to the listener with code 2 before the capture
        // is finished.
        if (camera.captureSequenceId == failure.getSequenceId()) {
            Analytics.track("400.2");
            Analytics.track("E" + failure.getReason() + "," + camera.captureSequenceId);
            camera.callback.onError(2, "CaptureFailed: " + failure.getReason());
            Camera2.finishStillCapture(camera);
        }
    }

    @Override
    public final void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session, int sequenceId, long frameNumber) {
        if (PatchProxy.proxy(new Object[]{session, new Integer(sequenceId), new Long(frameNumber)}, this, changeQuickRedirect, false, 34079,
                new Class[]{CameraCaptureSession.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
        Camera2.logger.d("captureStillPicture.onCaptureSequenceCompleted %s %d %d", session, sequenceId, frameNumber);
        // Sequence completion is only counted; finishing happens in onCaptureCompleted or
        // onCaptureFailed.
        if (camera.captureSequenceId == sequenceId) {
            Analytics.track("400.3");
        }
    }

    @Override
    public final void onCaptureSequenceAborted(@NonNull CameraCaptureSession session, int sequenceId) {
        if (PatchProxy.proxy(new Object[]{session, new Integer(sequenceId)}, this, changeQuickRedirect, false, 34080,
                new Class[]{CameraCaptureSession.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onCaptureSequenceAborted(session, sequenceId);
        Camera2.logger.w("captureStillPicture.onCaptureSequenceAborted %s %d", session, sequenceId);
        // An aborted sequence is tracked, but here it neither finishes the capture nor reports an
        // error.
        if (camera.captureSequenceId == sequenceId) {
            Analytics.track("400.4");
        }
    }

    @Override
    public final void onCaptureBufferLost(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull Surface target,
                                          long frameNumber) {
        if (PatchProxy.proxy(new Object[]{session, request, target, new Long(frameNumber)}, this, changeQuickRedirect, false, 34081,
                new Class[]{CameraCaptureSession.class, CaptureRequest.class, Surface.class, long.class}, void.class).isSupported) {
            return;
        }
        super.onCaptureBufferLost(session, request, target, frameNumber);
        Camera2.logger.w("captureStillPicture.onCaptureBufferLost %s %s %s %d", session, request, target, frameNumber);
        // Buffer loss is matched by the frame number saved in onCaptureStarted; until that runs
        // for this capture, the field holds whatever value was last stored.
        if (camera.captureFrameNumber == frameNumber) {
            Analytics.track("400.5");
        }
    }
}
