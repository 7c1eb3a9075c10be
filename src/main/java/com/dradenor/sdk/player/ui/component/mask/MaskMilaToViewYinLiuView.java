/*
 * Full-size overlay that shows a web page for the current video and tells that page when it is
 * really shown. It starts hidden, with its page view already configured. The host must pass in a
 * MaskViewProxy and a MultipleVideoBean, because both load paths return early while either is
 * null. On STATE_PLAYING the page at getYinliuURL is loaded once in advance if mHasBuy is 0, and
 * hasPreloadRes records that. updateUIData then reuses that load or loads the URL itself, and in
 * both cases calls window.pageActive with logging fields from the bean.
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
import com.dradenor.gson.GsonUtils;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个简单的webView视图，直接加载链接即可。
 */
public class MaskMilaToViewYinLiuView extends FrameLayout implements IControlComponent, IMaskView,
        IBaseVideoSizeContainer {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected ControlWrapper mControlWrapper;
    /**
     * mask交互接口
     */
    private MaskViewProxy mMaskViewProxy;
    /**
     * mask 页外部container
     */
    private RelativeLayout mRLContainer;
    private MultipleVideoBean mVideoBean;
    /**
     * Set to true only in tryPreloadMaskPage and never reset in this class. The advance load
     * therefore runs at most once per view, and later updateUIData calls skip loadUrl.
     */
    private boolean hasPreloadRes;
    protected LifeCycleCacheHybridWebView mWebView;

    public MaskMilaToViewYinLiuView(@NonNull Context context) {
        this(context, null);
    }

    public MaskMilaToViewYinLiuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once per instance.
     */
    public MaskMilaToViewYinLiuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setClickable(true);//拦截点击
        setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.exo_video_frame_bg));//点击背景为不透明
        // With attachToRoot set to true the inflated views become children of this FrameLayout,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(this.getContext()).inflate(getLayoutId(), this, true);

        mRLContainer = findViewById(R.id.exo_container_svip_yinliu);

        mWebView = findViewById(R.id.exo_mask_webview);
        WebViewInitHelper.setWebViewTransparentBackground(mWebView);
        // The cast requires the view's context to be a ZybBaseActivity. Any other context throws
        // ClassCastException while the view is being built.
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), mWebView);
    }

    /**
     * Called from initView during the constructor, so a subclass override runs before that
     * subclass's own fields are initialized.
     */
    public int getLayoutId() {
        return R.layout.exo_video_texture_play_mask_svip_yinliu;
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState state) {
    }

    @Override
    public void onPlayStateChanged(VideoViewState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 51009,
                new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every other state is ignored. Repeated STATE_PLAYING calls return early once
        // hasPreloadRes is true.
        if (VideoViewState.STATE_PLAYING == state) {
            tryPreloadMaskPage();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    /**
     * 开始播放时，未购买的情况下进行H5预加载
     */
    private void tryPreloadMaskPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasPreloadRes) {
            return;
        }
        // A null proxy also blocks the advance load; only an mHasBuy of 0 lets it go on.
        if (mMaskViewProxy == null || mMaskViewProxy.mHasBuy != 0) {
            return;
        }
        if (mVideoBean == null) {
            return;
        }

        if (mWebView == null) {
            return;
        }
        if (TextUtils.isEmpty(mVideoBean.getYinliuURL())) {
            return;
        }
        ViewUtil.hideView(this);
        mWebView.loadUrl(mVideoBean.getYinliuURL());
        // Set after loadUrl, so a second STATE_PLAYING returns at the first check.
        hasPreloadRes = true;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void setAdBtnShow(boolean isShow) {

    }

    @Override
    public void setMaskViewProxy(MaskViewProxy maskViewProxy) {
        this.mMaskViewProxy = maskViewProxy;
    }

    @Override
    public void setMultipleVideoBean(MultipleVideoBean multipleVideoBean) {
        this.mVideoBean = multipleVideoBean;
    }

    @Override
    public void updateUIData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike tryPreloadMaskPage, this path does not check mHasBuy, so it loads the page
        // whatever that value is.
        if (mMaskViewProxy == null) {
            return;
        }
        if (mVideoBean == null) {
            return;
        }

        if (mWebView == null) {
            return;
        }
        if (TextUtils.isEmpty(mVideoBean.getYinliuURL())) {
            return;
        }

        // 网页预加载过的话，只需要通知真实曝光了
        if (hasPreloadRes) {
            notifyRealShow();
            return;
        }
        // Reached only when no advance load happened. notifyRealShow follows straight after,
        // before the page has necessarily finished loading.
        mWebView.loadUrl(mVideoBean.getYinliuURL());
        //也通知页面显示
        notifyRealShow();
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {

    }


    /**
     * 通知网页端真实曝光
     */
    private void notifyRealShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // updateUIData, the only caller, has already checked mVideoBean and mWebView for null;
        // this method does not check them.
        params.put("view_method", mVideoBean.getMaskShowMethod());
        params.put("player_type", mVideoBean.getLogPlayerType());
        params.put("player_app", mVideoBean.getLogPlayerApp());
        String jsonResultData = GsonUtils.toJson(params);
        // The JSON object from GsonUtils is pasted in as the argument literal. The if makes the
        // call do nothing while the page has no pageActive. The trailing void(0) gives the
        // javascript: URL an undefined result, so the WebView does not replace the page with a
        // returned value.
        mWebView.loadUrl("javascript:" + "if(window&&window.pageActive){" + "window.pageActive(" + jsonResultData + ")" + "}" + "void(0);");
    }
}
