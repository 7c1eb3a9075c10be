/*
 * Hosts a transparent hybrid web view that slides up from the bottom-left of the player and slides
 * back down, following the player's bottom control bar. The web page is loaded lazily the first
 * time the view is shown. The page gets playback progress through a JavaScript call, and is
 * reloaded on player reload or after a renderer crash. Layout margins follow the screen
 * configuration and the rendered video size. Every method first offers the call to the PatchProxy
 * hook, and if the hook reports it handled the call, the method returns the hook's result instead
 * of running its own body.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.bottom.BottomControlViewProxy;
import com.dradenor.sdk.player.ui.component.bottom.BottomSegmentControlView;
import com.dradenor.sdk.player.ui.component.bottom.utils.SegmentABUtils;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper;
import com.dradenor.sdk.player.ui.model.InteractiveDataConvertUtils;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.util.MemberUtils;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;
import com.dradenor.sdk.player.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.ViewUtil;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class BottomLeftWebView extends FrameLayout implements IControlComponent, IBaseVideoSizeContainer, IWebViewWidget {
    /**
     * Static hook consulted by each PatchProxy.proxy call. Each method passes its own numeric id,
     * so a patch can replace that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BottomControlViewProxy mBottomControlViewProxy;
    protected ControlWrapper mControlWrapper;
    /**
     * Set only by forceHidePermanently and never cleared here. Once set, showViewAnim and a player
     * reload hide the view instead of showing or reloading it.
     */
    private boolean mForceHidden;
    /**
     * Becomes true after the first non-empty URL is loaded, so the show animations trigger the
     * lazy load only once.
     */
    private boolean mIsUrlLoaded;
    private PlayerContext mPlayerContext;
    /**
     * Last URL handed to the web view, reused by player reloads and crash recovery. It stays null
     * until a load happens.
     */
    private String mUrl;
    private LifeCycleCacheHybridWebView mWebView;
    /**
     * Cached real bottom control taken from the proxy. It keeps its last value when the proxy
     * later has none.
     */
    BottomControlViewProxy.IBottomControl realControlComponent;
    /**
     * Field initializers run before the constructor body, so initView sees this non-fullscreen
     * margin. Later code may replace it with the fullscreen dimension.
     */
    private int mBottomMargin = (int) getResources().getDimension(R.dimen.sdk_player_video_single_mask_web_bottom_margin);

    public BottomLeftWebView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Pushes the JSON to the page by loading a javascript: URL. Nothing is sent if the view is
     * gone, destroyed or has never loaded a first URL, so no script runs against an empty page.
     */
    private void callbackProgressToWeb(LifeCycleCacheHybridWebView lifeCycleCacheHybridWebView, JSONObject jSONObject) {
        if (PatchProxy.proxy(new Object[]{lifeCycleCacheHybridWebView, jSONObject}, this, changeQuickRedirect, false, 52755, new Class[]{LifeCycleCacheHybridWebView.class, JSONObject.class}, Void.TYPE).isSupported || lifeCycleCacheHybridWebView == null || lifeCycleCacheHybridWebView.isDestroyed() || TextUtils.isEmpty(lifeCycleCacheHybridWebView.getFirstUrl())) {
            return;
        }
        lifeCycleCacheHybridWebView.loadUrl("javascript:if(window){updateProgress(" + jSONObject + ")}");
    }

    /**
     * Returns null when setPlayerContext has not been called yet. Callers treat null as "nothing
     * to load".
     */
    private MultipleVideoBean getVideoBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52756, new Class[0], MultipleVideoBean.class);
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
     * Slides the view out over 300 ms, where i is the bottom offset it currently sits above. For
     * example, with available height 2000, i 150, web height 200 and margin 40, it animates from
     * 1650 to 1760 normally. For the isSVIPPointBubble case it animates from 1850 to 2240, ending
     * below the visible area.
     */
    private void hideViewAnim(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 52748, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float screenHeight;
        float screenHeight2;
        if (isSVIPPointBubble()) {
            screenHeight = PlayerScreenUtil.getAvailableScreenHeight(getContext()) - i;
            screenHeight2 = PlayerScreenUtil.getAvailableScreenHeight(getContext()) + this.mBottomMargin + this.mWebView.getHeight();
        } else {
            screenHeight = (PlayerScreenUtil.getAvailableScreenHeight(getContext()) - i) - this.mWebView.getHeight();
            screenHeight2 = (PlayerScreenUtil.getAvailableScreenHeight(getContext()) - this.mBottomMargin) - this.mWebView.getHeight();
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", screenHeight, screenHeight2);
        ofFloat.setDuration(300L);
        ofFloat.start();
    }

    /**
     * Inflates the layout into this view and keeps the web view invisible until it is shown. The
     * context must be a ZybBaseActivity, or the cast for the web view configuration throws. The
     * root is sized to its parent, anchored bottom-start and lifted by mBottomMargin.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(getLayoutId(), (ViewGroup) this, true);
        LifeCycleCacheHybridWebView lifeCycleCacheHybridWebView = findViewById(R.id.sv_video_left_web_view);
        this.mWebView = lifeCycleCacheHybridWebView;
        ViewUtil.invisibleView(lifeCycleCacheHybridWebView);
        WebViewInitHelper.setWebViewTransparentBackground(this.mWebView);
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), this.mWebView, this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, this.mBottomMargin);
        setLayoutParams(layoutParams);
    }

    /**
     * Chooses whether the slide runs from below the screen edge (true) or from just above the
     * bottom margin (false). It is true when either MemberUtils check passes for the current video
     * bean.
     */
    private boolean isSVIPPointBubble() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52750, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return MemberUtils.isRightTitleSVIPGuideShow(getVideoBean()) || MemberUtils.isSVIPStatus(getVideoBean());
    }

    /**
     * Loads the bean's mask URL. This does nothing when the web view or the bean is missing.
     */
    private void loadUrl(MultipleVideoBean multipleVideoBean) {
        if (PatchProxy.proxy(new Object[]{multipleVideoBean}, this, changeQuickRedirect, false, 52760, new Class[]{MultipleVideoBean.class}, Void.TYPE).isSupported || this.mWebView == null || multipleVideoBean == null) {
            return;
        }
        loadUrl(multipleVideoBean.getMaskUrl());
    }

    /**
     * Slides the view in over 300 ms so its bottom ends i pixels above the available height. With
     * height 2000, margin 40, web height 200 and i 150, the normal path runs from 1760 to 1650.
     * The isSVIPPointBubble path starts at 2240. Interactive videos end a further 12 dp higher.
     */
    private void showViewAnim(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 52746, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mForceHidden) {
            ViewUtil.hideView(this);
            return;
        }
        // The first show triggers the page load and makes the view visible. Later shows only
        // animate, because mIsUrlLoaded stays true.
        if (!this.mIsUrlLoaded && this.mWebView != null && getVideoBean() != null) {
            loadUrl(getVideoBean());
            setVisibility(View.VISIBLE);
        }
        float screenHeight;
        float screenHeight2;
        if (isSVIPPointBubble()) {
            screenHeight = PlayerScreenUtil.getAvailableScreenHeight(getContext()) + this.mBottomMargin + this.mWebView.getHeight();
            screenHeight2 = PlayerScreenUtil.getAvailableScreenHeight(getContext()) - i;
        } else {
            screenHeight = (PlayerScreenUtil.getAvailableScreenHeight(getContext()) - this.mBottomMargin) - this.mWebView.getHeight();
            screenHeight2 = PlayerScreenUtil.getAvailableScreenHeight(getContext()) - i;
        }
        float height = screenHeight2 - this.mWebView.getHeight();
        if (InteractiveDataConvertUtils.isInteractiveVideo(getVideoBean())) {
            height -= PlayerScreenUtil.dp2px(getContext(), 12.0f);
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", screenHeight, height);
        ofFloat.setDuration(300L);
        ofFloat.start();
    }

    /**
     * Switches to the fullscreen bottom margin. This relies on the layout params being
     * FrameLayout.LayoutParams, as set in initView.
     */
    private void updateRootViewLayoutParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mBottomMargin = (int) getResources().getDimension(R.dimen.sdk_player_video_single_mask_web_bottom_margin_fullscreen);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, this.mBottomMargin);
        setLayoutParams(layoutParams);
        requestLayout();
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.mControlWrapper = controlWrapper;
    }

    /**
     * After this call the view stays hidden, because show and reload paths check mForceHidden
     * first.
     */
    public void forceHidePermanently() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mForceHidden = true;
        ViewUtil.hideView(this);
    }

    @Override
    public CacheHybridWebView getWebView() {
        return this.mWebView;
    }

    /**
     * Hides the view and resumes playback, which pairs with the no-argument showViewAnim that
     * pauses it.
     */
    public void hideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtil.hideView(this);
        ControlWrapper controlWrapper = this.mControlWrapper;
        if (controlWrapper != null) {
            controlWrapper.start();
        }
    }

    public boolean isForceHidden() {
        return this.mForceHidden;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 52753, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        updateRootViewLayoutParams();
        updateLayoutParamsBaseVideoSize();
    }

    @Override
    public void onLockStateChanged(boolean z) {
    }

    @Override
    public void onPlayStateChanged(VideoViewState videoViewState) {
        if (PatchProxy.proxy(new Object[]{videoViewState}, this, changeQuickRedirect, false, 52751, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rendering start is the first point where the video size is known, so horizontal margins
        // are recomputed here. A player reload loads the stored URL again. If no URL was ever
        // loaded, mUrl is null and loadUrl ignores it.
        if (videoViewState == VideoViewState.STATE_RENDERING_START) {
            updateLayoutParamsBaseVideoSize();
        } else if (videoViewState == VideoViewState.PLAYER_RELOAD_VIDEO) {
            if (this.mForceHidden) {
                ViewUtil.hideView(this);
            } else {
                loadUrl(this.mUrl);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(VideoViewState videoViewState) {
    }

    @Override
    public boolean onRenderCrash(CacheHybridWebView cacheHybridWebView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cacheHybridWebView}, this, changeQuickRedirect, false, 52742, new Class[]{CacheHybridWebView.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.mWebView = (LifeCycleCacheHybridWebView) cacheHybridWebView;
        this.mWebView = WebViewInitHelper.replaceWebView(this.mWebView);
        WebViewInitHelper.setWebViewTransparentBackground(this.mWebView);
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), this.mWebView, this);
        reloadUrlWhenCrash(this.mUrl);
        return true;
    }

    @Override
    public void onVisibilityChanged(final boolean z, Animation animation) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), animation}, this, changeQuickRedirect, false, 52745, new Class[]{Boolean.TYPE, Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52768, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Refreshes the cached bottom control from the proxy. When the proxy has none, the
                // previous cached value is kept.
                if (BottomLeftWebView.this.mBottomControlViewProxy != null && BottomLeftWebView.this.mBottomControlViewProxy.getRealControlComponent() != null && (BottomControlViewProxy.IBottomControl) BottomLeftWebView.this.mBottomControlViewProxy.getRealControlComponent() != null) {
                    BottomLeftWebView.this.realControlComponent = (BottomControlViewProxy.IBottomControl) BottomLeftWebView.this.mBottomControlViewProxy.getRealControlComponent();
                }
                final BottomControlViewProxy.IBottomControl iBottomControl = BottomLeftWebView.this.realControlComponent;
                if (z) {
                    // Segment bar controls post once more onto the segment bar container, so its
                    // height is final before the animation reads it.
                    if (iBottomControl != null && iBottomControl.getRealBottomControlContainer() != null && BottomLeftWebView.this.realControlComponent != null && (BottomLeftWebView.this.realControlComponent instanceof BottomSegmentControlView)) {
                        BottomLeftWebView.this.realControlComponent.getBottomSegmentBarContainer().post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52769, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                if (SegmentABUtils.isShowBottomSeekBarContainer()) {
                                    ViewUtil.hideView(BottomLeftWebView.this.realControlComponent.getBottomSegmentBarContainer());
                                }
                                // The start offset is the segment bar height and the end offset is
                                // the control container height plus the fold-screen bubble offset.
                                BottomLeftWebView.this.showViewAnim(BottomLeftWebView.this.realControlComponent.getBottomSegmentBarContainer().getHeight(), iBottomControl.getRealBottomControlContainer().getHeight() + ((int) BottomLeftWebView.this.getResources().getDimension(R.dimen.sdk_player_video_page_bubble_offset_bypass_fold_screen)));
                            }
                        });
                        return;
                    } else if (iBottomControl != null && iBottomControl.getRealBottomControlContainer() != null) {
                        BottomLeftWebView.this.showViewAnim(iBottomControl.getRealBottomControlContainer().getHeight());
                        return;
                    } else {
                        BottomLeftWebView bottomLeftWebView = BottomLeftWebView.this;
                        bottomLeftWebView.mBottomMargin = (int) bottomLeftWebView.getResources().getDimension(R.dimen.sdk_player_video_single_mask_web_bottom_margin_fullscreen);
                        BottomLeftWebView bottomLeftWebView2 = BottomLeftWebView.this;
                        bottomLeftWebView2.showViewAnim(bottomLeftWebView2.mBottomMargin);
                        return;
                    }
                }
                if (iBottomControl != null && iBottomControl.getRealBottomControlContainer() != null && BottomLeftWebView.this.realControlComponent != null && (BottomLeftWebView.this.realControlComponent instanceof BottomSegmentControlView)) {
                    // The segment bar comes back after 300 ms, the same length as the slide-out
                    // animation.
                    if (SegmentABUtils.isShowBottomSeekBarContainer()) {
                        BottomLeftWebView.this.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52770, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                ViewUtil.showView(BottomLeftWebView.this.realControlComponent.getBottomSegmentBarContainer());
                            }
                        }, 300L);
                    }
                    // Mirrors the segment show case: the slide starts above the container plus the
                    // bubble offset and ends at the segment bar height.
                    BottomLeftWebView.this.hideViewAnim(iBottomControl.getRealBottomControlContainer().getHeight() + ((int) BottomLeftWebView.this.getResources().getDimension(R.dimen.sdk_player_video_page_bubble_offset_bypass_fold_screen)), BottomLeftWebView.this.realControlComponent.getBottomSegmentBarContainer().getHeight());
                    return;
                } else if (iBottomControl != null && iBottomControl.getRealBottomControlContainer() != null) {
                    BottomLeftWebView.this.hideViewAnim(iBottomControl.getRealBottomControlContainer().getHeight());
                    return;
                } else {
                    BottomLeftWebView bottomLeftWebView3 = BottomLeftWebView.this;
                    bottomLeftWebView3.mBottomMargin = (int) bottomLeftWebView3.getResources().getDimension(R.dimen.sdk_player_video_single_mask_web_bottom_margin_fullscreen);
                    BottomLeftWebView bottomLeftWebView4 = BottomLeftWebView.this;
                    bottomLeftWebView4.hideViewAnim(bottomLeftWebView4.mBottomMargin);
                    return;
                }
            }
        });
    }

    @Override
    public void reloadUrlWhenCrash(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 52743, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        loadUrl(this.mUrl);
    }

    /**
     * Changes only the height, because a zero width in the two-argument form keeps the current
     * width.
     */
    public void resizeLeftWebViewSize(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 52762, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || this.mWebView == null) {
            return;
        }
        resizeLeftWebViewSize(0, i);
    }

    public void setBottomControlViewProxy(BottomControlViewProxy bottomControlViewProxy) {
        this.mBottomControlViewProxy = bottomControlViewProxy;
    }

    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        this.mPlayerContext = playerContext;
    }

    /**
     * The first argument becomes "duration" and the second "currentTime". For example,
     * setProgress(120, 30) sends updateProgress({"currentTime":30,"duration":120}) to the page.
     */
    @Override
    public void setProgress(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 52754, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("currentTime", i2);
            jSONObject.put("duration", i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackProgressToWeb(this.mWebView, jSONObject);
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        int dp2px;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (InteractiveDataConvertUtils.isInteractiveVideo(getVideoBean())) {
            dp2px = PlayerScreenUtil.dp2px(getContext(), 16.0f);
        } else {
            ControlWrapper controlWrapper = this.mControlWrapper;
            dp2px = (controlWrapper == null || controlWrapper.getVideoSize() == null) ? PlayerScreenUtil.dp2px(getContext(), 16.0f) : PlayerScreenUtil.dp2px(getContext(), 16.0f) + ComponentLayoutHelper.getBaseVideoSizeMarginH(getContext(), this.mControlWrapper.getVideoSize(), this.mControlWrapper.hasCutout());
        }
        ComponentLayoutHelper.setMarginHorizontal(this, dp2px, dp2px);
    }

    public int getLayoutId() {
        return R.layout.sdk_player_layout_bottom_left_webview;
    }

    @Override
    public View getView() {
        return this;
    }

    public BottomLeftWebView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Empty or null URLs are ignored. Otherwise the URL is remembered for later reloads and the
     * load is marked done.
     */
    private void loadUrl(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 52761, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(str)) {
            return;
        }
        this.mUrl = str;
        this.mWebView.loadUrl(str);
        this.mIsUrlLoaded = true;
    }

    /**
     * The one- and two-argument constructors both end here. realControlComponent starts null until
     * onVisibilityChanged fetches it from the proxy.
     */
    public BottomLeftWebView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.realControlComponent = null;
        initView();
    }

    /**
     * A zero argument leaves that dimension as it is. For example, (0, 300) changes only the
     * height to 300.
     */
    public void resizeLeftWebViewSize(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 52763, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || this.mWebView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.mWebView.getLayoutParams();
        if (i != 0) {
            layoutParams.width = i;
        }
        if (i2 != 0) {
            layoutParams.height = i2;
        }
        this.mWebView.setLayoutParams(layoutParams);
    }

    /**
     * Same as the one-argument slide-out, but with separate offsets: i is where the slide starts
     * and i2 is where it ends. In the isSVIPPointBubble case it ends below the screen by i2 plus
     * the web height.
     */
    private void hideViewAnim(int i, int i2) {
        float screenHeight;
        float screenHeight2;
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 52749, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isSVIPPointBubble()) {
            screenHeight = PlayerScreenUtil.getAvailableScreenHeight(getContext()) - i;
            screenHeight2 = PlayerScreenUtil.getAvailableScreenHeight(getContext()) + i2 + this.mWebView.getHeight();
        } else {
            screenHeight = (PlayerScreenUtil.getAvailableScreenHeight(getContext()) - i) - this.mWebView.getHeight();
            screenHeight2 = (PlayerScreenUtil.getAvailableScreenHeight(getContext()) - i2) - this.mWebView.getHeight();
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", screenHeight, screenHeight2);
        ofFloat.setDuration(300L);
        ofFloat.start();
    }

    /**
     * Same as the one-argument slide-in, but i sets the start offset and i2 the end offset. The
     * end is always available height minus i2 minus the web height.
     */
    private void showViewAnim(int i, int i2) {
        float screenHeight;
        float screenHeight2;
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 52747, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mForceHidden) {
            ViewUtil.hideView(this);
            return;
        }
        if (!this.mIsUrlLoaded && this.mWebView != null && getVideoBean() != null) {
            loadUrl(getVideoBean());
            setVisibility(View.VISIBLE);
        }
        if (isSVIPPointBubble()) {
            screenHeight = PlayerScreenUtil.getAvailableScreenHeight(getContext()) + i + this.mWebView.getHeight();
            screenHeight2 = PlayerScreenUtil.getAvailableScreenHeight(getContext()) - i2;
        } else {
            screenHeight = (PlayerScreenUtil.getAvailableScreenHeight(getContext()) - i) - this.mWebView.getHeight();
            screenHeight2 = PlayerScreenUtil.getAvailableScreenHeight(getContext()) - i2;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationY", screenHeight, screenHeight2 - this.mWebView.getHeight());
        ofFloat.setDuration(300L);
        ofFloat.start();
    }

    /**
     * Shows the view at once with no animation and pauses playback. hideView undoes both.
     */
    public void showViewAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtil.showView(this);
        ControlWrapper controlWrapper = this.mControlWrapper;
        if (controlWrapper != null) {
            controlWrapper.pause();
        }
    }
}
