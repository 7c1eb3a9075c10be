/*
 * A TextView with the same exception guards as PatchedEditText but no hint styling: if measuring,
 * setting gravity or setting text throws, the text is replaced by a plain String copy, losing any
 * spans, and the step is retried. Bodies run only when PatchProxy.proxy reports the call as
 * unsupported.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PatchedTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PatchedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatchedTextView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 20395, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                setText(getText().toString());
                // The second attempt is not guarded, so a repeated failure reaches the caller.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public void setGravity(int gravity) {
        if (!PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 20396, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                super.setGravity(gravity);
            } catch (Exception e) {
                setText(getText().toString());
                // Gravity is applied again after the text reset; another exception propagates.
                super.setGravity(gravity);
            }
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (!PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 20397, new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE).isSupported) {
            try {
                super.setText(text, type);
            } catch (Exception e) {
                // Re-enters this override with the String through TextView.setText(CharSequence),
                // so a String that also throws is caught again.
                setText(text.toString());
            }
        }
    }
}
