/*
 * ProgressBar whose indeterminate animation drawable can be swapped at run time; its constructors
 * forward to ProgressBar so it can be built from code or XML.
 */
package com.syronix.bridano.core.render.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class DBCircleLoading extends ProgressBar {

    public DBCircleLoading(Context context) {
        super(context);
    }

    public void setDrawable(int drawable) {
        // The argument is a drawable resource id; an unknown id makes Resources throw
        // NotFoundException.
        setIndeterminateDrawable(getContext().getResources().getDrawable(drawable));
    }

    public DBCircleLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBCircleLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
