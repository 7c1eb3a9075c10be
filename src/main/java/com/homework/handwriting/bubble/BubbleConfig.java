/*
 * Holds shared drawing constants for correction bubbles: a green color, two margins and a stroke
 * width, each length turned from dp into pixels through DisplayUtils when the class loads, plus
 * three arrays of point data that other code reads as fixed shapes.
 */
package com.homework.handwriting.bubble;

import android.graphics.Color;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class BubbleConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final BubbleConfig INSTANCE = new BubbleConfig();
    public static final int greenColor = Color.parseColor("#00CB68");
    public static final float marginLarge = DisplayUtils.dpToPx(16.5f);
    public static final float marginMedium = DisplayUtils.dpToPx(15.0f);

    static {
        DisplayUtils.dpToPx(16.0f);
    }

    public static final float strokeWidth = DisplayUtils.dpToPx(1.0f);
    @NotNull
    public static final float[][] pathOne = {new float[]{566.09f, 180.07f}, new float[]{671.69f, -22.11f, 1737.91f, -22.11f, 1989.1f, 228.46f}, new float[]{2240.29f, 479.03f, 1903.38f, 866.0f, 1022.19f, 866.0f}, new float[]{-282.18f, 866.0f, -37.93f, 55.73f, 286.81f, 165.91f}};
    @NotNull
    public static final float[][] pathTwo = {new float[]{318.66f, 172.92f}, new float[]{451.67f, -32.39f, 892.13f, -7.23f, 1036.45f, 251.29f}, new float[]{1180.77f, 509.8f, 1036.45f, 1005.0f, 566.2f, 1005.0f}, new float[]{-42.18f, 1005.0f, -67.0f, 231.38f, 167.02f, 152.12f}};
    @NotNull
    public static final float[][] pathPoints = {new float[]{3.0f, 19.0f}, new float[]{4.0f, 21.0f, 6.0f, 26.0f, 12.0f, 26.0f}, new float[]{18.0f, 26.0f, 33.0f, 11.0f, 43.0f, 3.0f}};
}
