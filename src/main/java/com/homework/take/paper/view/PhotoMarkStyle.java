package com.homework.take.paper.view;

import android.graphics.Paint;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Look of the error marks on a paper page, as MainPicController sets it on the page adapter:
 * stroke and translucent fill colours, the dp steps of the label tag and its corner radii.
 */
public final class PhotoMarkStyle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint paint;
    public int color;
    public int translucentColor;
    public int oneDp;
    public int twoDp;
    public int fourDp;
    public int sixteenDp;
    public int twentyEightDp;
    public List<RectF> items;
    public float[] cornerRadii;
}
