/*
 * Acts as a pass-through entry screen: it reads the url query parameter from the launching
 * intent's data URI and hands it to SchemeIntentUtils.startSchemeActivity. If that reports
 * success, the activity just finishes; otherwise it opens IndexActivity first and then finishes.
 * When the intent has no data URI, neither branch runs and the activity stays open on its layout.
 */
package com.baidu.homework.activity.common;

import android.net.Uri;
import android.os.Bundle;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonJumpAppActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 474, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_jump_app_activity);
            // A second patch hook guards only the jump, so a patch can replace the routing after
            // the layout has been set.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 475, new Class[0], Void.TYPE).isSupported) {
                Uri data = getIntent().getData();
                if (data != null) {
                    if (SchemeIntentUtils.startSchemeActivity(this, data.getQueryParameter("url"))) {
                        finish();
                    } else {
                        startActivity(IndexActivity.createIntent(this));
                        finish();
                    }
                }
            }
        }
    }
}
