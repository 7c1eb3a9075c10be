/*
 * Template for LinearLayout widgets: every constructor inflates the subclass's layout into this
 * view, then calls findViewById, setDataToView and setListener in that order, with attrs null from
 * the one-argument constructor.
 */
package com.lanlavo.libprint.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {
    public BaseLinearLayout(Context context) {
        super(context);
        initLayout(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        // These hooks run inside the super constructor, before the subclass's own field
        // initializers have run.
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        findViewById();
        setDataToView(attrs);
        setListener();
    }

    public abstract void findViewById();
    public abstract void setDataToView(AttributeSet attrs);
    public abstract void setListener();
    public abstract int getLayoutResId();
}
