/*
 * Makes a TextView's text look bold by drawing its glyphs with fill plus a stroke of width 1 on
 * the view's paint.
 */
package com.baidu.homework.common.utils;

import android.graphics.Paint;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextViewUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    //String 加粗
    public static void setTextBold(TextView tv) {
        // A null view or null paint is ignored. The view's own paint is changed, so the bold look
        // stays until its style is reset.
        if (!PatchProxy.proxy(new Object[]{tv}, null, changeQuickRedirect, true, 21412, new Class[]{TextView.class}, Void.TYPE).isSupported && tv != null) {
            Paint tp = tv.getPaint();
            if (tp != null) {
                tp.setStrokeWidth(1);
                tp.setStyle(Paint.Style.FILL_AND_STROKE);
            }
        }
    }
}
