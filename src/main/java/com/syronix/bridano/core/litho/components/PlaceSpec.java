/*
 * Spec helpers behind PlaceComponent: measure sizes it by running a throwaway empty View through
 * the given specs, and createRenderInfo supplies a transparent drawable as its mount content.
 */
package com.syronix.bridano.core.litho.components;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.Size;
import com.facebook.litho.annotations.MountSpec;

@MountSpec(isPureRender = true)
public class PlaceSpec {

    // Measures an empty View so the placeholder takes the size the specs allow.
    static void measure(ComponentContext c,
                        ComponentLayout layout,
                        int widthSpec,
                        int heightSpec,
                        Size size) {

        // A fresh, unattached View is used on every call; with a converted EXACTLY or AT_MOST
        // limit of 100 it measures 100, and with an unspecified spec it measures its minimum, 0.
        View view = new View(c.getAndroidContext());
        view.measure(
                com.facebook.litho.utils.MeasureUtils.getViewMeasureSpec(widthSpec),
                com.facebook.litho.utils.MeasureUtils.getViewMeasureSpec(heightSpec));

        size.width = view.getMeasuredWidth();
        size.height = view.getMeasuredHeight();
    }

    static com.facebook.litho.drawable.ComparableColorDrawable createRenderInfo(Context context) {
        return com.facebook.litho.drawable.ComparableColorDrawable.create(Color.TRANSPARENT);
    }
}
