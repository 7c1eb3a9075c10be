/*
 * Shows a one-time floating feedback prompt over a video player and opens a feedback page when it
 * is tapped. The player drives it through control-component callbacks. setProgress compares the
 * progress ratio with the video's rate and, on the first call that passes, shows the prompt, sets
 * a preference flag and schedules a fade-out. Play-state changes either hide the prompt or refit
 * its side margins. Video data comes from the PlayerContext and the feedback page from the
 * FullScreenWebView, both supplied through setters, while attach supplies the ControlWrapper that
 * margin updates read. Many methods first consult PatchProxy and return early when it reports the
 * call as handled.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.component.util.FeedbackHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.preference.PlayerPreference;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.util.PlayerScreenUtil;

import org.jetbrains.annotations.NotNull;

import ui.ToastUtil;

public class TitleReportGuideView extends FrameLayout implements IControlComponent, IBaseVideoSizeContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by attach; updateLayoutParamsBaseVideoSize dereferences it, so attach must come before
     * rendering starts or the configuration changes.
     */
    private ControlWrapper mControlWrapper;
    /**
     * The inflated clickable prompt container whose margins are adjusted; the outer view itself
     * carries visibility and alpha.
     */
    private RelativeLayout mGuideLayout;

    public TitleReportGuideView(@NonNull Context context) {
        this(context, null);
    }

    public TitleReportGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once for every construction
     * path.
     */
    public TitleReportGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts hidden; showRateGuide is the only place in this view that makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.scanhw_player_video_rate_guide_layout, this, true);
        mGuideLayout = findViewById(R.id.rl_media_feed_back_layout);
        mGuideLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 53002, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (TitleReportGuideView.this.getVideoBean() != null) {
                    MediaNLogManager.videoCommonLog("PlayerSDK_Feedback_Comment_Click", TitleReportGuideView.this.getVideoBean());
                }
                // A null bean skips the toast branch and falls through to the web-view branch,
                // which also requires a non-null bean, so a tap with no bean does nothing beyond
                // the skipped logging.
                if (TitleReportGuideView.this.getVideoBean() != null && !FeedbackHelper.checkFeedBackEnabledState(TitleReportGuideView.this.getVideoBean().getVideoId(), TitleReportGuideView.this.getVideoBean().getTid())) {
                    ToastUtil.showToast("\u8be5\u89c6\u9891\u5df2\u63d0\u4ea4\u53cd\u9988");
                } else if (TitleReportGuideView.this.mFullScreenWebView != null && TitleReportGuideView.this.getVideoBean() != null && !TextUtils.isEmpty(TitleReportGuideView.this.getVideoBean().getFeedBackUrl())) {
                    TitleReportGuideView.this.mFullScreenWebView.showView();
                    TitleReportGuideView.this.mFullScreenWebView.loadUrl(TitleReportGuideView.this.getVideoBean().getFeedBackUrl());
                }
            }
        });
        // Adding 0.5f before the int cast rounds to nearest, e.g. 13.6 px becomes 14.1 and
        // truncates to 14; the top margin is that size plus 8 dp converted to pixels.
        int dimension = (int) (getResources().getDimension(R.dimen.scanhw_player_text_small_size_s13) + 0.5f);
        ViewGroup.LayoutParams layoutParams = mGuideLayout.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).topMargin = dimension + PlayerScreenUtil.dp2px(getContext(), 8);
        mGuideLayout.setLayoutParams(layoutParams);
    }

    @Override // com.dradenor.sdk.player.controller.IControlComponent
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.mControlWrapper = controlWrapper;
    }

    @Override // com.dradenor.sdk.player.controller.IControlComponent
    public View getView() {
        return this;
    }

    @Override // com.dradenor.sdk.player.controller.IControlComponent
    public void onVisibilityChanged(boolean z, Animation animation) {
    }

    @Override // com.dradenor.sdk.player.controller.IControlComponent
    public void onPlayStateChanged(VideoViewState videoViewState) {
        if (PatchProxy.proxy(new Object[]{videoViewState}, this, changeQuickRedirect, false, 52995, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // States before playback, errors and completion hide the prompt at once; rendering start
        // only refits margins and never shows it.
        switch (videoViewState) {
            case STATE_IDLE:
            case STATE_START_ABORT:
            case STATE_PREPARING:
            case STATE_PREPARED:
            case STATE_ERROR:
            case STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                return;
            case STATE_RENDERING_START:
                updateLayoutParamsBaseVideoSize();
                return;
            default:
                return;
        }
    }

    @Override // com.dradenor.sdk.player.controller.IControlComponent
    public void onPlayerStateChanged(VideoViewState videoViewState) {
    }

    @Override // com.dradenor.sdk.player.controller.IControlComponent
    public void setProgress(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 52996, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Called on every progress update, so showRateGuide must stay cheap and guard its own
        // one-time behaviour.
        showRateGuide(i, i2);
    }

    private void showRateGuide(int i, int i2) {
        // Returns without showing when there is no bean, the member type is not 0, or no feedback
        // URL exists, since a tap would then have nothing to open.
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 52997, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || getVideoBean() == null || getVideoBean().getMemberType() != 0 || getVideoBean() == null || TextUtils.isEmpty(getVideoBean().getFeedBackUrl())) {
            return;
        }
        // Shown only once, after the progress ratio passes the video's configured rate
        if (!PreferenceHelper.getBoolean(PlayerPreference.KEY_USER_RATE_GUIDE_SHOW) && i2 * 1.0f / i > NumberParseUtils.parseFloat(getVideoBean().getVideoRate())) {
            // The ratio is the second argument over the first in float arithmetic, so a first
            // argument of 0 yields infinity or NaN rather than an exception. bringToFront keeps
            // the prompt above sibling components.
            bringToFront();
            setVisibility(VISIBLE);
            // After 5000 ms the whole view fades from alpha 1 to 0 over 200 ms and is then set
            // GONE in onAnimationEnd.
            postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53003, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(TitleReportGuideView.this, "alpha", 1.0f, 0.0f);
                    ofFloat.setDuration(200L);
                    ofFloat.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            TitleReportGuideView.this.setVisibility(GONE);
                        }
                    });
                    ofFloat.start();
                }
            }, 5000L);
            // The flag is written right after scheduling, so later setProgress calls fail the
            // preference check and the prompt is not shown again.
            PreferenceHelper.setBoolean(PlayerPreference.KEY_USER_RATE_GUIDE_SHOW, true);
            if (getVideoBean() != null) {
                MediaNLogManager.videoCommonLog("PlayerSDK_Feedback_Float_Show", getVideoBean());
            }
        }
    }

    @Override // com.dradenor.sdk.player.controller.IControlComponent
    public void onLockStateChanged(boolean z) {
    }

    @Override // android.view.View
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 52999, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass is called before margins are recomputed so the view sees the new
        // configuration first.
        super.onConfigurationChanged(configuration);
        updateLayoutParamsBaseVideoSize();
    }

    @Override // com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer
    public void updateLayoutParamsBaseVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The margin is the helper's value for the current video size and cutout plus 4 dp,
        // applied equally to left and right.
        int baseVideoSizeMarginH = ComponentLayoutHelper.getBaseVideoSizeMarginH(getContext(), this.mControlWrapper.getVideoSize(), this.mControlWrapper.hasCutout()) + PlayerScreenUtil.dp2px(getContext(), 4);
        ComponentLayoutHelper.setMarginHorizontal(this.mGuideLayout, baseVideoSizeMarginH, baseVideoSizeMarginH);
    }

    /**
     * Source of the current video bean; until setPlayerContext is called, getVideoBean returns
     * null and the prompt never shows.
     */
    private PlayerContext mPlayerContext;

    public void setFullScreenWebView(@NotNull FullScreenWebView fullScreenWebView) {
        this.mFullScreenWebView = fullScreenWebView;
    }

    /**
     * Target for tapped prompts; if never set, taps only log and may toast.
     */
    private FullScreenWebView mFullScreenWebView;

    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        this.mPlayerContext = playerContext;
    }

    /**
     * Reads the bean fresh on each call rather than caching it, so a PlayerContext whose bean
     * changes is reflected on the next progress or click.
     */
    private MultipleVideoBean getVideoBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53000, new Class[0], MultipleVideoBean.class);
        if (proxy.isSupported) {
            return (MultipleVideoBean) proxy.result;
        }
        PlayerContext playerContext = this.mPlayerContext;
        if (playerContext == null) {
            return null;
        }
        return playerContext.getMultipleVideoBean();
    }
}
