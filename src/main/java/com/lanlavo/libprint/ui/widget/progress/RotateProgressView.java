/*
 * An ImageView that shows a fixed image and spins it with a rotation animation while visible. The
 * animation is cleared whenever the view is set to INVISIBLE or GONE.
 */
package com.lanlavo.libprint.ui.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syronix.knowledge.R;

public class RotateProgressView extends ImageView {

    private Animation loadAnimation;

    public RotateProgressView(Context context) {
        super(context);
        this.init(context);
    }

    public RotateProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public RotateProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        this.setImageResource(R.mipmap.zyb);
        // The animation is loaded once per view and reused each time the view becomes visible
        // again.
        loadAnimation = AnimationUtils.loadAnimation(context, R.anim.library_ui_rotate_anim);

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Each call with VISIBLE starts the animation again from its beginning, even if it is
            // already running.
            startAnimation(loadAnimation);
        } else {
            clearAnimation();
        }
    }
}
