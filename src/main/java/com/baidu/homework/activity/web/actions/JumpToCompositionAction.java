/*
 * Opens a composition screen chosen by the page's jumpType: a keyword search page, an article
 * detail page or a topic detail page. One Intent is built in a switch and started without waiting
 * for a result. onActivityResult only passes the result to the base class, so nothing is reported
 * back to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.composition.CompositionChineseSearchActivity;
import com.baidu.homework.activity.composition.CompositionDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "jumptocomposition")
public class JumpToCompositionAction extends WebAction {

    /**
     * jumpType values understood by onAction; a missing jumpType counts as this one.
     */
    private final static int TYPE_JUMP_TO_COMP_RESULT = 0;

    private final static int TYPE_JUMP_TO_COMP_DETAIL = 1;

    private final static int TYPE_JUMP_TO_COMP_TOPIC_DETAIL = 2;


    private static final int REQUEST_PACK = 2000;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 14032, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every input defaults to 0 or an empty string, so {"jumpType":1,"articleId":"42"} opens
        // the detail page for article 42 with an empty source.
        int jumpType = input.optInt("jumpType", TYPE_JUMP_TO_COMP_RESULT);
        String searchWord = input.optString("search", "");
        final String articleId = input.optString("articleId", "");
        final String from = input.optString("source", "");
        Intent intent = null;
        switch (jumpType) {
            case TYPE_JUMP_TO_COMP_RESULT:
                // Search page prefilled with the search word; this overload takes one more boolean
                // argument than the one used in the default branch.
                intent = CompositionChineseSearchActivity.createIntentWithSearchBar(activity, 10, null, searchWord, false, true);
                break;
            case TYPE_JUMP_TO_COMP_DETAIL:
                // Article detail passes the page's source string through unchanged.
                intent = CompositionDetailActivity.createIntent(activity,articleId,"",0,0, 10,from);
                break;
            case TYPE_JUMP_TO_COMP_TOPIC_DETAIL:
                // Topic detail ignores the page's source and passes the fixed
                // FROM_COMPOSITION_TITLE tag plus a trailing 0.
                intent = CompositionDetailActivity.createIntent(activity,articleId,"",0,0, 10,"FROM_COMPOSITION_TITLE",0);
                break;
            default:
                // An unknown jumpType such as 5 still lands on the search page, built with the
                // shorter overload.
                intent = CompositionChineseSearchActivity.createIntentWithSearchBar(activity, 10, null, searchWord, false);
                break;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14033, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
    }

}
