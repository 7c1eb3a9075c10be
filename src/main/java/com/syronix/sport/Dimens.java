/*
 * Caches pixel sizes for a fixed set of dp values in static fields, so callers can read them
 * without converting each time. initDimens must run with a Context before any field is read,
 * because until then every field holds 0. Each call recomputes every field from the given context
 * and overwrites the earlier values for all readers.
 */
package com.syronix.sport;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.display2.DisplayUtils;

/**
 * dimens 工具类
 */
public class Dimens {
    /**
     * Patch hook passed to PatchProxy in initDimens.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field is named after its dp input, with dp0_5 standing for half a dp. The pixel value
     * depends on the display of the context last passed to initDimens.
     */
    public static int dp0_5;
    public static int dp1;
    public static int dp2;
    public static int dp3;
    public static int dp4;
    public static int dp5;
    public static int dp8;
    public static int dp10;
    public static int dp12;
    public static int dp16;
    public static int dp21;
    public static int dp22;
    public static int dp29;
    public static int dp30;
    public static int dp31;
    public static int dp33;
    public static int dp39;
    public static int dp40;
    public static int dp45;
    public static int dp46;
    public static int dp50;
    public static int dp56;
    public static int dp60;
    public static int dp65;
    public static int dp70;
    public static int dp72;
    public static int dp78;
    public static int dp80;
    public static int dp87;
    public static int dp90;
    public static int dp92;
    public static int dp105;
    public static int dp120;
    public static int dp130;
    public static int dp140;
    public static int dp150;
    public static int dp162;
    public static int dp183;
    public static int dp184;
    public static int dp190;
    public static int dp194;
    public static int dp200;
    public static int dp250;

    /**
     * 将各 dp 值换算为像素值
     */
    public static void initDimens(Context context) {
        // A patch that reports itself supported replaces the whole conversion and leaves every
        // field as it was.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29280, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every value comes from DisplayUtils.dpToPx with the same context. To add a size, declare
        // a field above and add a matching line here.
        dp0_5 = DisplayUtils.dpToPx(context, 0.5f);
        dp1 = DisplayUtils.dpToPx(context, 1f);
        dp2 = DisplayUtils.dpToPx(context, 2f);
        dp3 = DisplayUtils.dpToPx(context, 3f);
        dp4 = DisplayUtils.dpToPx(context, 4f);
        dp5 = DisplayUtils.dpToPx(context, 5f);
        dp8 = DisplayUtils.dpToPx(context, 8f);
        dp10 = DisplayUtils.dpToPx(context, 10f);
        dp12 = DisplayUtils.dpToPx(context, 12f);
        dp16 = DisplayUtils.dpToPx(context, 16f);
        dp21 = DisplayUtils.dpToPx(context, 21f);
        dp22 = DisplayUtils.dpToPx(context, 22f);
        dp29 = DisplayUtils.dpToPx(context, 29f);
        dp30 = DisplayUtils.dpToPx(context, 30f);
        dp31 = DisplayUtils.dpToPx(context, 31f);
        dp33 = DisplayUtils.dpToPx(context, 33f);
        dp39 = DisplayUtils.dpToPx(context, 39f);
        dp40 = DisplayUtils.dpToPx(context, 40f);
        dp45 = DisplayUtils.dpToPx(context, 45f);
        dp46 = DisplayUtils.dpToPx(context, 46f);
        dp50 = DisplayUtils.dpToPx(context, 50f);
        dp56 = DisplayUtils.dpToPx(context, 56f);
        dp60 = DisplayUtils.dpToPx(context, 60f);
        dp65 = DisplayUtils.dpToPx(context, 65f);
        dp70 = DisplayUtils.dpToPx(context, 70f);
        dp72 = DisplayUtils.dpToPx(context, 72f);
        dp78 = DisplayUtils.dpToPx(context, 78f);
        dp80 = DisplayUtils.dpToPx(context, 80f);
        dp87 = DisplayUtils.dpToPx(context, 87f);
        dp90 = DisplayUtils.dpToPx(context, 90f);
        dp92 = DisplayUtils.dpToPx(context, 92f);
        dp105 = DisplayUtils.dpToPx(context, 105f);
        dp120 = DisplayUtils.dpToPx(context, 120f);
        dp130 = DisplayUtils.dpToPx(context, 130f);
        dp140 = DisplayUtils.dpToPx(context, 140f);
        dp150 = DisplayUtils.dpToPx(context, 150f);
        dp162 = DisplayUtils.dpToPx(context, 162f);
        dp183 = DisplayUtils.dpToPx(context, 183f);
        dp184 = DisplayUtils.dpToPx(context, 184f);
        dp190 = DisplayUtils.dpToPx(context, 190f);
        dp194 = DisplayUtils.dpToPx(context, 194f);
        dp200 = DisplayUtils.dpToPx(context, 200f);
        dp250 = DisplayUtils.dpToPx(context, 250f);

    }
}
