/*
 * Acts as a short-lived entry point for links opened from push messages. createIntent packs a URL
 * into an intent extra. onCreate and onNewIntent pass that intent to handleLinkIntent, which
 * parses the URL and reads a business type from its query. For "sync_practice", it asks for login
 * before calling the sync_practice module's "launch" action. handleLinkIntent ends with finish()
 * on every path, and onStop finishes again, so the activity does not linger. Every method first
 * lets PatchProxy run a patched replacement, and onCreate, onStart, onResume and onRestart bracket
 * their superclass call with start and end trace markers.
 */
package com.baidu.homework.activity.applink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.module.ModuleManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 推送打开链接入口Activity
 */
public class PushLinkActivity extends BaseActivity {
    /**
     * Robust patch redirect consulted by every PatchProxy.proxy call in this class; when the
     * result reports isSupported, the method returns the patch's result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra key shared by createIntent, which writes it, and handleLinkIntent, which reads it; if
     * the two ever used different keys the URL would be lost and the activity would just finish.
     */
    private static final String INPUT_LINK_URL = "INPUT_LINK_URL";

    /**
     * Builds an explicit intent for this activity carrying url under INPUT_LINK_URL; a null or
     * empty url still yields an intent, which handleLinkIntent treats as nothing to route before
     * finishing.
     */
    public static Intent createIntent(Context context, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, (Object) null, changeQuickRedirect, true, 21, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, PushLinkActivity.class);
        intent.putExtra(INPUT_LINK_URL, url);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The start and end trace markers wrap super.onCreate and the link handling, so the
        // measured span covers the whole creation.
        ActivityAgent.onTrace("com.baidu.homework.activity.applink.PushLinkActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        handleLinkIntent(getIntent());
        ActivityAgent.onTrace("com.baidu.homework.activity.applink.PushLinkActivity", "onCreate", false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 23, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // When an existing instance is delivered a new intent, the link is handled exactly as in
        // onCreate, including the finish at the end.
        handleLinkIntent(intent);
    }

    private void handleLinkIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 24, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        String inputUrl = intent.getStringExtra(INPUT_LINK_URL);
        // A missing or empty URL skips all routing but still reaches finish().
        if (!TextUtils.isEmpty(inputUrl)) {
            Uri uri = null;
            // A parse failure is only printed; uri stays null and routing is skipped.
            try {
                uri = Uri.parse(inputUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uri != null) {
                // The business type decides the route; any value other than the two compared below
                // falls through to finish() with no action.
                String businessType = SchemeIntentUtils.getQueryParam(uri, "", "");
                if ("cartoon_book".equals(businessType)) {
                } else if ("sync_practice".equals(businessType)) {
                    // The module launch is gated on login; it happens inside the LoginCallback's
                    // call(). The finish() below is reached as soon as checkLogin returns, whether
                    // or not call() has run yet, and the launch still uses PushLinkActivity.this
                    // as its context.
                    checkLogin(new LoginCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            ModuleManager.getInstance().getModule("sync_practice").call("launch", PushLinkActivity.this, new ResultCallback<Object>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void callback(Object data) {
                                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 31, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Only a negative Integer result shows a toast; any other type
                                    // or a non-negative value is ignored, e.g. -1 shows it and 0
                                    // does not.
                                    if (data instanceof Integer && ((Integer) data).intValue() < 0) {
                                        DialogUtils.showToast("");
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }

        // Runs on every path, so this activity never stays open after handling an intent.
        finish();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Finishing on stop removes the activity once it leaves the foreground, so it is not left
        // in the task to return to.
        finish();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.applink.PushLinkActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.applink.PushLinkActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.applink.PushLinkActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.applink.PushLinkActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.applink.PushLinkActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.applink.PushLinkActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed as a Byte (1 or 0) for PatchProxy's argument array, while the
        // declared parameter type stays boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.applink.PushLinkActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
