/*
 * Serves two unrelated roles, picked by which interface method is called. As a track selector
 * factory, its two fields hold selection parameters and an int array indexed by renderer. As a
 * permission action, they hold a CameraPermissionDialog and a preview callback. Each method casts
 * the fields to the types it needs, so an instance built for one role throws ClassCastException if
 * the other role's method runs.
 */
package camera.preview;

import android.graphics.Point;

import com.google.android.exoplayer2.source.TrackGroup;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.view.CameraPreview;
import com.google.android.exoplayer2.l0_2;
import com.google.android.exoplayer2.trackselection.b_2;
import com.google.common.collect.ImmutableList;
import com.meituan.robust.PatchProxy;

import com.yanzhenjie.permission.Action;

import java.util.List;

import util.ArrayUtils;

public final class TrackSelectionAdapter implements Action, b_2.g_2.a_2 {
    public final Object parameters;
    public final Object lastQuickZoomScale;

    public TrackSelectionAdapter(Object parameters, Object lastQuickZoomScale) {
        this.parameters = parameters;
        this.lastQuickZoomScale = lastQuickZoomScale;
    }

    @Override // com.google.android.exoplayer2.trackselection.b_2.g_2.a_2
    public ImmutableList a(int rendererIndex, TrackGroup group, int[] evenFormatTracks) {
        b_2.c_2 params = (b_2.c_2) this.parameters;
        // The int at rendererIndex is read once and passed unchanged to every entry built below.
        int maxVideoFrameRate = ((int[]) this.lastQuickZoomScale)[rendererIndex];
        int maxVideoWidth = params.l0;
        int maxVideoHeight = params.m0;
        boolean orientationMayChange = params.n0;
        // Integer.MAX_VALUE means no pixel limit. The value stays that way when either viewport
        // side is MAX_VALUE, or when no format comes close enough to its fitted size.
        int maxVideoPixelsToRetainForViewport = Integer.MAX_VALUE;
        if (maxVideoWidth != Integer.MAX_VALUE && maxVideoHeight != Integer.MAX_VALUE) {
            for (int i = 0; i < group.length; i++) {
                l0_2 format = group.formats[i];
                int videoWidth = format.t0;
                int videoHeight = format.u0;
                // Formats with an unknown or nonpositive width or height are skipped, so they
                // never set the limit.
                if (videoWidth > 0 && videoHeight > 0) {
                    // Swap the viewport sides when the video and the viewport differ in orientation
                    int viewportWidth;
                    int viewportHeight;
                    // Example: a 1080x1920 viewport with a 1920x1080 video, when orientation may
                    // change, is treated as a 1920x1080 viewport.
                    if (orientationMayChange && (videoWidth > videoHeight) != (maxVideoWidth > maxVideoHeight)) {
                        viewportWidth = maxVideoHeight;
                        viewportHeight = maxVideoWidth;
                    } else {
                        viewportWidth = maxVideoWidth;
                        viewportHeight = maxVideoHeight;
                    }
                    Point maxVideoSizeInViewport;
                    // Cross-multiplying compares aspect ratios without division. If the video is
                    // as wide as the viewport or wider, it is fitted to the viewport width,
                    // otherwise to the height. Example: video 1280x720 in viewport 1920x1080 gives
                    // 1382400 >= 1382400, so the fitted size is (1920, 1382400/1280 = 1080).
                    if (videoWidth * viewportHeight >= videoHeight * viewportWidth) {
                        maxVideoSizeInViewport = new Point(viewportWidth, ArrayUtils.divide(videoHeight * viewportWidth, videoWidth));
                    } else {
                        maxVideoSizeInViewport = new Point(ArrayUtils.divide(videoWidth * viewportHeight, videoHeight), viewportHeight);
                    }
                    int videoPixels = format.t0 * videoHeight;
                    // A format counts only if both sides reach at least 98% of the fitted size,
                    // and the smallest such pixel count becomes the limit. Example: 1280x720
                    // fails, because 1280 < (int)(1920*0.98) = 1881, while 1920x1080 passes and
                    // sets the limit to 2073600.
                    if (format.t0 >= ((int) (maxVideoSizeInViewport.x * 0.98f)) && videoHeight >= ((int) (maxVideoSizeInViewport.y * 0.98f)) && videoPixels < maxVideoPixelsToRetainForViewport) {
                        maxVideoPixelsToRetainForViewport = videoPixels;
                    }
                }
            }
        }
        ImmutableList.Builder<b_2.h_2> builder = ImmutableList.builder();
        for (int i2 = 0; i2 < group.length; i2++) {
            l0_2 format2 = group.formats[i2];
            int tracePixelCount = format2.t0;
            int maxPixels = -1;
            // If either dimension is -1, maxPixels stays -1, and such a format then counts as
            // within limits only when no limit was found.
            if (tracePixelCount != -1 && format2.u0 != -1) {
                maxPixels = format2.t0 * format2.u0;
            }
            boolean isWithinMaxConstraints = maxVideoPixelsToRetainForViewport == Integer.MAX_VALUE || (maxPixels != -1 && maxPixels <= maxVideoPixelsToRetainForViewport);
            // One entry is built per track, in group order, with the flag from the line above and
            // the track's value from evenFormatTracks.
            builder.add(new b_2.h_2(rendererIndex, group, i2, params, evenFormatTracks[i2], maxVideoFrameRate, isWithinMaxConstraints));
        }
        return builder.build();
    }

    @Override // com.yanzhenjie.permission.Action
    public void onAction(Object obj) {
        CameraPermissionDialog cameraPermissionDialog = (CameraPermissionDialog) this.parameters;
        ResultCallback resultCallback = (CameraPreview.PreviewPermissionCallback) this.lastQuickZoomScale;
        // In the permission role, the proxy check uses the dialog's redirect, and the camera is
        // opened only if that check does not handle the call.
        if (PatchProxy.proxy(new Object[]{resultCallback, (List) obj}, cameraPermissionDialog, CameraPermissionDialog.changeQuickRedirect, false, 16330, new Class[]{ResultCallback.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opening goes through the dialog's controller with the same callback, so its result
        // reaches the caller who started the check.
        cameraPermissionDialog.controller.open(resultCallback);
    }
}
