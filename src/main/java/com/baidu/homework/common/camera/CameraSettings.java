/*
 * Holds process-wide camera state in static fields: display, preview and picture sizes, display
 * mode, rotation, facing and flash. A size chooser is built once with the default strategy in the
 * static initializer. The orientation queries derive their answers from rotated and orientation,
 * so those two must be set before asking. Every query except isSplitMode first defers to a Robust
 * patch if one is registered.
 */
package com.baidu.homework.common.camera;

import android.graphics.Point;
import android.hardware.Camera;

import camera.size.DefaultSizeStrategy;
import camera.size.SizeChooserImpl;
import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

public final class CameraSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final SizeChooserImpl SETTINGS_HOLDER;
    public static final Logger LOG = LoggerFactory.getLogger("CameraSetting");
    /**
     * These are final references to mutable Points, so a change goes through their x and y fields
     * rather than by reassignment.
     */
    public static final Point DISPLAY_SIZE = new Point();
    public static final Point PREVIEW_SIZE = new Point();
    public static final Point PICTURE_SIZE = new Point();
    public static final Point MAX_PICTURE_SIZE = new Point();
    /**
     * Starts at 1; isSplitMode treats only the value 2 as split mode.
     */
    public static int DISPLAY_MODE = 1;
    public static boolean rotated = false;
    public static int orientation = 0;
    public static int facing = 0;
    public static boolean flashOn = false;
    /**
     * Converted from 5 dp once, at class initialisation, so the pixel value is fixed for the life
     * of the process.
     */
    public static final int MARGIN_PX = DisplayUtils.dpToPx(5.0f);

    static {
        SizeChooserImpl sizeChooserImpl = new SizeChooserImpl();
        sizeChooserImpl.strategy = new DefaultSizeStrategy();
        SETTINGS_HOLDER = sizeChooserImpl;
    }

    public static boolean isReverseLandscape() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16239, new Class[0], Boolean.TYPE);
        // False whenever rotated is false, whatever orientation holds; when rotated, true only for
        // orientation 270.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : rotated && orientation == 270;
    }

    public static boolean isLandscape() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16240, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : rotated && orientation == 90;
    }

    public static boolean isSplitMode() {
        return DISPLAY_MODE == 2;
    }

    public static boolean isUpright() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16238, new Class[0], Boolean.TYPE);
        // orientation % 180 == 0 holds for 0 and 180, so both count as upright once rotated is
        // true; 90 and 270 do not.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : rotated && orientation % 180 == 0;
    }

    public static boolean supportsZoom(Camera.Parameters parameters) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameters}, null, changeQuickRedirect, true, 16242, new Class[]{Camera.Parameters.class}, Boolean.TYPE);
        // Without a patch, the answer comes straight from the given camera parameters, so a null
        // argument throws here.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : parameters.isZoomSupported();
    }
}
