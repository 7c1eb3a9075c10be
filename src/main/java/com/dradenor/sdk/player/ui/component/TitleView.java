/*
 * Shows the player's title bar over the video. It holds a back button, a feedback entry, an SVIP
 * guide bubble and button, an interactive-video title, an optional device info row and a web view
 * in the top-right corner. The player drives it through the IControlComponent callbacks:
 * play-state changes keep it hidden until rendering starts, visibility changes slide it in or out
 * by the title height, and progress ticks are passed to the web page as JSON. updateUIData reads
 * the MultipleVideoBean from the PlayerContext and picks, by member type, whether the web view or
 * the feedback entry is shown. The back, download and web view collaborators are injected through
 * setters and checked for null before use.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
import android.animation.ObjectAnimator;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.BaseVipActivity;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.deviceinfo.DeviceInfoView;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.component.util.FeedbackHelper;
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper;
import com.dradenor.sdk.player.ui.model.InteractiveDataConvertUtils;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter;
import com.dradenor.sdk.player.ui.router.PlayerRouterUtils;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.ui.util.MemberUtils;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;
import com.dradenor.sdk.player.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtil;

/**
 * 标题栏
 */
public class TitleView extends FrameLayout implements IControlComponent, IBaseVideoSizeContainer, View.OnClickListener, IWebViewWidget {

    /**
     * Static hook checked by PatchProxy at the top of most methods. When the proxy reports the
     * call as supported, the method returns early, or returns the proxy's result, and its own body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mBackIv;
    private ImageView mReportIv;
    private LifeCycleCacheHybridWebView mRightTopControlWebView;
    private DeviceInfoView mDeviceInfoView;
    // 反馈 入口
    private LinearLayout mLLReport;
    private TextView mBtnSVIPKnowledge;
    // svip引导浮层
    private TextView mTvSVipGuide;
    // 互动视频的title
    private TextView mTvInteractiveTitle;
    /**
     * Last URL loaded into the top-right web view. onRenderCrash reloads this URL after it swaps
     * in a new web view.
     */
    private String mUrl;
    /**
     * Starts as the default string resource. parseSVIPRightMaskJson may overwrite it with the
     * "buttonContent" value, which is empty if that key is absent.
     */
    private String mSVIPButtonContent;
    private String mSVIPRightMask;
    private String mSVIPRightMaskUrl;
    /**
     * Set only when rendering starts, and nothing in this class clears it. Until then,
     * onVisibilityChanged(true) will not reveal the bar.
     */
    private boolean isRender;
    /**
     * Makes sure the SVIP-bubble show log is sent once per view instance, even though updateUIData
     * may run many times.
     */
    private boolean isSVIPGuideLogShow;
    private TextView mReportTv;
    private ControlWrapper mControlWrapper;
    private PlayerContext mPlayerContext;
    private LinearLayout mTitleContainer;
    private HalfScreenWebView mHalfScreenWebView;
    private FullScreenWebView mFullScreenWebView;
    private DownloadComponent mDownloadComponent;
    private BackComponent mBackComponent;

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // initView runs from the three-argument constructor, so the two shorter constructors reach
        // it through chaining.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and findViewById can locate them right away.
        LayoutInflater.from(getContext()).inflate(R.layout.bdmediaui_titleview, this, true);
        mTitleContainer = findViewById(R.id.bdmediaui_title_container);
        mBackIv = findViewById(R.id.bdmediaui_back_iv);
        mBackIv.setOnClickListener(this);

        mLLReport = findViewById(R.id.bdmediaui_videofeedback_report_ll);
        mLLReport.setOnClickListener(this);
        mReportIv = findViewById(R.id.bdmediaui_videofeedback_report_iv);
        mReportTv = findViewById(R.id.bdmediaui_videofeedback_report_tv);

        mBtnSVIPKnowledge = findViewById(R.id.bdmediaui_svip_btn_knowledge);
        mSVIPButtonContent = getResources().getString(R.string.svip_rightmask_button_text_default);
        mRightTopControlWebView = findViewById(R.id.bdmediaui_webview);
        mTvSVipGuide = findViewById(R.id.bdmediaui_svip_bubble_tv);
        mTvInteractiveTitle = findViewById(R.id.bdmediaui_interactive_video_title);
        WebViewInitHelper.setWebViewTransparentBackground(mRightTopControlWebView);
        // The context is cast to ZybBaseActivity, so this view must be built with such an activity
        // as its context, or a ClassCastException is thrown here.
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), mRightTopControlWebView, this);
    }

    public void addDeviceInfoView(DeviceInfoView deviceInfoView) {
        if (PatchProxy.proxy(new Object[]{deviceInfoView}, this, changeQuickRedirect, false, 53017, new Class[]{DeviceInfoView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (deviceInfoView != null) {
            mDeviceInfoView = deviceInfoView;
            // A view can have only one parent, and addView throws if it already has one, so the
            // device info view is first detached from wherever it was.
            ViewUtil.removeParentView(mDeviceInfoView);
            // Index 0 puts the device info row before the other children of the title container,
            // at full width.
            mTitleContainer.addView(mDeviceInfoView, 0, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        if (PatchProxy.proxy(new Object[]{controlWrapper}, this, changeQuickRedirect, false, 53007, new Class[]{ControlWrapper.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mDeviceInfoView != null) {
            mDeviceInfoView.attach(controlWrapper);
        }
        // Other callbacks, such as onPlayerStateChanged and updateLayoutParamsBaseVideoSize, read
        // this wrapper. onPlayerStateChanged dereferences it without a null check, so attach must
        // come first.
        this.mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), anim}, this, changeQuickRedirect, false, 53008, new Class[]{Boolean.TYPE, Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Becoming visible refreshes the time and network type, and starts battery updates. Hiding
        // stops them again, so the receiver stays registered only while the bar is shown.
        if (isVisible) {
            if (mDeviceInfoView != null) {
                mDeviceInfoView.updateSysTime();
                mDeviceInfoView.updateNetType();
                mDeviceInfoView.registerBatteryReceiver();
            }
            // Before the first frame renders, the bar stays hidden even if the controller asks to
            // show it.
            if (isRender) {
                setVisibility(VISIBLE);
                showView();
            }
        } else {
            hideView();
            if (mDeviceInfoView != null) {
                mDeviceInfoView.unRegisterBatteryReceiver();
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Also unregisters the battery receiver here, in case the view leaves the window while
        // still visible.
        super.onDetachedFromWindow();
        if (mDeviceInfoView != null) {
            mDeviceInfoView.unRegisterBatteryReceiver();
        }
    }

    private void hideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Slides the bar upward by its title-height dimension. For example, if that dimension is
        // 44 px, translationY animates from 0 to -44 over 300 ms. The view stays VISIBLE, only
        // offset.
        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "translationY", 0.0f, -getResources().getDimension(R.dimen.bdmediaui_title_height));
        oa.setDuration(300);
        oa.start();
    }

    private void showView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is the reverse of hideView: translationY goes from minus the title height back to 0
        // over 300 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "translationY", -getResources().getDimension(R.dimen.bdmediaui_title_height), 0.0f);
        oa.setDuration(300);
        oa.start();
    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        if (PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 53012, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // States not listed here leave the bar as it is.
        switch (playState) {
            case STATE_IDLE:
            case STATE_START_ABORT:
            case STATE_PREPARING:
            case STATE_PREPARED:
            case STATE_ERROR:
                // GONE removes the bar from layout during setup and error states. showView alone
                // cannot bring it back; a later RENDERING_START or visible callback must set it
                // VISIBLE first.
                setVisibility(GONE);
                break;
            case STATE_RENDERING_START:
                // Margins are recomputed before showing, because the video size may only be known
                // once rendering has begun.
                isRender = true;
                updateLayoutParamsBaseVideoSize();
                setVisibility(VISIBLE);
                showView();
                break;
            case STATE_PLAYBACK_COMPLETED:
                // On completion the bar is only slid away, not set GONE, so a later showView can
                // slide it back without a visibility change.
                hideView();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
        if (PatchProxy.proxy(new Object[]{playerState}, this, changeQuickRedirect, false, 53013, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // After switching between normal and full screen, the bar is re-shown only if the
        // controller is currently showing its components.
        if (playerState == VideoViewState.PLAYER_FULL_SCREEN || playerState == VideoViewState.PLAYER_NORMAL) {
            if (mControlWrapper.isShowing()) {
                showView();
                if (mDeviceInfoView != null) {
                    mDeviceInfoView.updateSysTime();//更新系统时间
                }
            }
        }
    }

    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        mPlayerContext = playerContext;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLocked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53016, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only unlocking refreshes the clock, since while locked the bar is not expected to be on
        // screen.
        if (!isLocked) {
            if (mDeviceInfoView != null) {
                mDeviceInfoView.updateSysTime();//更新系统时间
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        if (PatchProxy.proxy(new Object[]{duration, position}, this, changeQuickRedirect, false, 53014, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Builds a payload such as {"currentTime":5000,"duration":60000} for position 5000 and
        // duration 60000. A JSONException would leave only the keys put so far, and the payload is
        // still sent.
        JSONObject jo = new JSONObject();
        try {
            jo.put("currentTime", position);
            jo.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackProgressToWeb(mRightTopControlWebView, jo);
    }

    // 进度条回调给H5
    private void callbackProgressToWeb(LifeCycleCacheHybridWebView webView, JSONObject jo) {
        if (PatchProxy.proxy(new Object[]{webView, jo}, this, changeQuickRedirect, false, 53015, new Class[]{LifeCycleCacheHybridWebView.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips the call when the web view is missing or destroyed, or has not loaded a first URL
        // yet, so no script runs before a page exists.
        if (webView != null && !webView.isDestroyed() && !TextUtils.isEmpty(webView.getFirstUrl())){
            // The if(window) guard keeps the script from running updateProgress when there is no
            // window object.
            webView.loadUrl("javascript:if(window){updateProgress(" + jo + ")}");
        }
    }

    @Override
    public boolean onRenderCrash(CacheHybridWebView webView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 53005, new Class[]{CacheHybridWebView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The crashed web view is replaced, and the new one needs the same transparent background
        // and configuration as in initView before it can load again.
        mRightTopControlWebView = WebViewInitHelper.replaceWebView((LifeCycleCacheHybridWebView) webView);
        WebViewInitHelper.setWebViewTransparentBackground(mRightTopControlWebView);
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), mRightTopControlWebView, this);
        // Returning true tells the caller that the crash was handled here.
        reloadUrlWhenCrash(mUrl);
        return true;
    }

    @Override
    public void reloadUrlWhenCrash(String webViewUrl) {
        if (PatchProxy.proxy(new Object[]{webViewUrl}, this, changeQuickRedirect, false, 53006, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loads the stored mUrl.
        mRightTopControlWebView.loadUrl(mUrl);
    }

    @Override
    public CacheHybridWebView getWebView() {
        return mRightTopControlWebView;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 53022, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == null) {
            return;
        }
        int id = v.getId();
        // The click listener sits on the feedback container, not on its icon or text, so a tap
        // anywhere in the entry lands here.
        if (id == R.id.bdmediaui_videofeedback_report_ll) {
            if (getVideoBean() != null) {
                MediaNLogManager.videoCommonLog("PlayerSDK_Feedback_Comment_Click", getVideoBean());
                // The click is logged before the check, so it is counted even when feedback was
                // already submitted. If feedback is allowed but no full-screen web view was
                // injected, nothing opens.
                if (FeedbackHelper.checkFeedBackEnabledState(getVideoBean().getVideoId(), getVideoBean().getTid())) {
                    if (mFullScreenWebView != null) {
                        mFullScreenWebView.showView();
                        mFullScreenWebView.loadUrl(getVideoBean().getFeedBackUrl());
                    }
                } else {
                    // Toast telling the user that feedback for this video was already submitted.
                    ToastUtil.showToast("该视频已提交反馈");
                }
            }
        } else if (id == R.id.bdmediaui_back_iv) {
            // An injected BackComponent takes over back handling. Without one, the host activity
            // is found from the context and finished, unless it is already finishing.
            if (mBackComponent != null) {
                mBackComponent.onBackPressed();
            } else {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        } else if (id == R.id.bdmediaui_svip_bubble_tv) {
            // The bubble's listener is set in updateUIData only while the guide is shown, so this
            // branch runs only for a visible bubble.
            if (getVideoBean() != null) {
                PlayerRouterUtils.jumpToUrl(getContext(), getVideoBean().getSvipUrl());
                MediaNLogManager.videoCommonLog("PlayerSDK_SVIPupper_Click", getVideoBean());
                // Before leaving for the SVIP page, the download component and a BaseVipActivity
                // host are flagged. This lets them know a jump is in progress and that resume
                // handling should be blocked.
                if (mDownloadComponent != null) {
                    mDownloadComponent.setJumpPackageState(true);
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity instanceof BaseVipActivity) {
                        ((BaseVipActivity) activity).setBlockResume(true);
                    }
                }
            }
        }
    }

    public void setBackComponent(@NotNull BackComponent backComponent) {
        mBackComponent = backComponent;
    }

    /**
     * 从外部添加反馈层
     */
    public void setFullScreenWebView(@NotNull FullScreenWebView fullScreenWebView) {
        mFullScreenWebView = fullScreenWebView;
    }

    public void setHalfScreenWebView(@NotNull HalfScreenWebView halfScreenWebView) {
        mHalfScreenWebView = halfScreenWebView;
    }

    private MultipleVideoBean getVideoBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53020, new Class[0], MultipleVideoBean.class);
        if (result.isSupported) {
            return (MultipleVideoBean) result.result;
        }
        // Returns null until setPlayerContext is called. Every caller checks for null, either
        // directly or through the helper it passes the bean to.
        return mPlayerContext == null ? null : mPlayerContext.getMultipleVideoBean();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 53019, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Text and icon sizes are re-applied from dimension resources after a configuration
        // change, such as rotation, where these dimensions may resolve differently.
        PlayerScreenUtil.changeTextSize(mReportTv, getResources().getDimension(R.dimen.bdmediaui_titleview_right_textsize));
        PlayerScreenUtil.changeViewSizeDimen(mBackIv, R.dimen.bdmediaui_titleview_right_width, R.dimen.bdmediaui_titleview_right_width);
        PlayerScreenUtil.changeViewSizeDimen(mReportIv, R.dimen.bdmediaui_titleview_right_width, R.dimen.bdmediaui_titleview_right_width);
        updateLayoutParamsBaseVideoSize();
    }

    public void updateUIData() {
        // Does nothing until a PlayerContext with a video bean is set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53021, new Class[0], Void.TYPE).isSupported
                || getVideoBean() == null) {
            return;
        }
        //互动话题
        if (mTvInteractiveTitle != null) {
            // The interactive title shows only for interactive videos that have a non-empty title.
            // Otherwise it is hidden.
            if (InteractiveDataConvertUtils.isInteractiveVideo(getVideoBean()) && !TextUtils.isEmpty(getVideoBean().getTitle())) {
                ViewUtil.showView(mTvInteractiveTitle);
                mTvInteractiveTitle.setText(getVideoBean().getTitle());
            } else {
                ViewUtil.hideView(mTvInteractiveTitle);
            }
        }
        //svip引导
        if (MemberUtils.isRightTitleSVIPGuideShow(getVideoBean())) {
            ViewUtil.showView(mTvSVipGuide);
            mTvSVipGuide.setText(getVideoBean().getSvipBubble());
            mTvSVipGuide.setOnClickListener(this);
            // The show event is logged the first time the bubble appears. Later calls only update
            // the text.
            if (!isSVIPGuideLogShow) {
                MediaNLogManager.videoCommonLog("PlayerSDK_SVIPupper_Show", getVideoBean());
                isSVIPGuideLogShow = true;
            }
        } else {
            ViewUtil.hideView(mTvSVipGuide);
            mTvSVipGuide.setOnClickListener(null);
        }
        // Member type 1 gets the top-right web view and the SVIP button, and never the feedback
        // entry. Any other value hides the web view and may show feedback instead.
        if (getVideoBean().getMemberType() == 1) {
            ViewUtil.hideView(mLLReport);
            ViewUtil.showView(mRightTopControlWebView);
            // mUrl is updated only when a non-empty URL is present. Otherwise the web view keeps
            // showing whatever it had loaded, and a crash reload uses the earlier URL.
            if (mRightTopControlWebView != null && !TextUtils.isEmpty(getVideoBean().getRightTopControlViewUrl())) {
                mUrl = getVideoBean().getRightTopControlViewUrl();
                mRightTopControlWebView.loadUrl(mUrl); // 加载url
            }
            // The mask string is parsed before the button check, because isSVipBtnShow needs the
            // button text and URL that parsing fills in.
            mSVIPRightMask = getVideoBean().getSvipRightMask();//从videoBean中获取SVIPRightMask数据
            if (!StringUtils.isEmpty(mSVIPRightMask)) {
                parseSVIPRightMaskJson(mSVIPRightMask);
            }
            if (isSVipBtnShow()) {
                ViewUtil.showView(mBtnSVIPKnowledge);
            } else {
                ViewUtil.hideView(mBtnSVIPKnowledge);
            }
        } else {
            ViewUtil.hideView(mRightTopControlWebView);

            // If no router service is registered, the method returns here and the feedback entry
            // keeps whatever visibility it had before.
            IPlayerUIRouter router = (IPlayerUIRouter) ARouter.getInstance().navigation(IPlayerUIRouter.class);
            if (router == null) {
                return;
            }
            // Feedback is offered only to logged-in users and only when the video has a feedback
            // URL.
            if (router.isLogin() && !TextUtils.isEmpty(getVideoBean().getFeedBackUrl()) && mLLReport != null) {
                ViewUtil.showView(mLLReport);
                if (getVideoBean() != null) {
                    MediaNLogManager.videoCommonLog("PlayerSDK_Feedback_Comment_Show", getVideoBean());
                }
            } else {
                ViewUtil.hideView(mLLReport);
            }
        }
    }

    /**
     * 是否显示svip按钮
     */
    private boolean isSVipBtnShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53024, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // All four conditions must hold. For example, if the mask JSON has "knowledgeList" but no
        // "buttonContent", optString returns "" for the button text and the button stays hidden.
        return (getVideoBean() != null
                && getVideoBean().getMemberType() == 1
                && !StringUtils.isEmpty(mSVIPRightMask)
                && !StringUtils.isEmpty(mSVIPButtonContent)
                && !StringUtils.isEmpty(mSVIPRightMaskUrl));
    }

    private void parseSVIPRightMaskJson(String SVIPRightMask) {
        if (PatchProxy.proxy(new Object[]{SVIPRightMask}, this, changeQuickRedirect, false, 53023, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the string is not valid JSON, the exception is printed and mSVIPButtonContent and
        // mSVIPRightMaskUrl keep their earlier values.
        JSONObject jsonObject1 = null;
        try {
            jsonObject1 = new JSONObject(SVIPRightMask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject1 != null) {
            // optString returns "" for missing keys, so a partial JSON object clears the field it
            // lacks.
            mSVIPButtonContent = jsonObject1.optString("buttonContent");
            mSVIPRightMaskUrl = jsonObject1.optString("knowledgeList");
        }
    }

    public void setDownloadComponent(DownloadComponent downloadComponent) {
        this.mDownloadComponent = downloadComponent;
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int marginH = 0;
        // Interactive videos always use a flat 16 dp side margin, converted by dp2px. Otherwise,
        // once the controller knows the video size, 16 dp is added to a margin that
        // ComponentLayoutHelper computes from that size and from whether there is a cutout.
        if (InteractiveDataConvertUtils.isInteractiveVideo(getVideoBean())) {
            marginH = PlayerScreenUtil.dp2px(getContext(), 16.0f);
        } else if (mControlWrapper != null && mControlWrapper.getVideoSize() != null) {
            marginH = PlayerScreenUtil.dp2px(getContext(), 16.0f) + ComponentLayoutHelper.getBaseVideoSizeMarginH(getContext(), mControlWrapper.getVideoSize(), mControlWrapper.hasCutout());
        } else {
            // This is the fallback for when the controller is not attached yet or the video size
            // is unknown, such as an onConfigurationChanged before rendering.
            marginH = PlayerScreenUtil.dp2px(getContext(), 16.0f);
        }
        // The same value is used for both sides, so the title row stays centred over the video
        // area.
        ComponentLayoutHelper.setMarginHorizontal(mTitleContainer, marginH, marginH);
    }

}
