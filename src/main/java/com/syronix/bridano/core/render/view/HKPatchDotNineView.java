/*
 * TextView whose background setter converts a bitmap background into a nine-patch drawable before
 * applying it.
 */
package com.syronix.bridano.core.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HKPatchDotNineView extends AppCompatTextView {
    public HKPatchDotNineView(Context context) {
        this(context, null);
    }

    public HKPatchDotNineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackground(Drawable background) {
        // Only a BitmapDrawable reaches super.setBackground, after
        // NinePatchUtils.toNinePatchDrawable builds a replacement from its bitmap; any other
        // drawable, including null, leaves the current background as it is.
        if (background instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
            super.setBackground(NinePatchUtils.toNinePatchDrawable(getResources(), bitmap));
        }

    }
}
