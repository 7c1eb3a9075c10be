/*
 * Shows a wrong-question demo guide over an activity. showGuide asks the wrong-book event delegate
 * to show a dialog, and when its go-demo callback fires the controller inflates the demo layout
 * into the given root view, wires up clicks, sets the configured image and slides the panel up
 * while fading it in. Tapping the take button starts the dismiss animation and at the same moment
 * asks the delegate to open the result activity with the stored TransferEntity; tapping the root
 * only dismisses. When the dismiss animation ends, removal of the layout is posted to the root
 * view's queue. isDemoShowing becomes true once the guide is built and false once removal is
 * scheduled.
 */
package com.dradenor.camera.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.R;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.enter.event.IWrongBookEvent;
import com.dradenor.camera.entity.TransferEntity;
import com.dradenor.parent.widget.SecureImageView;

public class CameraWrongDemoViewController implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback handed to the event delegate's dialog; onGoDemoClick is the only path that builds
     * the demo layout.
     */
    public interface OnWrongDemoClickListener {

        void onGoDemoClick();
    }

    /**
     * Set through setTransferEntity and passed unchanged to the result-activity jump; it stays
     * null if never set.
     */
    private TransferEntity mTransferEntity;
    private Activity mActivity;
    private ViewGroup mRootView;

    /**
     * demo布局模块
     */
    private SecureImageView takeButton;
    private ImageView mIvDemoPic;

    /**
     * Root of the inflated demo layout: null before the first show and again after removal, and
     * removeDemoLayout checks this to skip a second removal. The child view fields keep their
     * references after removal.
     */
    private View mDemoView;
    private FrameLayout mAnimParentView;
    private View mDemoBg;

    /**
     * Duration in milliseconds of both the show and the dismiss animations.
     */
    private static final long ANIM_TIME = 300;
    /**
     * True from the go-demo callback until removal is scheduled, not until the view has actually
     * been removed.
     */
    private boolean isDemoShowing;

    public CameraWrongDemoViewController(Activity activity, ViewGroup activityRootView) {
        mActivity = activity;
        mRootView = activityRootView;
    }

    private void initData() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43556, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The background resource id comes from the config delegate; mIvDemoPic must already be
        // bound by initView.
        mIvDemoPic.setBackgroundResource(CameraDelegateManager.Companion.getInstance().getConfigDelegate().getWrongDemoImage());
    }

    private void initListener() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43557, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Both the full-screen root and the take button route to onClick, which tells them apart
        // by view id.
        mDemoView.findViewById(R.id.rl_root).setOnClickListener(this);
        takeButton.setOnClickListener(this);
    }

    private void initView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43555, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Inflated without a parent so it can be added to mRootView below at full size. Each call
        // inflates and adds a fresh copy.
        mDemoView = View.inflate(mActivity, R.layout.camera_include_demo_wrong, null);

        mAnimParentView = mDemoView.findViewById(R.id.fl_anim_parent);
        takeButton = mDemoView.findViewById(R.id.tv_take_button);
        mIvDemoPic = mDemoView.findViewById(R.id.iv_demo_pic);
        mDemoBg = mDemoView.findViewById(2131297470);
        mRootView.addView(mDemoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 展示demo布局
     */
    public void showGuide() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43553, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With no wrong-book event registered, nothing is shown and isDemoShowing stays false.
        IWrongBookEvent event = CameraDelegateManager.Companion.getInstance().getEventDelegate().getWrongBookModeEvent();
        if (event != null) {
            event.showWrongDemoDialog(mActivity, new OnWrongDemoClickListener() {
                @Override
                public void onGoDemoClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43566, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    // Runs when the dialog's go-demo button is clicked; the flag is set after the
                    // layout is built and its show animation has started.
                    showGuideView();
                    isDemoShowing = true;
                }
            });
        }
    }

    private void showGuideView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43554, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // initView must run first because the listener and data steps use the views it binds.
        initView();
        initListener();
        initData();
        translateShowAnim();
    }

    /**
     * 隐藏demo布局
     */
    public void hideDemoView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43561, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        translateDismissAnim();
    }

    /**
     * 移除demo布局
     */
    private void removeDemoView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43563, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mRootView.removeView(mDemoView);
        // Clearing the reference is what makes a later removeDemoLayout skip the removal.
        mDemoView = null;
    }

    /** The removal that removeDemoLayout posts, for the posted task to run. */
    public static void invokeRemoveDemoLayout(CameraWrongDemoViewController controller) {
        controller.removeDemoView();
    }

    private void removeDemoLayout() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43562, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        isDemoShowing = false;
        if (mDemoView != null && mRootView != null) {
            // Removal is posted so the view tree is changed after the animation-end callback has
            // returned, rather than from inside it.
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    removeDemoView();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43560, new Class[]{View.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Clicks are matched by view id; clicks from any other view are ignored.
        if (v.getId() == R.id.tv_take_button) {
            // This only starts the 300 ms dismiss; the jump below is issued immediately, not after
            // the layout is gone.
            hideDemoView();

            IWrongBookEvent event = CameraDelegateManager.Companion.getInstance().getEventDelegate().getWrongBookModeEvent();
            if (event != null) {
                event.jumpToWrongDemoResultActivity(mActivity, mTransferEntity);
            }
        } else if (v.getId() == R.id.rl_root) {
            translateDismissAnim();
        }
    }

    /**
     * 底部view消失动画
     */
    private void translateDismissAnim() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43559, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AnimationSet animationSet = new AnimationSet(true);
        // Moves the panel from its place to 60 px lower while alpha goes from 1 to 0 over
        // ANIM_TIME. fillAfter holds the faded, shifted state until the view is removed.
        TranslateAnimation scaleAnimation = new TranslateAnimation(0, 0, 0, 60);
        AlphaAnimation alphaShowAnimation = new AlphaAnimation(1, 0);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaShowAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(ANIM_TIME);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43568, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The background gets the same alpha animation instance, so it fades together with
                // the panel.
                mDemoBg.startAnimation(alphaShowAnimation);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43569, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The end of the dismiss animation is the only route to removing the layout,
                // through removeDemoLayout's posted task.
                removeDemoLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAnimParentView.startAnimation(animationSet);
    }

    /**
     * 底部View显示动画
     */
    private void translateShowAnim() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43558, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AnimationSet animationSet = new AnimationSet(true);
        // The reverse of the dismiss: the panel starts 60 px below and rises into place while
        // alpha goes from 0 to 1. AnimationSet(true) gives both parts one shared interpolator.
        TranslateAnimation scaleAnimation = new TranslateAnimation(0, 0, 60, 0);
        AlphaAnimation alphaShowAnimation = new AlphaAnimation(0, 1);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaShowAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(ANIM_TIME);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43567, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }

                mDemoBg.startAnimation(alphaShowAnimation);
                // The background is made visible when the show starts; the dismiss does not hide
                // it again, it only fades it out.
                mDemoBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mAnimParentView.startAnimation(animationSet);
    }

    /**
     * The value is read only when the take button is clicked, so it must be set before that click.
     */
    public void setTransferEntity(TransferEntity transferEntity) {
        mTransferEntity = transferEntity;

    }

    public boolean isDemoShowing() {
        return isDemoShowing;
    }
}
