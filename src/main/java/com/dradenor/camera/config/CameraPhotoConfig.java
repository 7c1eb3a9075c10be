/*
 * Shared constants for the camera and crop screens: compression quality and maximum width per
 * mode, crop geometry, scale limits, photo count caps, and mode and source codes.
 */
package com.dradenor.camera.config;

import app.display2.DisplayUtils;

public interface CameraPhotoConfig {
    /**
     * Computed as 800 squared, which is 640000; the int cast is exact.
     */
    public static final int COMPRESS_MAX_AREA = (int) Math.pow(800.0d, 2.0d);
    public static final int COMPRESS_QUALITY = 70;
    public static final int COMPRESS_QUALITY_FUSE = 90;
    public static final int COMPRESS_QUALITY_MULTIPLE = 90;
    public static final int COMPRESS_QUALITY_TRANSLATE = 90;
    public static final int COMPRESS_QUALITY_WHOLE = 90;
    public static final int COMPRESS_QUALITY_WRONG = 90;
    public static final int CROP_CORNER_LENGTH = 22;
    public static final int CROP_SPACE = 20;
    public static final int DEFAULT_CROP_HEIGHT = 228;
    public static final int EQUAL_RATIO_SIZE = 310;
    public static final int ESSAY_CORRECT_MAX_PHOTO_SIZE = 3;
    public static final float MAX_SCALE = 5.0f;
    public static final int MAX_WIDTH = 1024;
    public static final int MAX_WIDTH_FUSE = 1440;
    public static final int MAX_WIDTH_MULTIPLE = 1440;
    public static final int MAX_WIDTH_TRANSLATE = 1440;
    public static final int MAX_WIDTH_WHOLE = 1440;
    /**
     * The WRONG variant allows 3000, about double the 1440 of the other named variants and nearly
     * triple the default 1024.
     */
    public static final int MAX_WIDTH_WRONG = 3000;
    public static final int MIN_CROP_LENGTH = 32;
    /**
     * Together with MAX_SCALE, this bounds scaling to the range 1x to 5x.
     */
    public static final float MIN_SCALE = 1.0f;
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 0;
    public static final int MULTIPLE_MAX_PHOTO_SIZE = 20;
    public static final float NOTCH_SCREEN_EXTRA_TOP_MARGIN = 12.0f;
    public static final int PHOTO_FROM_CAMERA = 0;
    public static final int PHOTO_FROM_GALLERY = 1;
    /**
     * Converted from dp once, when the interface's constants are initialized, so the pixel value
     * depends on the display density at that moment.
     */
    public static final float pageBottomBlackViewHeight = DisplayUtils.dpToPx(132.0f);
}
