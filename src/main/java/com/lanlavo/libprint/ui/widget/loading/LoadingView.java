/*
 * Inflates a loading layout into this LinearLayout and ties its frame animation to visibility. The
 * AnimationDrawable taken from the inflated icon is started when the view becomes VISIBLE and
 * stopped for any other visibility. The view registers itself as its own click listener, which
 * makes it clickable. Taps on the overlay are therefore handled here and only logged, rather than
 * falling through to views beneath it.
 */
package com.lanlavo.libprint.ui.widget.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.syronix.knowledge.R;

public class LoadingView extends LinearLayout implements View.OnClickListener {

    private AnimationDrawable animationDrawable;

    public LoadingView(Context context) {
        super(context);
        initLayout(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_loading_view, this);
        ImageView ivLoadingIcon = findViewById(R.id.iv_loading_icon);
        // The cast requires the layout's icon to hold an animation-list drawable; any other
        // drawable type fails here during construction.
        animationDrawable = (AnimationDrawable) ivLoadingIcon.getDrawable();
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        PrintLogUtil.i("--->LoadingView click");
    }

    @Override
    public void setVisibility(int visibility) {
        // Visibility is applied first, and the animation state then follows the new value.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // These isRunning guards make repeated calls with the same visibility value no-ops for
            // the animation.
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

}
