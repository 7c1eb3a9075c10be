/*
 * Abstract View base for progress bars; it adds nothing to View's three constructors beyond the
 * setProgress contract that concrete bars implement.
 */
package com.dradenor.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseProgressBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseProgressBar(Context context) {
        super(context);
    }

    public BaseProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives raw values; the loading view forwards percentages to it without clamping.
     */
    public abstract void setProgress(int progress);

}
