/*
 * Player control component that carries one ad card over a list video. Each setProgress call first
 * forwards the tick to the optional PlayerProgressListener. Then, unless full-screen mode is set,
 * it reveals the card once ProgressTrigger agrees, in the style the bound state listener chooses.
 * bindView gets an ad view from AdViewFactory, passing false as the third argument, and adds it
 * full-size to the inflated frame. mIsShowed limits this to one reveal until setShowed clears it
 * or the view is detached, which also empties the frame and releases the ad view. The remaining
 * player hooks do nothing.
 */
package com.baidu.homework.activity.videos.video.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.videos.video.listener.AdStateListeners;
import com.baidu.homework.activity.videos.video.widget.ad.trigger.ProgressTrigger;
import com.baidu.homework.base.Callback;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.nativ.ADXAdItem;
import com.syronix.knowledge.R;

public class ListVideoADView extends RelativeLayout implements IControlComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ListVideoADView.class.getSimpleName();
    private Context mContext;

    // 是否展示标识
    private boolean mIsShowed;

    // 是否是全屏模式
    private boolean mIsFullscreen;

    // 根View
    private FrameLayout mRootView;

    // 广告组件
    private AdView mADView;

    // 播放器进度监听
    private AdStateListeners.PlayerProgressListener mPlayerProgressListener;

    /**
     * Set by bindView; it picks the kind of reveal, and while it is null no reveal happens.
     */
    private AdStateListeners.AdViewStateListener mADViewStateListener;

    // 卡片展现时回调
    private Callback<Boolean> mAdCardShowedStateCallback;

    // 卡片关闭时回调
    private Callback<Boolean> mAdCardClosedStateCallback;

    public ListVideoADView(Context context) {
        this(context, null);
    }

    public ListVideoADView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListVideoADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // When PatchProxy reports the call as supported for changeQuickRedirect, the body below is
        // skipped; the same guard opens the other methods.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11136, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.video_ad_view_layout, this, true);
        // find view
        mRootView = findViewById(com.kwad.sdk.R.id.root);
    }

    @Override
    public void setProgress(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 11137, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This runs before either early return, so the listener gets every tick, including in full
        // screen and after the card has shown.
        if (mPlayerProgressListener != null) {
            mPlayerProgressListener.onProgress(i, i2);
        }
        // Full-screen mode, set through setFullScreen, blocks the reveal but not the forwarding
        // above.
        if (mIsFullscreen) {
            return;
        }

        // The reveal needs ProgressTrigger.shouldShow(i, i2), mIsShowed false and a bound state
        // listener. skipAnimation picks a plain reveal, narrowed to the logo when isLogoOnly is
        // true; otherwise the animated one runs.
        if (ProgressTrigger.shouldShow(i, i2) && !mIsShowed) {
            if (mADViewStateListener != null) {
                if (mADViewStateListener.skipAnimation()) {
                    if (mADViewStateListener.isLogoOnly()) {
                        showLogoView();
                    } else {
                        showView();
                    }
                } else {
                    animatorShowView();
                }
            }
        }
    }

    public void notifyShowView(int pos, int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), new Integer(duration)}, this, changeQuickRedirect, false, 11138, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates unchanged, so these values also reach the progress listener.
        setProgress(pos, duration);
    }

    /**
     * 展现底部卡片带动画
     */
    private void animatorShowView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no ad view bound nothing shows and mIsShowed stays false, so a later tick can
        // retry; the two methods below behave the same way.
        if (mADView != null) {
            mADView.showWithAnimation();
            if (mAdCardShowedStateCallback != null) {
                mAdCardShowedStateCallback.callback(true);
            }
            mIsShowed = true;
        }
    }

    /**
     * 展现底部卡片
     */
    private void showView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mADView != null) {
            mADView.show();
            if (mAdCardShowedStateCallback != null) {
                mAdCardShowedStateCallback.callback(true);
            }
            mIsShowed = true;
        }
    }

    /**
     * 展现卡片左键logo
     */
    private void showLogoView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mADView != null) {
            mADView.showLogo();
            if (mAdCardShowedStateCallback != null) {
                mAdCardShowedStateCallback.callback(true);
            }
            mIsShowed = true;
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaching is the teardown point: the flag clears so the next bound card can reveal, then
        // the frame is emptied and the ad view released.
        super.onDetachedFromWindow();
        mIsShowed = false;
        // remove old view
        mRootView.removeAllViews();
        if (mADView != null) {
            mADView.release();
            // After this, the reveal methods and dismissCardView do nothing until bindView runs
            // again.
            mADView = null;
        }
    }

    /**
     * The controller is not kept; this component is driven only through setProgress and its own
     * setters.
     */
    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Play-state, player-state, visibility and lock changes are all ignored here.
     */
    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /**
     * Adds to the frame without removing anything, so it expects a fresh view or the empty state
     * left by a detach.
     */
    public void bindView(ADXAdItem adItem, AdStateListeners.AdViewStateListener adViewStateListener) {
        if (PatchProxy.proxy(new Object[]{adItem, adViewStateListener}, this, changeQuickRedirect, false, 11144, new Class[]{ADXAdItem.class, AdStateListeners.AdViewStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // 外层状态监听器
        mADViewStateListener = adViewStateListener;
        // 广告
        mADView = AdViewFactory.getInstance().createAdView(mContext, adItem, false);

        // A null result from the factory leaves mADView null, so no card can be revealed or
        // dismissed.
        if (mADView != null) {
            // create layout params.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mRootView.addView(mADView.getView(), layoutParams);
            mADView.onAdded();

            // The close callback is passed only here, so setAdCardClosedStateCallback must be
            // called before bindView to reach this card.
            if (mAdCardClosedStateCallback != null) {
                mADView.setCloseCallback(mAdCardClosedStateCallback);
            }
        }
    }

    public void setAdCardClosedStateCallback(Callback<Boolean> callback) {
        this.mAdCardClosedStateCallback = callback;
    }

    public void setAdCardShowedCallback(Callback<Boolean> callback) {
        this.mAdCardShowedStateCallback = callback;
    }

    /**
     * True blocks further reveals; false allows one more.
     */
    public void setShowed(boolean showed) {
        this.mIsShowed = showed;
    }

    public void dismissCardView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only an AdCardView can be dismissed. Other AdView types and a null view, for which
        // instanceof is false, are left alone, and mIsShowed is not touched.
        if (mADView != null & mADView instanceof AdCardView) {
            ((AdCardView) mADView).dismissCard();
        }
    }

    /**
     * This is checked on each setProgress call, so a change applies from the next tick.
     */
    public void setFullScreen(boolean isFullscreen) {
        this.mIsFullscreen = isFullscreen;
    }

    public void setPlayerProgressListener(AdStateListeners.PlayerProgressListener listener) {
        this.mPlayerProgressListener = listener;
    }
}
