/*
 * Holds one ad card inside an inflated frame and decides from playback progress when to reveal it.
 * bindView gets an ad view from AdViewFactory, passing true as the third argument, and adds it
 * full-size to the frame. setProgress or notifyShowView then reveal the card once ProgressTrigger
 * agrees, in the style the bound state listener chooses. mIsShowed limits this to one reveal until
 * setShowed or onFullScreenExit clears it, and onFullScreenExit also releases the ad view. While
 * mIsList is set, progress is ignored.
 */
package com.baidu.homework.activity.videos.video.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.videos.video.listener.AdStateListeners;
import com.baidu.homework.activity.videos.video.widget.ad.trigger.ProgressTrigger;
import com.baidu.homework.base.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.nativ.ADXAdItem;
import com.syronix.knowledge.R;

public class LandscapeVideoADView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = LandscapeVideoADView.class.getSimpleName();

    private Context mContext;
    /**
     * Frame found in the inflated layout; it holds the bound ad view, and onFullScreenExit empties
     * it.
     */
    private FrameLayout mRootView;

    // 是否展示标识
    private boolean mIsShowed;

    /**
     * When true, setProgress returns at once, so progress never reveals the card.
     */
    private boolean mIsList;

    // 广告
    private AdView mADView;

    /**
     * Set by bindView; it picks how the card is revealed, and while it is null no reveal happens.
     */
    private AdStateListeners.AdViewStateListener mADViewStateListener;

    // 卡片展现时回调
    private Callback<Boolean> mAdCardShowedCallback;

    // 卡片关闭时回调
    private Callback<Boolean> mAdCardClosedCallback;

    public LandscapeVideoADView(Context context) {
        this(context, null);
    }

    public LandscapeVideoADView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandscapeVideoADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // When PatchProxy reports the call as supported for changeQuickRedirect, the body below is
        // skipped; the same guard opens the other methods.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11128, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.video_ad_view_layout, this, true);
        // find view.
        mRootView = findViewById(com.kwad.sdk.R.id.root);
    }

    /**
     * Reveals the card only when all of these hold: mIsList is false,
     * ProgressTrigger.shouldShow(i, i2) is true, mIsShowed is false and a state listener is bound.
     * Qualifying ticks after the reveal are ignored until the flag is reset.
     */
    public void setProgress(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 11129, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mIsList) {
            return;
        }
        if (ProgressTrigger.shouldShow(i, i2) && !mIsShowed) {
            if (mADViewStateListener != null) {
                // skipAnimation chooses a plain reveal, narrowed to the logo alone when isLogoOnly
                // is also true; otherwise the animated reveal runs.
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
        if (PatchProxy.proxy(new Object[]{new Integer(pos), new Integer(duration)}, this, changeQuickRedirect, false, 11130, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates unchanged, so every guard in setProgress applies.
        setProgress(pos, duration);
    }

    /**
     * 展现底部卡片
     */
    private void showView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no ad view bound nothing shows and mIsShowed stays false, so a later tick can try
        // again; the two reveal methods below behave the same way.
        if (mADView != null) {
            mADView.show();

            if (mAdCardShowedCallback != null) {
                mAdCardShowedCallback.callback(true);
            }
            mIsShowed = true;
        }
    }

    /**
     * 展现底部卡片带动画
     */
    private void animatorShowView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mADView != null) {
            mADView.showWithAnimation();

            if (mAdCardShowedCallback != null) {
                mAdCardShowedCallback.callback(true);
            }
            mIsShowed = true;
        }
    }

    /**
     * 展现卡片左键logo
     */
    private void showLogoView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mADView != null) {
            mADView.showLogo();

            if (mAdCardShowedCallback != null) {
                mAdCardShowedCallback.callback(true);
            }
            mIsShowed = true;
        }
    }

    public void onFullScreenExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the flag lets a newly bound card reveal again; the frame is emptied before the
        // ad view is released.
        mIsShowed = false;
        // remove old view
        mRootView.removeAllViews();

        if (mADView != null) {
            mADView.release();
            // Nulling the field turns the reveal methods and a repeated call into no-ops until
            // bindView runs again.
            mADView = null;
        }
    }

    /**
     * Adds to the frame without removing anything, so it expects the empty state of a fresh view
     * or one left by onFullScreenExit.
     */
    public void bindView(ADXAdItem adItem, AdStateListeners.AdViewStateListener adViewStateListener) {
        if (PatchProxy.proxy(new Object[]{adItem, adViewStateListener}, this, changeQuickRedirect, false, 11135, new Class[]{ADXAdItem.class, AdStateListeners.AdViewStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // 外层状态监听器
        this.mADViewStateListener = adViewStateListener;
        // 广告
        mADView = AdViewFactory.getInstance().createAdView(mContext, adItem, true);

        // A null result from the factory leaves the frame empty and mADView null, so no later
        // reveal does anything.
        if (mADView != null) {
            // create layout params.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mRootView.addView(mADView.getView(), layoutParams);
            mADView.onAdded();

            // The close callback is handed over only here, so setAdCardClosedStateCallback must be
            // called before bindView to reach this card.
            if (mAdCardClosedCallback != null) {
                mADView.setCloseCallback(mAdCardClosedCallback);
            }
        }
    }

    public void setAdCardShowedCallback(Callback<Boolean> callback) {
        this.mAdCardShowedCallback = callback;
    }

    public void setAdCardClosedStateCallback(Callback<Boolean> callback) {
        this.mAdCardClosedCallback = callback;
    }

    /**
     * True blocks further reveals; false allows one more.
     */
    public void setShowed(boolean showed) {
        this.mIsShowed = showed;
    }

    public void setList(boolean list) {
        this.mIsList = list;
    }
}
