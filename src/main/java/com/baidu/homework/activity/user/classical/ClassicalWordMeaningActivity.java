/*
 * Shows the meanings of one classical Chinese word in the web view inherited from
 * ClassicalEncryptWebActivity. createIntent puts the word in an extra, and onCreate reads it back
 * after super.onCreate returns. requestData overrides the parent's method and sends a polysemy
 * request built from that word. A response's content is loaded as HTML against the app base URL. A
 * failure switches the inherited stateView to its error view.
 */
package com.baidu.homework.activity.user.classical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChinesePolysemyNew;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 文言文字词鉴赏
 */
public class ClassicalWordMeaningActivity extends ClassicalEncryptWebActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null when the intent has no INPUT_WORD extra, and is then passed as-is to buildInput.
     */
    public String word;                // 查询的字

    /**
     * The word is the only data carried to the new activity; onCreate reads it under the same key.
     */
    public static Intent createIntent(Activity activity, String word) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, word}, null,
                changeQuickRedirect, true, 11402, new Class[]{Activity.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        } else {
            Intent intent = new Intent(activity, ClassicalWordMeaningActivity.class);
            intent.putExtra("INPUT_WORD", word);
            return intent;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11403, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Read only after super.onCreate has returned.
            this.word = getIntent().getStringExtra("INPUT_WORD");
        }
    }

    @Override
    public final void requestData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11404, new Class[0], Void.TYPE).isSupported) {
            // The input is built from whatever word holds when requestData is called.
            ClassicalChinesePolysemyNew.Input input = ClassicalChinesePolysemyNew.Input.buildInput(this.word);
            NetRequest.request(this, input, new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11406, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        this.handleResponse((ClassicalChinesePolysemyNew) response);
                    }
                }

                public void handleResponse(ClassicalChinesePolysemyNew response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11405, new Class[]{ClassicalChinesePolysemyNew.class}, Void.TYPE).isSupported) {
                        // The response's content string is treated as a full HTML page. Relative
                        // references in it resolve against the app's base URL.
                        ClassicalWordMeaningActivity.this.webView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), response.content, "text/html",
                                "utf-8", null);
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException exception) {
                    if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 11407, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        // Only the state view changes here; the web view keeps whatever it showed
                        // before.
                        ClassicalWordMeaningActivity.this.stateView.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
                    }
                }
            });
        }
    }
}
