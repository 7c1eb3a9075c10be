/*
 * Reminder panel that inflates new_video_reminders_layout into itself and animates its own
 * visibility changes. Each constructor calls init, which calls initView; initView inflates the
 * layout and keeps the image view in ivGlide. setGlideVisibility later shows or hides just that
 * image. setVisibility plays an enter animation for VISIBLE, a fade-out for GONE and nothing for
 * INVISIBLE, then passes the value to the superclass.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public class NewVideoRemindersLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by initView. setGlideVisibility dereferences it, so the inflated layout needs a view
     * with R.id.iv_glide_new.
     */
    private ImageView ivGlide;

    public NewVideoRemindersLayout(Context context) {
        super(context);

        init(context);
    }

    public NewVideoRemindersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public NewVideoRemindersLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13334, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13335, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // attachToRoot is true, so the inflated views become direct children of this layout.
        LayoutInflater.from(context).inflate(R.layout.new_video_reminders_layout, this, true);
        ivGlide = findViewById(R.id.iv_glide_new);
    }

    @Override
    public void setVisibility(int visible) {
        if (PatchProxy.proxy(new Object[]{new Integer(visible)}, this, changeQuickRedirect, false, 13336, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (visible) {
            case View.VISIBLE:
                // The set runs its three children together; the true argument asks it to share one
                // interpolator among them.
                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation alphaAnimationOne = new AlphaAnimation(0.1f, 1);
                // The fade lasts 520 ms, longer than the 400 ms scale and slide. The panel
                // therefore keeps becoming opaque for 120 ms after it reaches its final size and
                // place.
                alphaAnimationOne.setDuration(520);
                alphaAnimationOne.setInterpolator(new AccelerateInterpolator());
                // Scales from 90% to full size about the view's own centre, with the pivot at 0.5
                // of its width and height.
                ScaleAnimation scaleAnimationOne = new ScaleAnimation(0.9f, 1, 0.9f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimationOne.setDuration(400);
                scaleAnimationOne.setInterpolator(new AccelerateInterpolator());
                // Starts 40 dp below the final position, as converted by DisplayUtils.dpToPx, and
                // moves up to it, since positive Y points down.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, DisplayUtils.dpToPx(40), 0);
                translateAnimation.setDuration(400);
                translateAnimation.setInterpolator(new AccelerateInterpolator());
                animationSet.addAnimation(alphaAnimationOne);
                animationSet.addAnimation(scaleAnimationOne);
                animationSet.addAnimation(translateAnimation);
                startAnimation(animationSet);
                break;
            case View.INVISIBLE:
                // INVISIBLE switches instantly with no animation.
                break;
            case View.GONE:
                // GONE fades from full to 10% opacity over 400 ms; the fade is started before
                // super.setVisibility below hides the view.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
                alphaAnimation.setDuration(400);
                startAnimation(alphaAnimation);
                break;
        }
        // Reached for every value, including INVISIBLE and values outside the three cases, after
        // any animation has been started.
        super.setVisibility(visible);
    }

    public void setGlideVisibility(int visible) {
        if (PatchProxy.proxy(new Object[]{new Integer(visible)}, this, changeQuickRedirect, false, 13337, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ivGlide.setVisibility(visible);
    }

}
