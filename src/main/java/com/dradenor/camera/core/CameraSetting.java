/*
 * Holds the camera configuration for the capture screens: an integer code for each capture mode,
 * the JPEG quality, and helpers that pick preview and picture sizes and check zoom and focus
 * support from Camera.Parameters. getDisplaySize records the usable screen area, and
 * getPreviewSize and getPictureSize pass their work to one shared size strategy and record what it
 * picks. Calling them in that order lets getPictureSize log and report all three sizes together.
 * Each public method first passes its arguments to PatchProxy and returns the proxied result
 * whenever that result is marked as supported.
 */
package com.dradenor.camera.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.strategy.camersize.CameraSizeStrategy;
import com.dradenor.camera.strategy.camersize.ICameraSizeStrategy;
import com.dradenor.camera.util.CameraStatisticUtil;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

import java.util.List;

import app.display2.DisplayUtils;

public class CameraSetting {
    /**
     * Each mode constant has a distinct value from 0 to 21, so a new mode needs an unused number.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_MANY = 1;
    public static final int TYPE_PORTRAIT_SINGLE = 2;
    public static final int TYPE_CORRECT_MULTIPLE = 3;
    public static final int TYPE_SCAN = 4;
    public static final int TYPE_CORRECT = 5;
    public static final int TYPE_WRITING = 6;
    public static final int TYPE_ENGLISH_TRANSLATE = 7;
    public static final int TYPE_WRONG = 8;
    public static final int TYPE_CORRECT_ALL = 9;
    public static final int TYPE_PIC_SEARCH_ALL = 10;
    public static final int TYPE_WRONG_RETRAINING_ALL = 11;
    public static final int TYPE_SEARCH_COMPOSITION = 12;//搜作文
    public static final int TYPE_TO_WORD = 13;
    public static final int TYPE_TAKE_PAPER = 14;//拍纸条
    public static final int TYPE_ENGLISH_TRANSLATE_AND_BOOK_READ = 15;//英文翻译和课本朗读
    public static final int TYPE_ESSAY_CORRECT = 16;//英语作文批改
    public static final int TYPE_AI_ENGLISH = 17;
    public static final int TYPE_CAMERA_MULTI = 18;

    public static final int TYPE_CORRECT_ALL_WITH_ESSAY_CORRECT = 19;//拍搜带英语作文批改
    public static final int TYPE_PIC_SEARCH_ALL_WITH_SEARCH_COMPOSITION = 20;//拍搜带搜作文
    public static final int TYPE_AI_DIAGNOSE = 21;//ai诊断
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared mutable state written only by getDisplaySize, which gives both points the same width
     * and height.
     */
    public static Point SCREEN_SIZE = new Point();
    public static Point SCREEN_SIZE_EXPANSION = new Point(); // 拓展屏幕
    /**
     * Written by getPreviewSize and getPictureSize with width and height swapped, and read only by
     * the logging in getPictureSize; both start at 0/0.
     */
    private static Point PREVIEW_SIZE = new Point();
    private static Point CAMERA_SIZE = new Point();

    public static final int JPEG_QUALITY = 70;//默认jpeg压缩为70
    /**
     * Five dp converted to pixels once, when the class is initialised.
     */
    public  static int CAMERA_PREVIEW_WIDTH_MARGIN = DisplayUtils.dpToPx(5.0F);

    private static Logger log = LoggerFactory.getLogger("CameraSetting");
    public static Point getDisplaySize(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 42776, new Class[]{Context.class}, Point.class);
        if (proxy.isSupported) {
            return (Point) proxy.result;
        }
        // 宽度取屏幕尺寸，高度取DecorView测量高度减去顶部高度
        Point size = ActivityUtils.getScreenSize((Activity) context);
        // The header dimension is a float, and the difference is truncated to int: a measured
        // height of 2200 minus a header of 150.5 gives y = 2049.
        size.y = (int)(((Activity) context).getWindow().getDecorView().getMeasuredHeight() - context.getResources().getDimension(R.dimen.em_anchor_content_header_height));
        SCREEN_SIZE.set(size.x, size.y);
        SCREEN_SIZE_EXPANSION.set(size.x, size.y);
        return size;
    }

    /**
     * Shared by getPreviewSize and getPictureSize, so both sizes come from the same selection
     * rules.
     */
    private static ICameraSizeStrategy cameraSizeStrategy = new CameraSizeStrategy();

    public static Camera.Size getPictureSize(Camera.Parameters parameters, Camera.Size previewSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters, previewSize}, null, changeQuickRedirect, true, 42778, new Class[]{Camera.Parameters.class, Camera.Size.class}, Camera.Size.class);
        if (proxy.isSupported) {
            return (Camera.Size) proxy.result;
        }
        Camera.Size result = cameraSizeStrategy.getPictureSize(parameters, previewSize);
        // Swapped so x holds the size's height: a 4000x3000 result is stored as 3000/4000,
        // matching how PREVIEW_SIZE is stored.
        CAMERA_SIZE.set(result.height, result.width);
        log.d("screenSize===>" + SCREEN_SIZE.x + "/" + SCREEN_SIZE.y + "===previewSize==>"
                + PREVIEW_SIZE.x + "/" + PREVIEW_SIZE.y + "====pictureSize====>" + CAMERA_SIZE.x + "/" + CAMERA_SIZE.y);
        // The event carries the same three sizes as the log line; any size not yet recorded by
        // getDisplaySize or getPreviewSize is reported as 0/0.
        CameraStatisticUtil.onCameraNlogStatEvent("CameraSizeChoose", "screenSize", SCREEN_SIZE.x + "/" + SCREEN_SIZE.y,
                "previewSize", PREVIEW_SIZE.x + "/" + PREVIEW_SIZE.y, "pictureSize", CAMERA_SIZE.x + "/" + CAMERA_SIZE.y);
        return result;
    }


    /**
     * @param displaySize（预览空间）
     * @return 获取合适的预览尺寸（记录到PREVIEW_SIZE时宽高取反）
     */
    public static Camera.Size getPreviewSize(Camera.Parameters parameters, Point displaySize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters, displaySize}, null, changeQuickRedirect, true, 42777, new Class[]{Camera.Parameters.class, Point.class}, Camera.Size.class);
        if (proxy.isSupported)
            return (Camera.Size) proxy.result;
        Camera.Size size = cameraSizeStrategy.getPreviewSize(parameters, displaySize);
        // Swapped like CAMERA_SIZE: a 1920x1080 preview is stored as x = 1080, y = 1920.
        PREVIEW_SIZE.set(size.height, size.width);
        return size;
    }

    public static int getZoomMax(Camera.Parameters parameters) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters}, null, changeQuickRedirect, true, 42774, new Class[]{Camera.Parameters.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // When zoom is unsupported the method returns 0, the same value a camera with a maximum
        // zoom index of 0 would give.
        if (isZoomSupported(parameters)) {
            return parameters.getMaxZoom();
        }
        return 0;//默认为0
    }


    public static List<Integer> getZoomRatios(Camera.Parameters parameters) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters}, null, changeQuickRedirect, true, 42775, new Class[]{Camera.Parameters.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Null is returned on two paths, for no zoom support and for a failed read below, so
        // callers must check for null either way.
        if (!isZoomSupported(parameters)) return null;
        try {
            return parameters.getZoomRatios();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static boolean isSupportContiniousFocus(Camera.Parameters parameters) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters}, null, changeQuickRedirect, true, 42772, new Class[]{Camera.Parameters.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null parameters or a missing focus-mode list both count as unsupported instead of
        // throwing.
        if (parameters == null) return false;
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes == null) return false;
        return focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    public static boolean isZoomSupported(Camera.Parameters parameters) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters}, null, changeQuickRedirect, true, 42773, new Class[]{Camera.Parameters.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Unlike isSupportContiniousFocus there is no null check here, so null parameters throw
        // NullPointerException, and getZoomMax and getZoomRatios share this precondition.
        return parameters.isZoomSupported();
    }
}
