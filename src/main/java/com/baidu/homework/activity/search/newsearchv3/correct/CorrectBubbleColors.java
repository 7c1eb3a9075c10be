/*
 * Holds static drawing data for the correction bubble: two outline paths, two green colors and a
 * corner path. Each path is an array of point groups, a two-value start point followed by groups
 * of six values. All fields are set during class initialization, before any reader can see them.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

import app.display2.DisplayUtils;

public final class CorrectBubbleColors {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Some values are negative or exceed the others' range, so points of this outline lie outside
    * its positive bounds.
    */
   @NotNull
   public static final float[][] BUBBLE_PATH_LARGE = new float[][]{new float[]{566.09F, 180.07F}, new float[]{671.69F, -22.11F, 1737.91F, -22.11F, 1989.1F, 228.46F}, new float[]{2240.29F, 479.03F, 1903.38F, 866.0F, 1022.19F, 866.0F}, new float[]{-282.18F, 866.0F, -37.93F, 55.73F, 286.81F, 165.91F}};
   @NotNull
   public static final float[][] BUBBLE_PATH_SMALL = new float[][]{new float[]{318.66F, 172.92F}, new float[]{451.67F, -32.39F, 892.13F, -7.23F, 1036.45F, 251.29F}, new float[]{1180.77F, 509.8F, 1036.45F, 1005.0F, 566.2F, 1005.0F}, new float[]{-42.18F, 1005.0F, -67.0F, 231.38F, 167.02F, 152.12F}};
   /**
    * Parsed from the hex string once, at class initialization.
    */
   public static final int COLOR_GREEN_DARK = Color.parseColor("#00CB68");
   public static final int COLOR_GREEN_BRIGHT = Color.parseColor("#00F052");
   @NotNull
   public static final float[][] CORNER_PATH;

   static {
      // results are not kept
      DisplayUtils.dpToPx(14.0F);
      DisplayUtils.dpToPx(8.5F);
      DisplayUtils.dpToPx(150.0F);
      DisplayUtils.dpToPx(60.0F);
      DisplayUtils.dpToPx(1.5F);
      DisplayUtils.dpToPx(0.5F);
      DisplayUtils.dpToPx(30.0F);
      DisplayUtils.dpToPx(16.0F);
      DisplayUtils.dpToPx(5.0F);
      // Assigned in the static block, after the dp conversions, since the field is final and not
      // set at its declaration.
      CORNER_PATH = new float[][]{new float[]{3.0F, 19.0F}, new float[]{4.0F, 21.0F, 6.0F, 26.0F, 12.0F, 26.0F}, new float[]{18.0F, 26.0F, 33.0F, 11.0F, 43.0F, 3.0F}};
   }
}
