/*
 * A web page activity titled 举一反三, whose URL comes from the INPUT_URL intent extra that
 * createIntent sets. The left title button and the back key both go through onBackPressed.
 * onBackPressed sets result code 107 before the activity closes.
 */
package com.baidu.homework.activity.search.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.paper_result.DralaTorBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StrengthenExerciseResultActivity extends DralaTorBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createIntent(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 6432,
                new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Stores the URL under INPUT_URL, the same key that getUrl reads.
        return androidx.documentfile.provider.ExtraIntentBuilder.a(context, StrengthenExerciseResultActivity.class, "INPUT_URL", url);
    }

    @Override
    public final String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6434, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so the empty default only
            // covers a null intent.
            url = intent.getStringExtra("INPUT_URL");
        }
        return url;
    }

    @Override
    public void onLeftButtonClicked(View button) {
        if (PatchProxy.proxy(new Object[]{button}, this, changeQuickRedirect, false, 6435, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        onBackPressed();
    }

    @Override
    public final void mOnCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6433,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        setContentView(R.layout.strengthen_exercise_result_page);

        setTitleText("举一反三");
        // Swipe-back is disabled for this page.
        setSwapBackEnabled(false);
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6436, new Class[0], void.class).isSupported) {
            return;
        }
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives 107.
        setResult(107);
        super.onBackPressed();
    }

    @Override
    public final int getWebViewParentViewGroupId() {
        // The web view is placed inside this layout container.
        return R.id.strengthen_exercise_layout;
    }
}
