/*
 * Reads the photo width and quality settings from preferences once, when the class loads, and
 * keeps them as final constants. A later change to those preferences is not seen until the class
 * is loaded again in a new process.
 */
package com.baidu.homework.common.photo.core;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceHelper;

public final class PhotoConstants {
    public static final int DEFAULT_CROP = 0;
    public static final int photoQuality = PreferenceHelper.getInt(CommonPreference.PHOTO_QUALITY);
    public static final int photoQualityWhole = PreferenceHelper.getInt(CommonPreference.PHOTO_QUALITY_WHOLE);
    public static final int photoQualityCorrect = PreferenceHelper.getInt(CommonPreference.PHOTO_QUALITY_CORRECT);
    public static final int photoWidthSquared;
    public static final int photoWidth;
    public static final int photoWidthWhole;
    public static final int photoWidthCorrect;
    /**
     * The fuse search runs whole-page search and correction on one photo, so it takes the larger
     * of their two widths and qualities.
     */
    public static final int photoWidthFuse;
    /**
     * Declared below the whole and correct quality fields, so both are already set when this
     * initializer runs.
     */
    public static final int photoQualityFuse = Math.max(photoQualityWhole, photoQualityCorrect);

    static {
        CommonPreference commonPreference = CommonPreference.PHOTO_WIDTH;
        // Squares the width through a double, so 1280 gives 1638400. A width above 46340 goes past
        // int range, and the cast clamps the result to Integer.MAX_VALUE.
        photoWidthSquared = (int) Math.pow((double) PreferenceHelper.getInt(commonPreference), 2.0d);
        photoWidth = PreferenceHelper.getInt(commonPreference);
        PreferenceHelper.getInt(commonPreference);
        photoWidthWhole = PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH_WHOLE);
        photoWidthCorrect = PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH_CORRECT);
        // Must stay after the two assignments it reads.
        photoWidthFuse = Math.max(photoWidthWhole, photoWidthCorrect);
    }
}
