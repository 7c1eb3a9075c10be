/*
 * A Gallery whose fling moves the selection by a single item, rather than scrolling by the fling's
 * speed.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomGallery extends Gallery {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomGallery(Context context) {
        super(context);
    }

    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A patch may supply the whole answer; its boxed Boolean is returned as it is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this,
                changeQuickRedirect, false, 4212, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the sign of velocityX counts. A rightward fling such as +1200 is replayed as a left
        // D-pad key, which steps to the previous item. Zero or a negative velocity steps to the
        // next item. Only the key code is passed, with a null event.
        if (velocityX > 0) {
            super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
            super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        // The fling is reported as consumed, so the Gallery's own fling scroll does not run here.
        return true;

    }
}
