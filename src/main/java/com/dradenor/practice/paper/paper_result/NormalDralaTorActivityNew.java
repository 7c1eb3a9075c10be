/*
 * Result screen launched with a page URL in an intent extra; it gives the base screen its URL,
 * content layout and container id. An optional HAS_LOOKUP flag makes the first resume run the
 * page's lookAnalysisBack script once. Back closes all paper screens through PapersUtil and marks
 * the shared web layout for release on destroy. Stopping while no URL is stored releases that
 * layout as well.
 */
package com.dradenor.practice.paper.paper_result;

import com.dradenor.practice.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.documentfile.provider.ExtraIntentBuilder;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.paper.util.PapersUtil;

public class NormalDralaTorActivityNew extends DralaTorBaseActivityNew {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String RESULT_URL = "RESULT_URL";
    private static final String HAS_LOOKUP = "HAS_LOOKUP";
    /**
     * Hides the base class's url field; getUrl fills this one, and the base stores the returned
     * value in its own field.
     */
    private String url;
    private boolean hasLookUp = false;//是否点击过查看讲解按钮，如果是，返回页面时调用 js 的 window.lookAnalysisBack
    /**
     * Set only by a back press; onDestroy then releases the shared layout whichever screen last
     * attached it.
     */
    private boolean needRelease = false;

    /**
     * Launches without the look-up flag, so getUrl reads hasLookUp as false.
     */
    public static Intent createIntent(Context context, String resultUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resultUrl}, null, changeQuickRedirect, true, 51470, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return ExtraIntentBuilder.a(context, NormalDralaTorActivityNew.class, RESULT_URL, resultUrl);
    }

    /**
     * With hasLookUp true, the first onResume after the web view exists runs JS_METHOD once.
     */
    public static Intent createIntent(Context context, String resultUrl, boolean hasLookUp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resultUrl, new Byte(hasLookUp ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 51471, new Class[]{Context.class, String.class, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = ExtraIntentBuilder.a(context, NormalDralaTorActivityNew.class, RESULT_URL, resultUrl);
        intent.putExtra(HAS_LOOKUP, hasLookUp);
        return intent;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51473, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The look-up flag is read here because the base calls getUrl once in onCreate, before
        // onResume. With no intent, url stays null and the base finishes the screen.
        if (getIntent() != null) {
            url = getIntent().getStringExtra(RESULT_URL);
            hasLookUp = getIntent().getBooleanExtra(HAS_LOOKUP, false);
        }
        return url;
    }

    @Override
    public void mOnCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51472, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.activity_paper_result_new);
        setSwapBackEnabled(false);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super is not called, so the screen closes only through PapersUtil.closeAllPapers; the
        // flag is set first so that onDestroy sees it.
        needRelease = true;
        PapersUtil.closeAllPapers();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (needRelease) {
            // Runs after super.onDestroy, which has already released the layout if this screen's
            // web view was still the shared one.
            ResultWebFrameLayout.release();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The flag is cleared before loading so the script runs once per launch; webView is null
        // when setup stopped early.
        if (hasLookUp && webView != null) {
            hasLookUp = false;
            webView.loadUrl(JS_METHOD);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // A null or empty stored URL means the shared layout holds no page, for example after
        // another screen's release, so release runs again and drops the singleton reference.
        if (TextUtils.isEmpty(ResultWebFrameLayout.getUrl())) {
            ResultWebFrameLayout.release();
        }
    }

    @Override
    public int getWebViewParentViewGroupId() {
        // Must name a container inside activity_paper_result_new, which mOnCreate sets, or the
        // base finishes the screen.
        return R.id.ll_container;
    }
}
