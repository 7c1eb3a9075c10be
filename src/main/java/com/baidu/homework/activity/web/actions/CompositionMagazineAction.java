/*
 * Handles the "compMagazine" web action. It reads an article id and a magazine id from the
 * payload, fetches that magazine's index, and opens MagazineActivity at the article's position in
 * the list. If the article is not found, position stays 0. Missing ids and request errors end the
 * action without any reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.composition.circle.MagazineActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Magazineindex;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "compMagazine")
public class CompositionMagazineAction extends WebAction  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so the asynchronous response can start the magazine screen.
     */
    private Activity mActivity;
    @Override
    public void onAction(Activity activity, JSONObject action, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, action, returnCallback}, this, changeQuickRedirect, false, 13865, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mActivity = activity;
        try {
            // getString and getInt throw when a key is missing or of the wrong type; the empty
            // catch below absorbs that, so no request is made.
            String articleId = action.getString("articleId");
            int magazineId  = action.getInt("magazineId");

            requestMagazine(magazineId,articleId);

        }catch (Exception e){
        }
    }

    private void requestMagazine(final int magazineId, final String articleId) {
        if (PatchProxy.proxy(new Object[]{new Integer(magazineId), articleId}, this, changeQuickRedirect, false, 13866, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Magazineindex.Input input = Magazineindex.Input.buildInput(magazineId);

        NetRequest.request(mActivity, input, new NetRequest.ResponseListener<Magazineindex>() {
            @Override
            public void onResponse(Magazineindex response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13867, new Class[]{Magazineindex.class}, Void.TYPE).isSupported) {
                    return;
                }
                List<Magazineindex.ListItem> users = response.list;
                // Default 0: if no item's id matches, the magazine opens at its first entry.
                int position = 0;
                for (int i = 0; i < users.size(); i++) {
                    // Ids are compared as strings and the loop stops at the first match; for
                    // articleId "42" and list ids "7", "42", "42", position becomes 1.
                    if (users.get(i).id.equals(articleId + "")) {
                        position = i;
                        break;
                    }
                }
                //启动期刊
                mActivity.startActivity(MagazineActivity.createIntent(mActivity, position, response, magazineId));

            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
            }
        });

    }
}
