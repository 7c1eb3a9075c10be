/*
 * Builds the debug screen in code, with no layout resource: a padded vertical column holding, from
 * top to bottom, the close text, the real-url switch and the router-viewer entry. createIntent
 * opens the screen, and onCreate builds all of it.
 */
package com.syronix.page.activity.debug;

import com.baidu.homework.activity.user.widget.ClickDispatchListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.widget.ClickDispatchListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.router.SpHelper;

import app.debug.switches.RealUrlSwitchListener;

/**
 * Debug screen of the hybrid pages: the switch that makes web pages load their real url
 * (sp_debug_web_page_realurl_enable), an entry to the router viewer, and a close button.
 */
public class DebugHybridActivity extends ZybBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A caller starting this from a non-activity Context must add FLAG_ACTIVITY_NEW_TASK to the
     * Intent itself.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DebugHybridActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the Robust patch proxy reports the call as handled, none of the body runs, not even
        // super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40480, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // 16dp in pixels, truncated by the cast: density 2.625 gives 42.0, so 42 px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView close = new TextView(this);
        close.setText("关闭");
        close.setPadding(0, 0, 0, padding);
        close.setOnClickListener(new ClickDispatchListener(this, 7));
        root.addView(close);

        Switch realUrl = new Switch(this);
        realUrl.setText("Web页面真实url");
        // The switch starts from the stored flag each time the screen is created; changes go to
        // RealUrlSwitchListener.
        realUrl.setChecked(SpHelper.getBoolean("sp_debug_web_page_realurl_enable"));
        realUrl.setOnCheckedChangeListener(new RealUrlSwitchListener());
        root.addView(realUrl);

        TextView routerViewer = new TextView(this);
        routerViewer.setText("路由查看");
        routerViewer.setPadding(0, padding, 0, 0);
        routerViewer.setOnClickListener(v -> startActivity(new Intent(this, DebugHybridRouterViewerActivity.class)));
        root.addView(routerViewer);

        // The column fills the whole window in both directions.
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
