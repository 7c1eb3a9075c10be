/*
 * Concrete result page whose URL travels as an intent extra: createIntent stores it under
 * RESULT_URL and getUrl reads it back for the base class. The layout set in mOnCreate supplies the
 * container the base class attaches the shared WebView to. onStop releases the shared WebView when
 * its recorded URL is empty.
 */
package com.baidu.homework.activity.papers.paper_result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.documentfile.provider.ExtraIntentBuilder;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NormalDralaTorActivity extends DralaTorBaseActivity {

    private static final String RESULT_URL = "RESULT_URL";
    public String resultUrl;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The extra key matches the one getUrl reads, so the URL passed here is the one the base class
     * loads.
     */
    public static Intent createIntent(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null,
                changeQuickRedirect, true, 5731, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return ExtraIntentBuilder.a(context, NormalDralaTorActivity.class, RESULT_URL, url);
    }

    @Override
    public final void mOnCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 5732,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // This layout must contain activityDralaTorWebContainer, since the base class looks that
        // id up as soon as mOnCreate returns.
        setContentView(R.layout.activity_paper_result_w);
        setSwapBackEnabled(false);
    }

    @Override
    public final String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5733,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no intent, resultUrl stays null and the base onCreate finishes the page.
        if (getIntent() != null) {
            resultUrl = getIntent().getStringExtra(RESULT_URL);
        }
        return resultUrl;
    }

    @Override
    public final int getWebViewParentViewGroupId() {
        return R.id.activityDralaTorWebContainer;
    }


    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5734,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // The shared URL is empty before any load and after release clears it; in those cases the
        // remaining WebView and this instance's callback are dropped.
        if (TextUtils.isEmpty(ResultWebFrameLayout.getUrl())) {
            releaseWebView();
        }
    }
}
