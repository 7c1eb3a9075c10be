/*
 * A full-screen overlay that hosts a hybrid web view above the video player and stays hidden until
 * showView. showView pauses playback through the attached ControlWrapper. hideView restarts
 * playback, while onlyHideView hides without resuming. Navigation is kept in mUrl plus a stack:
 * loadUrl starts fresh and clears the stack, loadUrlInPanel pushes the current URL, and tryGoBack
 * pops it. A keyboard-height provider created in loadUrl shrinks the web view in landscape, and a
 * change to portrait restores full height. Hiding releases the provider and blanks the page, and
 * after a renderer crash the web view is replaced and mUrl is reloaded.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper;
import com.dradenor.sdk.player.ui.util.PlayerKeyboardHeightObserver;
import com.dradenor.sdk.player.ui.util.PlayerKeyboardHeightProvider;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;
import com.dradenor.sdk.player.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.ViewUtil;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * for video view
 * 所有webview基础能力，应该集中在该类
 * 如果webview只是外层布局不同，不应该新建继承类，应该只新建xml文件
 */
public class FullScreenWebView extends FrameLayout implements
        IControlComponent, IBaseVideoSizeContainer, DefaultLifecycleObserver, IWebViewWidget {

    /**
     * Set by attach and null until then, so every pause and start call checks it first.
     */
    protected ControlWrapper mControlWrapper;
    /**
     * Created in loadUrl and destroyed by the next loadUrl or by resetWebView on hide; null before
     * the first loadUrl.
     */
    private PlayerKeyboardHeightProvider mKeyboardHeightProvider;
    /**
     * Reassigned by onRenderCrash, so callers should re-read getWebView rather than keep an old
     * instance.
     */
    private LifeCycleCacheHybridWebView mWebView;
    /**
     * URL currently shown: the one reloaded after a render crash and the one pushed by
     * loadUrlInPanel.
     */
    private String mUrl;

    /**
     * Earlier in-panel URLs with the most recent at the head, since push and pop both work on the
     * head. Cleared by loadUrl and hideView, but not by onlyHideView.
     */
    private final Deque<String> mUrlHistoryStack = new ArrayDeque<>();

    public FullScreenWebView(@NonNull Context context) {
        this(context, null);
    }

    public FullScreenWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation runs during construction, so a subclass overriding getLayoutId runs before its
        // own fields are initialized.
        initView();
    }

    /**
     * A replacement layout must contain a view with id webview of type
     * LifeCycleCacheHybridWebView, or the assignment in initView fails with a cast error.
     */
    public int getLayoutId() {
        return R.layout.webview_fullscreen;
    }

    /**
     * Null or empty URLs are skipped silently, so callers may have already changed mUrl even
     * though nothing loads.
     */
    private void doLoadUrlInternal(String url) {
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void initView() {
        // Starts hidden; being clickable makes the overlay consume touches instead of letting them
        // reach the player beneath.
        setVisibility(GONE);
        setClickable(true);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mWebView = findViewById(R.id.webview);
        WebViewInitHelper.setWebViewTransparentBackground(mWebView);
        // The context is cast to ZybBaseActivity, so this view can only be built with that
        // activity type as its context.
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), mWebView, this);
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
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public boolean onRenderCrash(CacheHybridWebView webView) {
        // Swaps in a fresh web view and repeats the initView setup before reloading the last URL;
        // returning true reports the crash as handled.
        mWebView = WebViewInitHelper.replaceWebView((LifeCycleCacheHybridWebView) webView);
        WebViewInitHelper.setWebViewTransparentBackground(mWebView);
        WebViewInitHelper.setWebViewConfig((ZybBaseActivity) getContext(), mWebView, this);
        reloadUrlWhenCrash(mUrl);
        return true;
    }

    /**
     * 释放键盘高度监听，并在主线程中将webview加载为空白页
     *
     * @param webView 需要清理的webview
     */
    private void resetWebView(LifeCycleCacheHybridWebView webView) {
        // 销毁键盘判断
        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.onDestroy();
        }
        // The blank page is loaded only on the main thread; from any other thread only the
        // keyboard provider is released.
        if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl("about:blank");
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // 页面可见时保持视频暂停
        if (ViewUtil.isVisibleView(this)) {
            if (mControlWrapper != null) {
                mControlWrapper.pause();
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public CacheHybridWebView getWebView() {
        return mWebView;
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        // donothing. 全屏盖层，不需要适配size
    }

    public void loadUrl(String url) {
        // A top-level load drops the panel history. It also registers a new keyboard provider on
        // every call, destroying the previous one first.
        mUrlHistoryStack.clear();
        mUrl = url;
        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.onDestroy();
        }
        mKeyboardHeightProvider = PlayerKeyboardHeightProvider.autoRegisterLifecycle((FragmentActivity) getContext(),
                new PlayerKeyboardHeightObserver() {
                    @Override
                    public void onKeyboardHeightChanged(int height, int oritention) {
                        if (oritention == Configuration.ORIENTATION_LANDSCAPE) {
                            // Only landscape is adjusted: with 1080 px available and a 400 px
                            // keyboard, the web view height becomes 680. Portrait height is
                            // restored in onConfigurationChanged.
                            PlayerScreenUtil.changeViewHeightByValue(mWebView, PlayerScreenUtil.getAvailableScreenHeight(getContext()) - height);
                        }
                    }
                });
        doLoadUrlInternal(url);
    }

    /**
     * 在面板内加载，保留当前页面以便返回
     */
    public void loadUrlInPanel(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // When mUrl is empty nothing is pushed, so tryGoBack can never return to a blank entry.
        if (!TextUtils.isEmpty(mUrl)) {
            mUrlHistoryStack.push(mUrl);
        }
        mUrl = url;

        doLoadUrlInternal(url);
    }

    /**
     * 返回上一个页面
     */
    public boolean tryGoBack() {
        // Returns false when there is no earlier panel page, leaving the caller to decide what
        // back does.
        if (mUrlHistoryStack.isEmpty()) {
            return false;
        }

        // The page being left is not pushed anywhere, so there is no forward step after going
        // back.
        mUrl = mUrlHistoryStack.pop();
        doLoadUrlInternal(mUrl);
        return true;
    }

    @Override
    public void reloadUrlWhenCrash(String url) {
        // Sets mUrl without touching the history stack.
        mUrl = url;
        doLoadUrlInternal(url);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait resets the height to MATCH_PARENT; the landscape height comes from the
        // keyboard observer in loadUrl.
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            PlayerScreenUtil.changeViewHeightByValue(mWebView, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 显示webview并暂停视频
     */
    public void showView() {
        // Raises the overlay above its sibling views before making it visible.
        bringToFront();
        ViewUtil.showView(this);
        if (mControlWrapper != null) {
            mControlWrapper.pause();
        }
    }

    /**
     * 隐藏webview并恢复播放
     */
    public void hideView() {
        ViewUtil.hideView(this);
        // Clearing the history here means the next showView starts with no back entries.
        mUrlHistoryStack.clear();
        resetWebView(mWebView);
        if (mControlWrapper != null) {
            mControlWrapper.start();
        }
    }

    /**
     * 隐藏webview，但是不恢复播放
     */
    public void onlyHideView() {
        ViewUtil.hideView(this);
        // Keeps mUrlHistoryStack and does not resume playback, so a later tryGoBack can still pop
        // pages loaded before hiding.
        resetWebView(mWebView);
    }

}
