/*
 * Shows the end-of-playback overlay: it stays hidden until the control layer reports that playback
 * completed, then shows itself unless a mask view takes over. The constructors inflate the layout
 * and set up the web view. The host then injects the player context, mask proxy, full-screen web
 * view and back component through setters, and calls attach with a ControlWrapper, which the
 * play-state callbacks and click handling use directly. updateUIData picks one of two layouts
 * depending on whether an end-mask URL exists: a web view plus a small replay button, or a
 * full-screen replay button. mUrl is shared by updateUIData, loadEndMaskContent and web-view crash
 * recovery.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.deviceinfo.DeviceInfoView;
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.component.util.FeedbackHelper;
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper;
import com.dradenor.sdk.player.ui.model.InteractiveDataConvertUtils;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerRightPanelData;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;
import com.dradenor.sdk.player.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import org.jetbrains.annotations.NotNull;

import ui.ToastUtil;

public class CompleteView extends FrameLayout implements IControlComponent, IBaseVideoSizeContainer, View.OnClickListener, IWebViewWidget {
    /**
     * Passed to every PatchProxy.proxy call; when the proxy reports isSupported, the method
     * returns at once (with the proxy's result if it has one) instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When set, the back button delegates to this instead of finishing the hosting activity.
     */
    private BackComponent mBackComponent;
    private ImageView mBackPlayer;
    private ControlWrapper mControlWrapper;
    private DeviceInfoView mDeviceInfoView;
    /**
     * Target for the feedback page; while it is null, a report click ends after the feedback-state
     * check.
     */
    private FullScreenWebView mFullScreenWebView;
    private LinearLayout mLLFullScreenReplay;
    private LinearLayout mLLReplay;
    private LinearLayout mLLReport;
    private View mLlTitleContainer;
    /**
     * Consulted on completion; if it shows or is already showing a mask, this view stays hidden.
     */
    private MaskViewProxy mMaskViewProxy;
    private PlayerContext mPlayerContext;
    private LinearLayout mTitleContainer;
    /**
     * Last end-mask URL loaded here or posted to the right panel; onRenderCrash reloads it into
     * the replacement web view.
     */
    private String mUrl;
    /**
     * Reassigned by onRenderCrash, so other code should always read the field rather than keep its
     * own reference.
     */
    private LifeCycleCacheHybridWebView mWebView;

    public CompleteView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Returns null while no PlayerContext has been set; callers check this and fetch the bean
     * again on each use rather than caching it.
     */
    private MultipleVideoBean getVideoBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52783, new Class[0], MultipleVideoBean.class);
        if (proxy.isSupported) {
            return (MultipleVideoBean) proxy.result;
        }
        PlayerContext playerContext = this.mPlayerContext;
        if (playerContext == null) {
            return null;
        }
        return playerContext.getMultipleVideoBean();
    }

    /**
     * The view starts GONE and clickable, so that while it is shown, touches stop here instead of
     * reaching the player views beneath it.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setClickable(true);
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_complete_view, this, true);
        this.mTitleContainer = findViewById(R.id.title_container);
        this.mLlTitleContainer = findViewById(R.id.ll_title_container_mono);
        this.mWebView = findViewById(R.id.web_view);
        WebViewInitHelper.setWebViewTransparentBackground(this.mWebView);
        // The cast requires the view to be built with a ZybBaseActivity context; any other context
        // throws ClassCastException here, during construction.
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), this.mWebView, this);
        this.mLLFullScreenReplay = findViewById(R.id.ll_full_screen_replay);
        findViewById(R.id.ll_full_screen_replay_button).setOnClickListener(this);
        this.mBackPlayer = findViewById(R.id.back_button);
        this.mBackPlayer.setOnClickListener(this);
        this.mLLReport = findViewById(R.id.ll_report);
        this.mLLReport.setOnClickListener(this);
        this.mLLReplay = findViewById(R.id.ll_replay);
    }

    /**
     * Used for interactive videos only: instead of loading the URL into this view's web view, it
     * posts a VideoPlayerRightPanelData carrying the URL to the activity's VideoPlayerViewModel.
     * If the context is not a FragmentActivity, or no view model exists, only mUrl is updated.
     */
    private void loadEndMaskContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52785, new Class[0], Void.TYPE).isSupported || getVideoBean() == null) {
            return;
        }
        this.mUrl = getVideoBean().getPlayEndSvipMaskUrl();
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            if (VideoPlayerViewModel.get(fragmentActivity) != null) {
                VideoPlayerViewModel.get(fragmentActivity).getVideoPlayerRightPanelData().postValue(new VideoPlayerRightPanelData(3, this.mUrl, false));
            }
        }
    }

    /**
     * Null is ignored. The view is removed from any old parent first, because a view with a parent
     * can't be added again. Index 0 makes it the first child of the title container. Call this
     * before attach, since attach forwards the wrapper only to a device view that is already set.
     */
    public void addDeviceInfoView(DeviceInfoView deviceInfoView) {
        if (PatchProxy.proxy(new Object[]{deviceInfoView}, this, changeQuickRedirect, false, 52780, new Class[]{DeviceInfoView.class}, Void.TYPE).isSupported || deviceInfoView == null) {
            return;
        }
        this.mDeviceInfoView = deviceInfoView;
        ViewUtil.removeParentView(deviceInfoView);
        this.mTitleContainer.addView(deviceInfoView, 0, new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        if (PatchProxy.proxy(new Object[]{controlWrapper}, this, changeQuickRedirect, false, 52774, new Class[]{ControlWrapper.class}, Void.TYPE).isSupported) {
            return;
        }
        // The device info view gets the same wrapper, so it can read player state.
        DeviceInfoView deviceInfoView = this.mDeviceInfoView;
        if (deviceInfoView != null) {
            deviceInfoView.attach(controlWrapper);
        }
        this.mControlWrapper = controlWrapper;
    }

    @Override
    public CacheHybridWebView getWebView() {
        return this.mWebView;
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registering here pairs with the unregister in onDetachedFromWindow, so the battery
        // receiver lives only while the view is in a window.
        super.onAttachedToWindow();
        DeviceInfoView deviceInfoView = this.mDeviceInfoView;
        if (deviceInfoView != null) {
            deviceInfoView.registerBatteryReceiver();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52786, new Class[]{View.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        // Back delegates to the back component if one is set; otherwise the activity found from
        // the context is finished, unless it is missing or already finishing.
        if (view.getId() == R.id.back_button) {
            BackComponent backComponent = this.mBackComponent;
            if (backComponent != null) {
                backComponent.onBackPressed();
                return;
            }
            Activity scanForActivity = PlayerUtils.scanForActivity(getContext());
            if (scanForActivity == null || scanForActivity.isFinishing()) {
                return;
            }
            scanForActivity.finish();
        } else if (view.getId() == R.id.ll_report) {
            if (getVideoBean() == null) {
                return;
            }
            // When feedback for this video and tid is no longer allowed, a toast says feedback was
            // already submitted and no page opens.
            if (!FeedbackHelper.checkFeedBackEnabledState(getVideoBean().getVideoId(), getVideoBean().getTid())) {
                ToastUtil.showToast("该视频已提交反馈");
                return;
            }
            FullScreenWebView fullScreenWebView = this.mFullScreenWebView;
            if (fullScreenWebView == null) {
                return;
            }
            // The full-screen web view is shown before the feedback URL is loaded into it.
            fullScreenWebView.showView();
            this.mFullScreenWebView.loadUrl(getVideoBean().getFeedBackUrl());
        } else if (view.getId() != R.id.ll_full_screen_replay_button && view.getId() != R.id.ll_replay) {
        } else {
            // Reached from either replay control. ll_replay only has this listener while an
            // end-mask URL exists (see updateUIData).
            this.mControlWrapper.replay(true);
        }
    }

    @Override // android.view.View
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 52782, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        // Rotation changes the video size and cutout, so the horizontal margins are recomputed.
        updateLayoutParamsBaseVideoSize();
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        DeviceInfoView deviceInfoView = this.mDeviceInfoView;
        if (deviceInfoView != null) {
            deviceInfoView.unRegisterBatteryReceiver();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // The boolean is boxed as a Byte (1 or 0) for the proxy. Only unlocking refreshes the
        // system time; locking returns here.
        if (PatchProxy.proxy(new Object[]{new Byte(isLocked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52779, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || isLocked) {
            return;
        }
        DeviceInfoView deviceInfoView = this.mDeviceInfoView;
        if (deviceInfoView != null) {
            deviceInfoView.updateSysTime();
        }
    }

    @Override
    public void onPlayStateChanged(VideoViewState videoViewState) {
        if (PatchProxy.proxy(new Object[]{videoViewState}, this, changeQuickRedirect, false, 52775, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rendering start only adjusts margins. Every other state except playback-completed hides
        // the overlay, so starting a replay dismisses it.
        if (videoViewState == VideoViewState.STATE_RENDERING_START) {
            updateLayoutParamsBaseVideoSize();
        } else if (videoViewState != VideoViewState.STATE_PLAYBACK_COMPLETED) {
            setVisibility(View.GONE);
        } else {
            // The current position is logged as a decimal string.
            MediaNLogManager.videoCommonLog("PlayerSDK_Function_playfinished", getVideoBean(), mControlWrapper.getCurrentPosition() + "");
            MaskViewProxy maskViewProxy = this.mMaskViewProxy;
            // A shown (or newly shown) mask view takes the place of the completion view
            if (maskViewProxy != null && (maskViewProxy.isMaskViewShow() || this.mMaskViewProxy.tryShowMaskView((int) mControlWrapper.getCurrentPosition()))) {
                return;
            }
            setVisibility(View.VISIBLE);
            // Interactive videos hide the title and full-screen replay and hand the end-mask URL
            // to the right panel instead of the inline web view.
            if (InteractiveDataConvertUtils.isInteractiveVideo(getVideoBean())) {
                ViewUtil.hideView(this.mLlTitleContainer);
                ViewUtil.hideView(this.mLLFullScreenReplay);
                loadEndMaskContent();
            }
            // The back button is visible only in full screen; onPlayerStateChanged keeps it in
            // step afterwards.
            this.mBackPlayer.setVisibility(mControlWrapper.isFullScreen() ? View.VISIBLE : View.GONE);
            DeviceInfoView deviceInfoView = this.mDeviceInfoView;
            if (deviceInfoView != null) {
                deviceInfoView.updateSysTime();
                this.mDeviceInfoView.updateNetType();
            }
            // Moves this view to the top of its parent's z-order, so it draws above the other
            // player components.
            bringToFront();
        }
    }

    @Override
    public void onPlayerStateChanged(VideoViewState videoViewState) {
        if (PatchProxy.proxy(new Object[]{videoViewState}, this, changeQuickRedirect, false, 52778, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // States other than full screen and normal leave the back button unchanged.
        if (videoViewState == VideoViewState.PLAYER_FULL_SCREEN) {
            this.mBackPlayer.setVisibility(View.VISIBLE);
        } else if (videoViewState != VideoViewState.PLAYER_NORMAL) {
        } else {
            this.mBackPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onRenderCrash(CacheHybridWebView cacheHybridWebView) {
        // Replaces the crashed web view, applies the same background and config as initView, and
        // reloads mUrl. Returning true reports the crash as handled.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cacheHybridWebView}, this, changeQuickRedirect, false, 52772, new Class[]{CacheHybridWebView.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mWebView = WebViewInitHelper.replaceWebView((LifeCycleCacheHybridWebView) cacheHybridWebView);
        WebViewInitHelper.setWebViewTransparentBackground(this.mWebView);
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), this.mWebView, this);
        reloadUrlWhenCrash(this.mUrl);
        return true;
    }

    @Override
    public void reloadUrlWhenCrash(String url) {
        // Nothing loads when the URL is empty, for example when no end-mask URL was ever stored in
        // mUrl.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 52773, new Class[]{String.class}, Void.TYPE).isSupported || this.mWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        this.mWebView.loadUrl(url);
    }

    public void setBackComponent(@NotNull BackComponent backComponent) {
        this.mBackComponent = backComponent;
    }

    public void setFullScreenWebView(@NotNull FullScreenWebView fullScreenWebView) {
        this.mFullScreenWebView = fullScreenWebView;
    }

    public void setMaskViewProxy(@NotNull MaskViewProxy maskViewProxy) {
        this.mMaskViewProxy = maskViewProxy;
    }

    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        this.mPlayerContext = playerContext;
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Margin is the helper's video-size margin plus 16dp. For example, if the helper returns
        // 40px at density 3, then 40 + 48 = 88px is applied on both sides of each of the three
        // views.
        int marginH = ComponentLayoutHelper.getBaseVideoSizeMarginH(getContext(), mControlWrapper.getVideoSize(), mControlWrapper.hasCutout()) + PlayerScreenUtil.dp2px(getContext(), 16.0f);
        ComponentLayoutHelper.setMarginHorizontal(this.mTitleContainer, marginH, marginH);
        ComponentLayoutHelper.setMarginHorizontal(this.mWebView, marginH, marginH);
        ComponentLayoutHelper.setMarginHorizontal(this.mLLFullScreenReplay, marginH, marginH);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation animation) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    /**
     * Call after setPlayerContext. Without a video bean or a router, no visibility is changed.
     */
    public void updateUIData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52784, new Class[0], Void.TYPE).isSupported || getVideoBean() == null) {
            return;
        }
        IPlayerUIRouter iPlayerUIRouter = (IPlayerUIRouter) android.support.v4.media.RouterAndAppendHelper.b(IPlayerUIRouter.class);
        if (iPlayerUIRouter == null) {
            return;
        }
        // With no end-mask URL, only the full-screen replay is shown, and the small replay button
        // loses its listener so it can't trigger replay.
        if (TextUtils.isEmpty(getVideoBean().getPlayEndSvipMaskUrl())) {
            ViewUtil.hideView(this.mWebView);
            ViewUtil.hideView(this.mLLReplay);
            this.mLLReplay.setOnClickListener(null);
            ViewUtil.showView(this.mLLFullScreenReplay);
        } else {
            ViewUtil.hideView(this.mLLFullScreenReplay);
            ViewUtil.showView(this.mWebView);
            ViewUtil.showView(this.mLLReplay);
            this.mLLReplay.setOnClickListener(this);
            // For interactive videos the URL isn't loaded here; loadEndMaskContent posts it on
            // completion instead.
            if (!InteractiveDataConvertUtils.isInteractiveVideo(getVideoBean())) {
                this.mUrl = getVideoBean().getPlayEndSvipMaskUrl();
                this.mWebView.loadUrl(this.mUrl);
            }
        }
        // The report entry is shown only to a logged-in user whose video has a feedback URL;
        // showing it logs an exposure event.
        if (!iPlayerUIRouter.isLogin() || TextUtils.isEmpty(getVideoBean().getFeedBackUrl()) || this.mLLReport == null) {
            ViewUtil.hideView(this.mLLReport);
            return;
        }
        ViewUtil.showView(this.mLLReport);
        if (getVideoBean() != null) {
            MediaNLogManager.videoCommonLog("PlayerSDK_Feedback_Comment_Show", getVideoBean());
        }
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    @Override
    public View getView() {
        // The controller adds the view returned here to its layout, so the component is itself the
        // view.
        return this;
    }
}
