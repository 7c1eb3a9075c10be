/*
 * Lets a web page collect a question or delete a favorite through the hosting search activity.
 * onAction reads id and type, calls collectQuestion for type 1 or deleteFavorite for type 2, and
 * forwards the result to the page through the JS callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the annotated actions, this class carries no FeAction name.
 */
public class ChangeCollectionAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String COLLECTION_ID = "id";
    private final String COLLECTION_TYPE = "type";

    /**
     * Listener handed to the search activity; its single method receives a result string that is
     * then passed to the page.
     */
    public interface OnWebCollectionResultListener {
        void collectionResultListener(String result);
    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, returnCallback}, this, changeQuickRedirect, false, 13776, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any other activity type, a missing id or type key, or a type other than 1 or 2 leaves
        // the page without any reply.
        if (activity instanceof AbstractSearchActivity) {
            AbstractSearchActivity searchActivity = (AbstractSearchActivity) activity;
            if (jsonObject.has(COLLECTION_ID) && jsonObject.has(COLLECTION_TYPE)) {
                String id = jsonObject.optString(COLLECTION_ID);
                // optInt turns a non-numeric type into 0, which matches neither branch, so nothing
                // happens.
                int type = jsonObject.optInt(COLLECTION_TYPE);
                if (type == 1) {
                    searchActivity.collectQuestion(id, new OnWebCollectionResultListener() {
                        public void collectionResultListener(String result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13777, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The activity's result string is sent to the page unchanged.
                            returnCallback.call(result);
                        }
                    });
                } else if (type == 2) {
                    searchActivity.deleteFavorite(id, new OnWebCollectionResultListener() {
                        public void collectionResultListener(String result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13778, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A deletion always replies with an empty string, whatever result the
                            // activity passes in.
                            returnCallback.call("");
                        }
                    });
                }
            }
        }
    }
}
