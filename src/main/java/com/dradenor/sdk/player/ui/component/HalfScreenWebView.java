/*
 * Hosts a web page in a panel over the player and keeps a back stack of the URLs it has passed
 * through. loadUrl starts fresh and empties the stack, loadUrlInPanel pushes the current URL
 * before loading a new one, and tryGoBack pops the latest one. All three load through
 * doLoadUrlInternal, which skips a null web view or an empty URL. mUrl tracks the URL last
 * requested, so onRenderCrash can swap in a new web view and reload that URL. Hiding blanks the
 * page, and hideView also clears the stack and resumes playback through the attached
 * ControlWrapper.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
import android.content.Context;
import android.os.Looper;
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
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;
import com.dradenor.sdk.player.util.ViewUtil;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 半屏网页交互容器
 */
public class HalfScreenWebView extends FrameLayout implements IControlComponent, IBaseVideoSizeContainer, DefaultLifecycleObserver,
        IWebViewWidget {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reassigned in onRenderCrash with the helper's result, so a reference obtained earlier from
     * getWebView may no longer be the current view.
     */
    private LifeCycleCacheHybridWebView mWebView;
    /**
     * The URL last requested; it is not on the stack itself, which holds only the URLs before it.
     */
    private String mUrl;
    protected ControlWrapper mControlWrapper;
    /**
     * Used last-in-first-out through push and pop, so the most recently left page is the first one
     * restored.
     */
    private final Deque<String> mUrlHistoryStack = new ArrayDeque<>();

    public HalfScreenWebView(@NonNull Context context) {
        this(context, null);
    }

    public HalfScreenWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfScreenWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Only delegates to the interface default, which does nothing.
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 52926, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Only delegates to the interface default, which does nothing.
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 52925, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public boolean onRenderCrash(CacheHybridWebView webView) {
        // The crashed view must be a LifeCycleCacheHybridWebView and the context a
        // ZybBaseActivity, or the casts throw. The replacement gets the same transparent
        // background and config that initView applies, then the last URL is reloaded; the history
        // stack is kept, so tryGoBack still works afterwards.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 52924, new Class[]{CacheHybridWebView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // replace webView
        mWebView = WebViewInitHelper.replaceWebView((LifeCycleCacheHybridWebView) webView);
        WebViewInitHelper.setWebViewTransparentBackground(mWebView);
        WebViewInitHelper.setWebViewConfig(((ZybBaseActivity) getContext()), mWebView, this);
        reloadUrlWhenCrash(mUrl);
        //检测到crash后，不走原有crash逻辑
        return true;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts hidden until showView runs. setClickable makes this view consume touches landing
        // on it, so they do not reach views under the panel.
        setVisibility(GONE);
        setClickable(true);
        // getLayoutId runs during construction, so an override must not depend on subclass fields,
        // which are not yet assigned at this point.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // Fills the parent, with gravity END inside a FrameLayout parent.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.END;
        setLayoutParams(layoutParams);
        mWebView = findViewById(R.id.half_web);
        WebViewInitHelper.setWebViewTransparentBackground(mWebView);
        WebViewInitHelper.setWebViewConfig(((ZybBaseActivity) getContext()), mWebView, this);
        // The close button acts only while the panel is visible, and goes through hideView, so
        // playback resumes and the history is dropped.
        findViewById(R.id.info_close).setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52936, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (ViewUtil.isVisibleView(HalfScreenWebView.this)) {
                hideView();
            }
        });
    }

    public int getLayoutId() {
        // Layout that must contain the half_web web view and the info_close button looked up in
        // initView.
        return R.layout.player_half_screen_web_view;
    }

    @Override
    public CacheHybridWebView getWebView() {
        return mWebView;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {

    }

    /**
     * 加载url，不在页面栈内
     * @param url url 地址
     */
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 52931, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 清空历史页面栈
        mUrlHistoryStack.clear();
        // 记录当前url
        this.mUrl = url;
        // mUrl is set even when url is empty; nothing loads then, and a later loadUrlInPanel will
        // not push the empty value.
        doLoadUrlInternal(url);
    }

    public void loadUrlInPanel(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 52932, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty url leaves both the stack and mUrl unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The current page is pushed only when non-empty, so the first panel load after an empty
        // loadUrl adds nothing to the stack.
        if (!TextUtils.isEmpty(this.mUrl)) {
            mUrlHistoryStack.push(this.mUrl);
        }
        this.mUrl = url;
        doLoadUrlInternal(url);
    }

    private void doLoadUrlInternal(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 52934, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both guards return silently; callers have already updated mUrl and the stack by this
        // point.
        if (mWebView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mWebView.loadUrl(url);
    }

    public boolean tryGoBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52933, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Example: after loadUrl(A), loadUrlInPanel(B) and loadUrlInPanel(C), B sits on top of A.
        // Calls then load B, then A, then return false. The page being left is not saved, so there
        // is no forward history.
        if (mUrlHistoryStack.isEmpty()) {
            return false;
        }
        String loadUrl = mUrlHistoryStack.pop();
        this.mUrl = loadUrl;
        doLoadUrlInternal(loadUrl);
        return true;
    }

    public void showView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Raised before showing so the panel draws above siblings added after it.
        bringToFront();
        ViewUtil.showView(this);
    }

    public void hideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike onlyHideView, this also drops the back stack and restarts playback when a wrapper
        // is attached.
        ViewUtil.hideView(HalfScreenWebView.this);
        mUrlHistoryStack.clear();
        resetWebView(mWebView);

        if (mControlWrapper != null) {
            mControlWrapper.start();
        }

    }

    public void onlyHideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keeps the history stack and mUrl and does not restart playback, unlike hideView.
        ViewUtil.hideView(this);
        resetWebView(mWebView);
    }

    private void resetWebView(LifeCycleCacheHybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 52929, new Class[]{LifeCycleCacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView == null) {
            return;
        }
        // 检测是否在主线程
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        // Loading a blank page clears the visible content while keeping the same web view
        // instance.
        webView.loadUrl("about:blank");
    }

    @Override
    public void reloadUrlWhenCrash(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 52935, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty url is ignored and the previous mUrl stays; the history stack is never touched
        // here.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mUrl = url;
        doLoadUrlInternal(mUrl);
    }
}
