/*
 * Text span that puts one fixed Typeface on the paint for both drawing and measuring, so the
 * measured widths come from the same glyphs that are drawn. Each override first asks PatchProxy
 * and returns early when it reports the call as supported.
 */
package com.homework.ai_tab.widget;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * overwrite TypefaceSpan, applies the given typeface directly to the paint
 */
public class AiBoldTypefaceSpan extends TypefaceSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The span's own copy of the typeface, which both overrides pass straight to applyTypeface.
     */
    public final Typeface typeface;

    /**
     * The TypefaceSpan(Typeface) constructor exists only from API 28, so this span can only be
     * built on Android P or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public AiBoldTypefaceSpan(Typeface typeface) {
        super(typeface);
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 26959,
                new Class[]{TextPaint.class}, void.class).isSupported) {
            return;
        }
        applyTypeface(ds, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        if (PatchProxy.proxy(new Object[]{paint}, this, changeQuickRedirect, false, 26960,
                new Class[]{TextPaint.class}, void.class).isSupported) {
            return;
        }
        applyTypeface(paint, typeface);
    }

    /**
     * Static, so PatchProxy gets a null target and true for the static flag, and the paint and
     * typeface are passed in explicitly.
     */
    public static void applyTypeface(TextPaint paint, Typeface tf) {
        if (PatchProxy.proxy(new Object[]{paint, tf}, null, changeQuickRedirect, true, 26961,
                new Class[]{Paint.class, Typeface.class}, void.class).isSupported) {
            return;
        }
        // Replaces the paint's whole typeface, so any style an earlier span set on the same paint
        // is overwritten by whatever tf carries.
        paint.setTypeface(tf);
    }
}
