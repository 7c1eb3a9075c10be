/*
 * Keeps one process-wide frame layout that wraps a hybrid web view, held in static fields so
 * screens can reuse it. getInstance creates the layout on demand with the caller's context.
 * loadUrl skips empty or repeated URLs and loads with a Referer header. release detaches and
 * destroys the web view and clears both the instance and the stored URL. Because the web view and
 * URL are static, every instance and every caller sees the most recently inflated view.
 */
package com.dradenor.practice.paper.paper_result;

import com.dradenor.practice.R;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.api.PracticeBaseUtil;

import java.util.HashMap;
import java.util.Map;

public class ResultWebFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reassigned by init each time a layout is constructed, and set to null by release.
     */
    private static HybridWebView webView;
    /**
     * Last URL given to loadUrl, stored before common parameters are appended. It is used to skip
     * reloading the same page, and release resets it to an empty string.
     */
    private static String url;


    private static ResultWebFrameLayout myFrameLayout;

    /**
     * The first caller's context stays in the layout until release; later callers get the same
     * instance whatever context they pass.
     */
    public static ResultWebFrameLayout getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 51499, new Class[]{Context.class}, ResultWebFrameLayout.class);
        if (result.isSupported) {
            return (ResultWebFrameLayout) result.result;
        }
        if (null == myFrameLayout) {
            myFrameLayout = new ResultWebFrameLayout(context);
        }
        return myFrameLayout;
    }

    public static String getUrl() {
        return url;
    }

    public ResultWebFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_result_web, this, true);
        // Assigns the static field, so constructing another layout points getWebView of every
        // instance at the new view.
        webView = findViewById(R.id.pager_web);
        // disableOffscreenPreRaster exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().disableOffscreenPreRaster();
        }
    }

    public HybridWebView getWebView() {
        return webView;
    }

    public void loadUrl(String url1) {
        if (PatchProxy.proxy(new Object[]{url1}, this, changeQuickRedirect, false, 51500, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url1)) return;
        // Compares the raw URL, so the same page counts as a repeat whatever parameters would be
        // appended; the field is updated before the load starts.
        if (url1.equals(url)) return;
        url = url1;
        final String checkAppendCommonParam = PracticeBaseUtil.checkAppendCommonParam(url1);

        Map<String, String> map = new HashMap<>();
        // The Referer is a fixed prefix followed by PracticeBaseUtil.getCuid().
        map.put("Referer", "https://www.paper-app.example/" + PracticeBaseUtil.getCuid());
        webView.loadUrl(checkAppendCommonParam, map);
    }

    public void removeFromParent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.removeFromParent(this);
    }

    public static void release() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no web view, release only clears myFrameLayout. Any exception during teardown is
        // printed and swallowed, which skips the remaining steps.
        try {
            if (webView != null) {
                url = "";
                // The web view is detached and emptied before destroy, and the field is then
                // nulled so later getWebView calls return null instead of a destroyed view.
                ViewUtils.removeFromParent(webView);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            myFrameLayout = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
