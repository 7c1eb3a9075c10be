/*
 * A FrameLayout overlay that shows either a loading animation or an error panel over the player,
 * driven by showPlayStatus. The constructors inflate its layout and find both panels at once, so
 * it is usable right after construction. Each showPlayStatus call records the status and resets
 * the overlay to visible with both panels hidden. It then shows the matching panel, or hides the
 * whole overlay for STATUS_HIDE, and reports the status to the StatusListener. A tap on the error
 * panel is forwarded to the retry listener given in setListener.
 */
package com.baidu.homework.common.video.multiple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.video.multiple.util.LoadingAnimationHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class MNPlayerStatusLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusListener mChangeListener;

    /**
     * 播放组件状态
     */
    public enum PlayerStatus {
        STATUS_HIDE, //隐藏
        STATUS_LOADING, //加载中
        STATUS_ERROR; //报错

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private PlayerStatus mPlayerSurfaceStatus = PlayerStatus.STATUS_HIDE;

    private LinearLayout mPlayLoadingLayout;
    private LinearLayout mPlayErrorLayout;
    private ImageView mPlayErrorView;

    private OnClickListener mRetryListener;


    //普通教学
    public static final int DEFAULT_TEACHING_TYPE = 0;
    //小学数学教学
    public static final int PRIMARY_MATH_TEACHING_TYPE = 1;
    private int mTeachingType;


    public MNPlayerStatusLayout(Context context) {
        super(context);
        initView();
    }

    public MNPlayerStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.mn_playback_status_layout, this);
        mPlayLoadingLayout = findViewById(R.id.ll_playback_loading_view);
        mPlayErrorLayout = findViewById(R.id.ll_playback_error_view);
        mPlayErrorView = mPlayErrorLayout.findViewById(com.dradenor.sdk.player.R.id.iv_playback_error_view);

        mPlayErrorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A View keeps one click listener, so this one, set last, handles taps on the error panel.
        // It calls the retry listener only if one is set.
        mPlayErrorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18591, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        });
    }

    /**
     * Either listener may be null. Both are read when an event happens, so they can be replaced at
     * any time.
     */
    public void setListener(OnClickListener clickListener, StatusListener changeListener) {
        mRetryListener = clickListener;
        mChangeListener = changeListener;
    }

    public PlayerStatus getStatus() {
        return mPlayerSurfaceStatus;
    }

    public void showPlayStatus(PlayerStatus playerSurfaceStatus) {
        if (PatchProxy.proxy(new Object[]{playerSurfaceStatus}, this, changeQuickRedirect, false, 18590, new Class[]{PlayerStatus.class}, Void.TYPE).isSupported) {
            return;
        }

        mPlayerSurfaceStatus = playerSurfaceStatus;
        LottieAnimationView progressView = findViewById(R.id.iv_playback_loading_view);
        LoadingAnimationHelper spinAnimator = new LoadingAnimationHelper();

        // Resetting to visible with both panels gone means each case only has to show its own
        // panel. The status must not be null: a switch on null throws NullPointerException, after
        // the field and these visibilities have already changed.
        setVisibility(VISIBLE);
        mPlayErrorLayout.setVisibility(GONE);
        mPlayLoadingLayout.setVisibility(GONE);

        switch (playerSurfaceStatus) {
            case STATUS_HIDE: {
                spinAnimator.cancelLoading();
                // STATUS_HIDE hides the whole overlay, not just its panels, unlike
                // MNPlayerSurfaceStatusLayout.
                setVisibility(GONE);
            }
            break;
            case STATUS_LOADING: {
                //只显示loading
                spinAnimator.startLoadingAnimation(progressView, getContext());
                mPlayLoadingLayout.setVisibility(VISIBLE);
            }
            break;
            case STATUS_ERROR: {
                mPlayErrorLayout.setVisibility(VISIBLE);
                spinAnimator.cancelLoading();
            }
            break;
            default:
                break;
        }

        // The listener is told after the views are updated, on every call, including a repeat of
        // the current status.
        if (mChangeListener != null) {
            mChangeListener.onStatusChanged(playerSurfaceStatus);
        }

    }


    public interface StatusListener {
        void onStatusChanged(PlayerStatus playerSurfaceStatus);
    }
}
