/*
 * Touch listener for the crop screen that only logs TOOL_TYPE_CROP when the first pointer's tool
 * type is unknown, and returns false so the view's own touch handling continues.
 */
package app.camera;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.photo.PhotoCropActivity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stat2.StatisticsLogger;

/**
 * Reports touches made with an unknown tool type; never consumes the event.
 */
public final class CropTouchListener implements android.view.View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The redirect is PhotoCropActivity's static slot and the call is marked static, so a
        // patch on the activity also covers this listener.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, null,
                PhotoCropActivity.changeQuickRedirect, true, 18886, new Class[]{View.class, MotionEvent.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any throwable from reading the tool type or logging is swallowed, so logging can never
        // break touch handling.
        try {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN) {
                StatisticsLogger.logEvent("TOOL_TYPE_CROP");
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
