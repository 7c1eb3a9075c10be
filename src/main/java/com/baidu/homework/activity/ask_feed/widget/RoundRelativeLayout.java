/*
 * Clips a RelativeLayout and its children to a rounded rectangle whose corner radius in pixels
 * comes from the RoundRelativeLayout styleable attribute or from setRoundLayoutRadius. Both paths
 * run init, which installs an outline provider and clip-to-outline only when the radius is
 * positive. The provider reads the radius field each time the outline is built, so
 * invalidateOutline after a change applies the new radius.
 */
package com.baidu.homework.activity.ask_feed.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class RoundRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int roundLayoutRadius;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // When PatchProxy reports the call as supported, the local body is skipped; every method
        // here opens with the same guard.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 235, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
            // Only index 0 of the styleable array is read, and a missing attribute leaves the
            // radius 0; recycling releases the TypedArray once the value is copied out.
            roundLayoutRadius = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
        if (roundLayoutRadius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void getOutline(View view, Outline outline) {
                    if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 236, new Class[]{View.class, Outline.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (outline != null) {
                        // Covers the full view bounds, so a 200x100 view with radius 16 gives a
                        // 200x100 rect with 16 px corners; a null view gives an empty rect.
                        outline.setRoundRect(0, 0, view != null ? view.getWidth() : 0, view != null ? view.getHeight() : 0, roundLayoutRadius);
                    }
                }
            });
            setClipToOutline(true);
        }
    }

    /**
     * Sets the radius in pixels after construction; a positive radius installs the rounded outline
     * clip as a radius read from attrs does.
     */
    public void setRoundLayoutRadius(int roundLayoutRadius) {
        this.roundLayoutRadius = roundLayoutRadius;
        // Null attrs keeps the radius just assigned instead of rereading it from XML.
        init(getContext(), null);
        invalidateOutline();
    }
}
