/*
 * Prepares every screen in two places. onCreate applies the status bar style chosen by hooks that
 * subclasses override, and each setContentView overload routes the content through installContent,
 * which records the SwapBackLayout and applies the saved enabled flag to it. Several methods start
 * with a PatchProxy.proxy call; when its result isSupported, the method returns (with that result,
 * where it has one) and skips its own body. localWebData lives with each activity instance, while
 * globalWebData is static and shared by every activity in the process.
 */
package com.baidu.homework.activity.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

import ui.ToastUtil;

/**
 * Root of the app's screens: the status bar style each screen asks for, a swipe-back container
 * around the content, a delayed-click guard, a dialog helper, and key/value stores (one per
 * activity, one shared) for pages and helpers.
 */
public class ZybBaseActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so its entries outlive any single activity until removed.
     */
    private static final ArrayMap<String, String> globalWebData = new ArrayMap<>();

    private final ArrayMap<String, String> localWebData = new ArrayMap<>();
    /**
     * An untyped store for put and get; get returns null for an absent key, and callers cast the
     * value.
     */
    private final HashMap<String, Object> values = new HashMap<>();
    public ToastUtil dialogUtil = new ToastUtil();
    private SwapBackLayout swapBackLayout;
    private boolean swapBackEnabled = true;
    private long lastDelayClickTime;

    public static ArrayMap<String, String> getGlobalWebData() {
        return globalWebData;
    }

    public ArrayMap<String, String> getLocalWebData() {
        return localWebData;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 240, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
    }

    private void applyStatusBarStyle() {
        Window window = getWindow();
        // The light-status-bar flag needs API 23, so below that the window is left as it is.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Starts from the current flags, so bits set elsewhere survive and only those changed
        // below differ.
        int flags = window.getDecorView().getSystemUiVisibility();
        // translucentFull takes precedence when it and translucentStatusBar are both true.
        if (translucentFull()) {
            // content runs under a transparent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets the content draw under the status bar; LAYOUT_STABLE keeps
            // the insets fixed as bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else if (translucentStatusBar()) {
            setStatusBarColor(getExpectStatusBarColor());
        }
        // The default true gives dark icons; a screen with a dark top overrides this to false,
        // which clears the bit.
        if (statusBarLightMode()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Whether this screen colours the status bar itself (with getExpectStatusBarColor). */
    public boolean translucentStatusBar() {
        return false;
    }

    /** Whether the content is laid out under a transparent status bar. */
    public boolean translucentFull() {
        return false;
    }

    /** Whether the status bar shows dark icons on a light background. */
    public boolean statusBarLightMode() {
        return true;
    }

    public Integer getStaticStatusBarColor() {
        return Color.WHITE;
    }

    /** The colour the status bar should have: the screen's own, else white. */
    public Integer getExpectStatusBarColor() {
        Integer color = getStaticStatusBarColor();
        // A null from getStaticStatusBarColor falls back to white.
        return color != null ? color : Integer.valueOf(Color.WHITE);
    }

    public void setStatusBarColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 241, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            // The window needs this flag for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 242, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A new wrapper is built on each call. Inflating with it as the parent but not attaching
        // gives the layout's root the XML layout params without adding it yet.
        SwapBackLayout wrapper = new SwapBackLayout(this);
        View content = getLayoutInflater().inflate(layoutResID, wrapper, false);
        installContent(wrapper, content, content.getLayoutParams());
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 243, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        installContent(new SwapBackLayout(this), view, view.getLayoutParams());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 244, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        installContent(new SwapBackLayout(this), view, params);
    }

    /** Puts content into a swipe-back container unless it is one, or holds one as its root. */
    private void installContent(SwapBackLayout wrapper, View content, ViewGroup.LayoutParams params) {
        // Content that is already a SwapBackLayout is installed directly and the new wrapper is
        // dropped.
        if (content instanceof SwapBackLayout) {
            swapBackLayout = (SwapBackLayout) content;
            if (params != null) {
                super.setContentView(content, params);
            } else {
                super.setContentView(content);
            }
        } else {
            // A view can have only one parent, and addView throws if it is still attached, so it
            // is detached first.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            if (params != null) {
                // The given params apply to the content inside the wrapper; the wrapper itself
                // gets Activity's default match-parent params.
                wrapper.addView(content, params);
            } else {
                wrapper.addView(content);
            }
            swapBackLayout = wrapper;
            super.setContentView(wrapper);
        }
        // Applies an enabled flag that setSwapBackEnabled may have set before any content existed.
        swapBackLayout.setEnabled(swapBackEnabled);
    }

    public SwapBackLayout getSwapBackLayout() {
        return swapBackLayout;
    }

    public void setSwapBackEnabled(boolean enabled) {
        // Stored so that a later setContentView keeps the same choice.
        swapBackEnabled = enabled;
        SwapBackLayout layout = getSwapBackLayout();
        if (layout != null) {
            layout.setEnabled(enabled);
        }
    }

    /** Runs the callback unless the previous one ran less than 300 ms ago. */
    public void doDelayClick(ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 245, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        long now = android.os.SystemClock.elapsedRealtime();
        // Example: runs at 1000 ms and 1250 ms drop the second (250 is not over 300); one at 1400
        // runs. Dropped calls do not move the timer, and the first call always runs because the
        // time is still 0.
        if (callback != null && (lastDelayClickTime == 0 || now - lastDelayClickTime > 300)) {
            lastDelayClickTime = now;
            // The callback always receives null.
            callback.callback(null);
        }
    }

    public ToastUtil getDialogUtil() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 246, new Class[0], ToastUtil.class);
        if (result.isSupported) {
            return (ToastUtil) result.result;
        }
        // Recreated lazily in case the public field was set to null.
        if (dialogUtil == null) {
            dialogUtil = new ToastUtil();
        }
        return dialogUtil;
    }
}
