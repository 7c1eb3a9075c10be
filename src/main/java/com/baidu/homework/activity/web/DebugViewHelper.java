/*
 * Adds a debug overlay to a hybrid web page, shown only when the KEY_WEB_DEBUG preference is on.
 * addDebugButton pins a small "Debug" label to the web view. Tapping it calls onDebugButtonClick,
 * which calls showDebugInfo to lay a scrollable, selectable text panel over the activity content.
 * The panel shows the web kernel, the router version and the page URLs, and tapping the panel
 * removes it. Each method first asks PatchProxy whether a redirect in changeQuickRedirect takes
 * the call, and returns at once if it does.
 */
package com.baidu.homework.activity.web;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ViewHelper;
import com.baidu.homework.debug.DebugSharePreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.knowledge.R;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.router.PageRouter;
import com.dradenor.parent.utils.SafeScreenUtil;

public class DebugViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns without adding anything when the call is redirected or the web debug preference is
     * false. The label is 28dp tall and as wide as its text. It sits bottom-left, 20dp above the
     * bottom edge, and is added directly into the web view so it stays over the page.
     */
    public static void addDebugButton(final BaseCacheHybridActivity act) {
        if (PatchProxy.proxy(new Object[]{act}, null, changeQuickRedirect, true, 11253, new Class[]{BaseCacheHybridActivity.class}, Void.TYPE).isSupported || !PreferenceUtils2.getBoolean(DebugSharePreference.KEY_WEB_DEBUG)) {
            return;
        }
        TextView textView = new TextView(act);
        textView.setBackgroundColor(0xff44a6ff);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText(" Debug ");
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(10, 0, 10, 0);
        textView.setOnClickListener(v -> onDebugButtonClick(act, v));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, SafeScreenUtil.dp2px(act, 28f));
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        lp.bottomMargin = SafeScreenUtil.dp2px(act, 20f);
        act.getWebView().addView(textView, lp);
    }

    static void onDebugButtonClick(BaseCacheHybridActivity act, View v) {
        if (PatchProxy.proxy(new Object[]{act, v}, null, changeQuickRedirect, true, 11258, new Class[]{BaseCacheHybridActivity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        showDebugInfo(act);
    }

    /**
     * Each call inflates and adds a new panel, so repeated taps stack several panels, and each one
     * closes on its own tap. The panel is inflated with a null parent, and its text is made
     * scrollable and selectable so long URLs can be read and copied. The text lists the kernel
     * name, the router version, the source URL and the web view's first URL, separated by blank
     * lines.
     */
    public static void showDebugInfo(final BaseCacheHybridActivity act) {
        if (PatchProxy.proxy(new Object[]{act}, null, changeQuickRedirect, true, 11254, new Class[]{BaseCacheHybridActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        final View v = LayoutInflater.from(act).inflate(R.layout.web_deubg_info_layout, null);
        final TextView tv = v.findViewById(R.id.web_debug_info_tv);
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv.setTextIsSelectable(true);

        int routerVersion = PageRouter.instance().getRouterVersion();
        String webInfo = act.getParamsInfo().sourceUrl;
        String firstUrl = act.getWebView().getFirstUrl();
        tv.setText("WebView内核：" + getKitTypeName(act.getWebView()) + "\n\n路由版本：" + routerVersion + "\n\n" + webInfo + "\n\n" + firstUrl);
        ViewHelper.removeFromParent(v);
        v.setOnClickListener(v_ -> removeViewDelayed(v));

        // Added to the activity's content frame rather than to the web view, so the panel covers
        // the whole page area.
        ViewGroup mRoot = act.findViewById(android.R.id.content);
        mRoot.addView(v);
    }

    /**
     * Posting the removal runs it after the current click dispatch has finished, rather than
     * detaching the view inside its own click handler.
     */
    private static void removeViewDelayed(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 11256, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        v.post(() -> removeView(v));
    }

    private static void removeView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 11257, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewHelper.removeFromParent(v);
    }

    /**
     * Maps useKitType codes to labels: 0 gives SYSTEM_KIT, 1 gives X5_KIT and 2 gives
     * X5_SYSTEM_KIT. Any other code gives an empty string, which appears as a blank after the
     * kernel prefix in the panel.
     */
    private static String getKitTypeName(WebView webView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 11255, new Class[]{WebView.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        switch (webView.useKitType()) {
            case 0:
                return "SYSTEM_KIT";
            case 1:
                return "X5_KIT";
            case 2:
                return "X5_SYSTEM_KIT";
        }
        return "";
    }
}
