/*
 * Fills the pen image view of a SmallPenShareActivity once the image loader reports back. On
 * success the drawable is converted to a bitmap, run through BitmapUtils2.processBitmap and shown
 * with a dark overlay. A failed load, a failed conversion or a null processed bitmap each leave
 * the view with a plain light-gray background instead.
 */
package com.baidu.homework.activity.favorite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.baidu.homework.activity.more.BitmapUtils2;
import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmallPenImageCallback implements RecyclingImageView.ImageLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SmallPenShareActivity activity;

    public SmallPenImageCallback(SmallPenShareActivity smallPenShareActivity) {
        this.activity = smallPenShareActivity;
    }

    @Override
    public final void onLoadSuccess(Drawable drawable, RecyclingImageView recyclingImageView) {
        // Robust patch check; a supported patch replaces this whole body.
        if (PatchProxy.proxy(new Object[]{drawable, recyclingImageView}, this, changeQuickRedirect, false, 2940, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapUtils2.drawableToBitmap(drawable);
        } catch (Exception e) {
            e.printStackTrace();
            // A conversion failure is treated like a null result and gets the fallback background.
            bitmap = null;
        }
        SmallPenShareActivity smallPenShareActivity = this.activity;
        try {
            if (bitmap != null) {
                Bitmap bitmapProcessBitmap = BitmapUtils2.processBitmap(bitmap);
                // A null here means processing gave nothing to show, which falls back to the same
                // background color.
                if (bitmapProcessBitmap == null) {
                    smallPenShareActivity.penImage.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    return;
                } else {
                    smallPenShareActivity.penImage.setImageBitmap(bitmapProcessBitmap);
                    // Integer.MIN_VALUE is 0x80000000: alpha 0x80 (about half opaque) with zero
                    // red, green and blue, so the bitmap is drawn under a half-transparent black
                    // tint.
                    smallPenShareActivity.penImage.setColorFilter(Integer.MIN_VALUE);
                    return;
                }
            }
            // Reached only when drawableToBitmap returned null or threw.
            smallPenShareActivity.penImage.setBackgroundColor(Color.parseColor("#f8f8f8"));
        } catch (Exception e) {
            // Errors while updating the view are printed and swallowed, so the view may be left
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoadFailed(RecyclingImageView recyclingImageView) {
        if (PatchProxy.proxy(new Object[]{recyclingImageView}, this, changeQuickRedirect, false, 2941, new Class[]{RecyclingImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A load failure gets the same fallback background as a null bitmap.
        this.activity.penImage.setBackgroundColor(Color.parseColor("#f8f8f8"));
    }
}
