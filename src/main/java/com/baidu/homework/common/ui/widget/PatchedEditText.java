/*
 * An EditText that greys its hint, hides the hint while focused through HintFocusListener, and
 * guards measuring, gravity changes and text setting against exceptions. When one of those throws,
 * the text is replaced by a plain String copy, which drops any spans, and the step is retried;
 * onMeasure and setGravity let a second failure propagate. init and the overrides run their bodies
 * only when PatchProxy.proxy reports the call as unsupported.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PatchedEditText extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchedEditText(Context context) {
        super(context);
        init();
    }

    public PatchedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PatchedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20393, new Class[0], Void.TYPE).isSupported) {
            setHintTextColor(Color.parseColor("#afafaf"));
            // Replaces any focus listener set so far, and a later setOnFocusChangeListener call
            // would drop the hint hiding; the listener needs a non-null hint.
            setOnFocusChangeListener(new HintFocusListener());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 20390, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                setText(getText().toString());
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public void setGravity(int gravity) {
        if (!PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 20391, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                super.setGravity(gravity);
            } catch (Exception e) {
                setText(getText().toString());
                super.setGravity(gravity);
            }
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (!PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 20392, new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE).isSupported) {
            try {
                super.setText(text, type);
            } catch (Exception e) {
                // The String goes back through this override via TextView.setText(CharSequence),
                // so a failure there is caught again.
                setText(text.toString());
            }
        }
    }
}
