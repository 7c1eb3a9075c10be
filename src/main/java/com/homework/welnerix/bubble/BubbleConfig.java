/*
 * Holds drawing constants for bubbles as static fields reached through one shared instance: two
 * large outline shapes, one small shape, an accent colour and three pixel sizes. All values are
 * fixed when the class first loads. The sizes are converted from dp by DisplayUtils once at that
 * moment rather than on each use.
 */
package com.homework.welnerix.bubble;

import android.graphics.Color;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class BubbleConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final BubbleConfig instance = new BubbleConfig();
    @NotNull
    public static final float[][] shapeA;
    @NotNull
    public static final float[][] shapeB;
    public static final int accentColor;
    public static final float sizeLarge;
    public static final float sizeMedium;
    public static final float strokeWidth;
    @NotNull
    public static final float[][] shapeSmall;

    static {
        // Each large shape is an array of float arrays whose first entry holds two values and
        // whose later entries hold six each; shapeSmall follows the same pattern with two
        // six-value entries.
        shapeA = new float[][]{new float[]{566.09f, 180.07f}, new float[]{671.69f, -22.11f, 1737.91f, -22.11f, 1989.1f, 228.46f}, new float[]{2240.29f, 479.03f, 1903.38f, 866.0f, 1022.19f, 866.0f}, new float[]{-282.18f, 866.0f, -37.93f, 55.73f, 286.81f, 165.91f}};
        shapeB = new float[][]{new float[]{318.66f, 172.92f}, new float[]{451.67f, -32.39f, 892.13f, -7.23f, 1036.45f, 251.29f}, new float[]{1180.77f, 509.8f, 1036.45f, 1005.0f, 566.2f, 1005.0f}, new float[]{-42.18f, 1005.0f, -67.0f, 231.38f, 167.02f, 152.12f}};
        accentColor = Color.parseColor("#00B35C");
        sizeLarge = DisplayUtils.dpToPx(16.5f);
        sizeMedium = DisplayUtils.dpToPx(15.0f);
        DisplayUtils.dpToPx(16.0f);
        strokeWidth = DisplayUtils.dpToPx(1.0f);
        shapeSmall = new float[][]{new float[]{3.0f, 19.0f}, new float[]{4.0f, 21.0f, 6.0f, 26.0f, 12.0f, 26.0f}, new float[]{18.0f, 26.0f, 33.0f, 11.0f, 43.0f, 3.0f}};
    }
}
