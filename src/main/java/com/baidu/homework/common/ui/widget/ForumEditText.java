/*
 * An EditText that recovers from exceptions thrown while measuring, changing gravity or setting
 * text by retrying once with the content as a plain String. Each override first passes its
 * arguments to PatchProxy.proxy and returns at once when the result reports isSupported; otherwise
 * it runs its own try block. The onMeasure and setGravity fallbacks rewrite the text through
 * setText, so they also go through this class's own setText override.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForumEditText extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Boxes the two measure specs and lists their int parameter types so PatchProxy.proxy can
        // match a redirect for this method.
        Object[] args = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        Class intType = Integer.TYPE;
        paramTypes[0] = intType;
        paramTypes[1] = intType;
        if (PatchProxy.proxy(args, this, redirect, false, 20093, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            // Re-setting the text as its String copy drops spans and other non-String content
            // before measuring again; if the second measure also throws, the exception reaches the
            // caller.
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public ForumEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public ForumEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ForumEditText(Context context) {
        super(context);
    }

    @Override
    public void setGravity(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 20094, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.setGravity(i);
        } catch (Exception e) {
            setText(getText().toString());
            super.setGravity(i);
        }
    }

    @Override // android.widget.TextView
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        if (PatchProxy.proxy(new Object[]{charSequence, bufferType}, this, changeQuickRedirect, false, 20095, new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.setText(charSequence, bufferType);
        } catch (Exception e) {
            // The one-argument TextView.setText calls back into this two-argument override with
            // the String, so the retry passes through the same try block.
            setText(charSequence.toString());
        }
    }
}
