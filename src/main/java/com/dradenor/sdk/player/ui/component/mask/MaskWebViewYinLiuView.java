/*
 * Shows an H5 page in a hybrid web view as a mask over the player, either the bean's yinliu URL
 * or, in recharge status, its recharge URL. The view starts GONE. On the first STATE_PLAYING it
 * may preload the yinliu URL once, when the proxy reports mHasBuy 0. updateUIData then either just
 * tells the page it is shown, if it was preloaded, or loads the page URL first and then tells it.
 * hasPreloadRes is the state shared between these two paths. A render crash swaps in a fresh web
 * view and reloads the current page URL.
 */
package com.dradenor.sdk.player.ui.component.mask;

import com.dradenor.sdk.player.ui.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.gson.GsonUtils;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.util.UrlUtils;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;
import com.dradenor.sdk.player.util.ViewUtil;

import java.util.HashMap;

public class MaskWebViewYinLiuView extends FrameLayout implements IControlComponent, IMaskView, IBaseVideoSizeContainer, IWebViewWidget {

    /**
     * Read by every PatchProxy.proxy guard here; a supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MaskViewProxy mMaskViewProxy;
    protected LifeCycleCacheHybridWebView mWebView;
    protected ControlWrapper mControlWrapper;
    private PlayerContext mPlayerContext;
    private RelativeLayout mRLContainer;
    /**
     * Set only after a preload actually starts loading and never cleared in this class, so
     * preloading happens at most once per instance.
     */
    private boolean hasPreloadRes; //蒙层资源是否进行过预加载

    public MaskWebViewYinLiuView(@NonNull Context context) {
        this(context, null);
    }

    public MaskWebViewYinLiuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskWebViewYinLiuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public int getLayoutId() {
        return R.layout.fragment_course_mask_yinliu_view;
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState playstate) {
        if (PatchProxy.proxy(new Object[]{playstate}, this, changeQuickRedirect, false, 53369,
                new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only STATE_PLAYING triggers the preload; every other state is ignored.
        if (VideoViewState.STATE_PLAYING == playstate) { //播放什么时候去加载遮罩层的资源
            tryPreloadMaskPage();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLock) {

    }

    @Override
    public void setPlayerContext(PlayerContext context) {
        mPlayerContext = context;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void setMaskViewProxy(MaskViewProxy maskViewProxy) {
        mMaskViewProxy = maskViewProxy;
    }

    /**
     * Returns null without a PlayerContext; each call re-reads the current bean.
     */
    private MultipleVideoBean getVideoBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53370,
                new Class[0], MultipleVideoBean.class);
        if (result.isSupported) {
            return (MultipleVideoBean) result.result;
        }

        if (mPlayerContext == null) {
            return null;
        }
        return mPlayerContext.getMultipleVideoBean();
    }

    @Override
    public void setAdBtnShow(boolean show) {
    }

    /**
     * 初始化界面 + 页面自身的监听器
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53367,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setClickable(true);
        setVisibility(GONE);
        // The transparent background, here and on the web view, lets the video show through the
        // page.
        setBackgroundColor(getResources().getColor(R.color.transparent));
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mRLContainer = findViewById(R.id.rlContainer);
        mWebView = findViewById(2131299787);
        WebViewInitHelper.setWebViewTransparentBackground(mWebView);
        // The context must be a ZybBaseActivity; any other context makes this cast throw
        // ClassCastException.
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), mWebView);
    }

    @Override
    public CacheHybridWebView getWebView() {
        return mWebView;
    }

    @Override
    public boolean onRenderCrash(CacheHybridWebView view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 53373,
                new Class[]{CacheHybridWebView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The crashed view is swapped for a new one, which needs the background and config
        // reapplied (now with this as the widget) before reloading. True is returned after the
        // replacement.
        LifeCycleCacheHybridWebView newWebView = WebViewInitHelper.replaceWebView((LifeCycleCacheHybridWebView) view);
        mWebView = newWebView;
        WebViewInitHelper.setWebViewTransparentBackground(mWebView);
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), mWebView, this);
        reloadUrlWhenCrash(getPageUrl());
        return true;
    }

    @Override
    public void reloadUrlWhenCrash(String url) {
        if(PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 53374,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty URL, such as getPageUrl's result with no bean, is ignored.
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private String getPageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53375,
                new Class[0], String.class);
        if(result.isSupported) {
            return (String) result.result;
        }

        // Returns "" when there is no bean or no usable URL, which makes updateUIData skip the
        // load.
        MultipleVideoBean mVideoBean = getVideoBean();
        if (mVideoBean == null) {
            return "";
        }

        //已经过期的隐流 重新续费
        if (mMaskViewProxy != null && mMaskViewProxy.isRechargeStatus(mVideoBean, true)) {
            String url = UrlUtils.appendParameter(mVideoBean.getRechargeUrl(), "isFreeEnd", "1");
            url = UrlUtils.appendParameter(url, "from", "vipxufei_hpbfq_shikanover");
            return url;
        } else if (!TextUtils.isEmpty(mVideoBean.getYinliuURL())) {
            return mVideoBean.getYinliuURL();
        } else {
            return "";
        }
    }

    /**
     * 尝试加载的webview的url
     */
    private void tryPreloadMaskPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53371,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (hasPreloadRes) {
            return;
        }

        // Preloads only when the proxy reports mHasBuy 0 and both bean and web view exist. An
        // empty yinliu URL returns before the flag is set, so a later playing state can try again.
        if (mMaskViewProxy != null && mMaskViewProxy.mHasBuy == 0 && getVideoBean() != null && mWebView != null) { //当已经购买的情况下 不加载资源
            if (TextUtils.isEmpty(getVideoBean().getYinliuURL())) {
                return;
            }
            // The mask stays hidden while the page loads in the background.
            ViewUtil.hideView(this);
            mWebView.loadUrl(getVideoBean().getYinliuURL());
            hasPreloadRes = true;
        }
    }

    /**
     * 更新UI (播放逻辑)
     */
    @Override
    public void updateUIData() {
        // An empty page URL also aborts, so no blank page is loaded or notified.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53368,
                new Class[0], Void.TYPE).isSupported || mMaskViewProxy == null || getVideoBean() == null || mWebView == null || TextUtils.isEmpty(getPageUrl())) {
            return;
        }

        // A preloaded page is already loaded, so it only needs the show notification.
        if (hasPreloadRes) {
            notifyRealShow(); //通知H5当前蒙层展现
            return;
        }
        mWebView.loadUrl(getPageUrl());
        notifyRealShow(); //通知H5当前蒙层展现
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
    }

    //通知H5当前蒙层展现
    private void notifyRealShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53372,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();

        map.put("view_method", getVideoBean().getMaskShowMethod());
        map.put("player_type", getVideoBean().getLogPlayerType());
        map.put("player_app", getVideoBean().getLogPlayerApp());
        final String json = GsonUtils.toJson(map);
        // The window.pageActive check avoids a script error on pages that do not define that
        // function; the three bean fields go in as one JSON argument.
        mWebView.loadUrl("javascript:if(window&&window.pageActive){window.pageActive(" + json + ")}void(0);");
    }
}
