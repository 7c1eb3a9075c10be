/*
 * Supplies a fill Paint for the book overlay, unless PatchProxy provides one instead.
 */
package com.baidu.homework.activity.midario.utils;

import android.graphics.Color;
import android.graphics.Paint;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class LoginBookCallback implements Function0 {
    @Override
    public final Object invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, BookDecorOverlay.changeQuickRedirect, true, 10458, new Class[0], Paint.class);
        if (result.isSupported) {
            return (Paint) result.result;
        }
        Paint paint = new Paint();
        // The eight-digit string is parsed as ARGB, so its first two hex digits are the alpha and
        // the fill is partly transparent.
        paint.setColor(Color.parseColor("#99F7F9FA"));
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }
}
