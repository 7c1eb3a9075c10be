/*
 * An image view that darkens itself while pressed by acting as its own touch listener. On a press
 * it applies the common_basic_black_30 colour with MULTIPLY. On release or cancel it sets the
 * filter colour back to 0. onTouch always returns false when it runs its own body, so the view's
 * normal touch and click handling still receives every event.
 */
package com.baidu.homework.common.fucblocklib.weight;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ColorFilterImageView extends RecyclingImageView implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reached from the three-argument constructor, which both shorter constructors delegate to, so
     * every instance registers itself as its own touch listener.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOnTouchListener(this);
    }

    public ColorFilterImageView(Context context) {
        this(context, null, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 16836, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The raw action is compared with the MotionEvent constants: 0 is ACTION_DOWN, 1 is
        // ACTION_UP and 3 is ACTION_CANCEL. ACTION_MOVE and every other action leave the current
        // filter in place.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                // setColorFilter with a colour of 0 applies a fully transparent colour, which
                // removes the pressed tint.
                setColorFilter(0);
            }
        } else {
            setColorFilter(ContextCompat.getColor(getContext(), R.color.common_basic_black_30), PorterDuff.Mode.MULTIPLY);
        }
        // Returning false leaves the event unconsumed, so onTouchEvent still runs and clicks still
        // fire.
        return false;
    }
}
