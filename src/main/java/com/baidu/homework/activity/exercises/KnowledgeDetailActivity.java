/*
 * Shows a knowledge-point detail page inside a hybrid web view. The static createIntent overloads
 * pack the point id, source, title and optional flags into intent extras, and onCreate reads them
 * back into fields. onCreate then sends the point-detail request built from those fields and wires
 * up the web view and title. The fields stay in use across the lifecycle: webView receives
 * forwarded activity results and a resume call into the page. startTime, from and pointId feed the
 * stay-time event logged when the activity finishes.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PointDetail;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stat2.StatisticsLogger;
import androidx.documentfile.provider.ExtraIntentBuilder;

/**
 * 知识点详情
 */
public class KnowledgeDetailActivity extends CompatTitleActivity {

    /**
     * Robust patch hook checked at the top of each method; when PatchProxy reports a call as
     * supported, the method returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HybridWebView webView;
    public String pointId;
    public String title;
    public String from;
    public long startTime;
    public boolean fromPoint;
    public String comeFrom;
    /**
     * Starts as empty, but onCreate overwrites it with getStringExtra, which yields null when
     * INPUT_BOOK_ID is absent.
     */
    public String bookId = "";

    /**
     * 打开知识点详情
     *
     * @param packageContext context
     * @param pointId        知识点id
     * @param from           FROM_SEARCH_RESULT 从搜索结果进入详情页
     */
    public static Intent createIntent(Context packageContext, String pointId, String from, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageContext, pointId, from, title}, null,
                changeQuickRedirect, true, 2341, new Class[]{Context.class, String.class, String.class, String.class},
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The extras set here are the keys onCreate reads; FROM also decides which stay-time event
        // finish logs, with FROM_SEARCH_RESULT selecting the knowledge event.
        Intent intent = ExtraIntentBuilder.a(packageContext, KnowledgeDetailActivity.class, "POINT_ID", pointId);
        intent.putExtra("FROM", from);
        intent.putExtra("TITLE", title);

        return intent;
    }

    /**
     * Same as the four-argument form plus INPUT_COME_FROM; INPUT_FROM_POINT and INPUT_BOOK_ID are
     * not set, so onCreate reads false and null for them.
     */
    public static Intent createIntent(Context packageContext, String pointId, String from, String title, String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageContext, pointId, from, title, type}, null,
                changeQuickRedirect, true, 2342,
                new Class[]{Context.class, String.class, String.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = ExtraIntentBuilder.a(packageContext, KnowledgeDetailActivity.class, "POINT_ID", pointId);
        intent.putExtra("FROM", from);
        intent.putExtra("TITLE", title);
        intent.putExtra("INPUT_COME_FROM", type);
        return intent;
    }

    public static Intent createIntent(Context packageContext, String pointId, String from, String title,
                                      boolean isFromPoint, String bookId, String type) {
        // The boolean reaches the hook boxed as a Byte of 1 or 0, while the class array still
        // declares boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageContext, pointId, from, title,
                        new Byte(isFromPoint ? (byte) 1 : (byte) 0), bookId, type}, null, changeQuickRedirect, true, 2340,
                new Class[]{Context.class, String.class, String.class, String.class, boolean.class, String.class,
                        String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Builds on the four-argument overload, so POINT_ID, FROM and TITLE are set there and only
        // the three extra keys are added here.
        Intent intent = createIntent(packageContext, pointId, from, title);
        intent.putExtra("INPUT_FROM_POINT", isFromPoint);
        intent.putExtra("INPUT_BOOK_ID", bookId);
        intent.putExtra("INPUT_COME_FROM", type);
        return intent;
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        if (PatchProxy.proxy(new Object[]{paramBundle}, this, changeQuickRedirect, false, 2336,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(paramBundle);
        setContentView(R.layout.layout_knowledge_detail);
        // All extras are read before initData and initCommon because both use these fields;
        // missing strings come back null and a missing INPUT_FROM_POINT defaults to false.
        pointId = getIntent().getStringExtra("POINT_ID");
        from = getIntent().getStringExtra("FROM");
        title = getIntent().getStringExtra("TITLE");
        comeFrom = getIntent().getStringExtra("INPUT_COME_FROM");
        fromPoint = getIntent().getBooleanExtra("INPUT_FROM_POINT", false);
        bookId = getIntent().getStringExtra("INPUT_BOOK_ID");
        initData();
        initCommon();
        // Taken after setup, so the logged stay time excludes layout inflation and sending the
        // request.
        startTime = System.currentTimeMillis();
    }

    private void initCommon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ErrorTipHybridWebView errorTipHybridWebView = findViewById(R.id.webViewContainer);
        webView = errorTipHybridWebView.getWebView();
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Actions raised by the page go to a listener that holds this activity.
        webView.addActionListener(new KnowledgeDetailActionListener(this));
        // A null or empty title falls back to the app label string.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        } else {
            setTitleText(getResources().getString(R.string.app_label));
        }
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DebugLogger.log(KnowledgeDetailActivity.class.getSimpleName(), "mComeFrom " + comeFrom);

        // A null or empty comeFrom is sent as "" and fromPoint as 1 or 0; for example, an intent
        // from the five-argument overload with a null type gives "", a null book id and 0 for
        // those three inputs.
        NetRequest.request(this, PointDetail.Input.buildInput(pointId, TextUtils.isEmpty(comeFrom) ?
                        "" : comeFrom, bookId, fromPoint ? 1 : 0),
                new PointDetailResponseListener(this), new ErrorToastListener());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, Integer.valueOf(resultCode), data}, this,
                changeQuickRedirect, false, 2344, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Every action the web view has registered for activity results receives the result, then
        // the list is cleared so a later result is not delivered to the same actions again.
        if (webView != null && !webView.allActivityResultActions().isEmpty()) {
            for (WebAction action : webView.allActivityResultActions()) {
                action.onActivityResult(this, webView, requestCode, resultCode, data);
            }
            webView.allActivityResultActions().clear();
        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (webView != null) {
            // Calls the page's fePageResume only if it is defined; the trailing void(0) makes the
            // javascript URL evaluate to undefined, so the WebView keeps the current page instead
            // of replacing it with a result.
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    @Override
    public final void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // The event name depends on the source; usetime is milliseconds since setup ended, e.g.
        // startTime 10000 and finish at 25000 gives "15000".
        if ("FROM_SEARCH_RESULT".equals(from)) {
            StatisticsLogger.logEvent("KNOWLEDGE_DETAIL_STAY_TIME", "pointid", pointId, "usetime", String.valueOf(System.currentTimeMillis() - startTime));
        } else {
            StatisticsLogger.logEvent("EXERCISE_DETAIL_STAY_TIME", "pointid", pointId, "usetime", String.valueOf(System.currentTimeMillis() - startTime));
        }
    }
}
