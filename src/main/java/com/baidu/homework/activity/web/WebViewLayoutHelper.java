/*
 * Adds keyboard handling to the shared web view setup. After the base hook sets up the
 * CacheHybridWebView, pages whose HybridWebParams ask for a hidden status bar get a
 * KeyboardViewState bound to the root of the activity's content view. A RootLayoutListener on that
 * view's tree observer then receives global layout changes together with the shared state, which
 * carries the view and its FrameLayout params.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.CacheHybridWebView;
import keyboard.KeyboardViewState;
import keyboard.RootLayoutListener;
import uri.BaseWebActivity2;
import uri.BaseWebParams;
import hook.BaseWebViewHook;

/**
 * WebViewLayoutHelper继承自BaseWebViewHook，用于辅助设置WebView的显示布局。
 */
public final class WebViewLayoutHelper extends BaseWebViewHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置WebView，隐藏状态栏时额外处理键盘遮挡。
     *
     * @param activity           当前Activity
     * @param cacheHybridWebView 要设置的WebView
     * @param webParams          页面参数
     */
    @Override
    public final void setupWebView(Activity activity, CacheHybridWebView cacheHybridWebView, BaseWebActivity2 webParams) {
        if (PatchProxy.proxy(new Object[]{activity, cacheHybridWebView, webParams}, this, changeQuickRedirect, false, 13596, new Class[]{Activity.class, CacheHybridWebView.class, BaseWebActivity2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The params argument is cast to BaseWebParams, so a BaseWebActivity2 that is not a
        // BaseWebParams throws ClassCastException. A second patch check with the narrowed type
        // follows.
        BaseWebParams baseWebParams = (BaseWebParams) webParams;
        if (PatchProxy.proxy(new Object[]{activity, cacheHybridWebView, baseWebParams}, this, changeQuickRedirect, false, 13595, new Class[]{Activity.class, CacheHybridWebView.class, BaseWebParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // 调用父类的setupWebView方法进行WebView的初始化和注册
        super.setupWebView(activity, cacheHybridWebView, baseWebParams);
        // 判断参数是否为HybridWebParams类型且其中的isHideStatus参数为1，表示需要隐藏状态栏
        if ((baseWebParams instanceof HybridWebParams) && ((HybridWebParams) baseWebParams).isHideStatus == 1
                && !PatchProxy.proxy(new Object[]{activity, new Byte((byte) 1)}, null, KeyboardViewState.changeQuickRedirect, true, 14603, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported
                && activity != null) {
            // 键盘遮挡处理：监听根布局变化
            KeyboardViewState keyboardViewState = new KeyboardViewState();
            // Reached only when isHideStatus is 1, no patch took over the keyboard setup and
            // activity is non-null. For example, isHideStatus 0 or a plain BaseWebParams skips
            // this block.
            keyboardViewState.pendingUpdate = true;
            // 获取根布局视图
            View childAt = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
            keyboardViewState.view = childAt;
            // The layout params are stored after the listener is added. This is why the state is
            // filled in before the listener uses it: the listener runs on a later layout pass, not
            // during registration. The cast relies on the content root sitting in the content
            // FrameLayout.
            childAt.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(keyboardViewState));
            // 获取根布局视图的FrameLayout布局参数对象，用于进行键盘遮挡处理
            keyboardViewState.layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
        }
    }
}
