/*
 * An EditText that reports each finger lift to an optional click listener. It still passes every
 * touch on to normal EditText handling.
 */
package com.baidu.homework.activity.notebook.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EditTagEditText extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    View.OnClickListener listener;
    public EditTagEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5273, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // The listener fires on any ACTION_UP, including the end of a drag, and it fires before
        // the superclass handles the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.onClick(this);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the listener at construction; the other constructors leave it null until setListener is
     * called.
     */
    public EditTagEditText(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public EditTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
