/*
 * Its only handler, onError, sends a FavoriteAdd request for the activity's current question,
 * using the incoming error string as the request's content. The stored choice JSON goes into the
 * request. The question key and result listener go to FavoriteAddResponseListener, which receives
 * the response; failures go to FavoriteAddErrorListener2.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import com.baidu.homework.activity.web.actions.ChangeCollectionAction;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteAdd;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

import app.callback3.ResultCallback;

/**
 * adds the current question to favorites
 */
public final class FavoriteAddCallback implements ResultCallback<String> {

    public final AbstractSearchV2Activity activity;

    /**
     * Serialized with toString when the request is built.
     */
    public final JSONObject choiceJson;

    /**
     * Passed only to the response listener and not sent in the request.
     */
    public final String questionKey;

    public final ChangeCollectionAction.OnWebCollectionResultListener resultListener;

    public FavoriteAddCallback(AbstractSearchV2Activity activity,
                               JSONObject choiceJson,
                               String questionKey,
                               ChangeCollectionAction.OnWebCollectionResultListener resultListener) {
        this.activity = activity;
        this.choiceJson = choiceJson;
        this.questionKey = questionKey;
        this.resultListener = resultListener;
    }

    @Override
    public void onError(String error) {
        // When a redirect handles the call, it ends here before any request is sent.
        if (PatchProxy.proxy(new Object[]{choiceJson, questionKey, resultListener, error}, activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7215, new Class[]{JSONObject.class, String.class, ChangeCollectionAction.OnWebCollectionResultListener.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends index "0", title "101" and empty grade, type and filter fields.
        // activity.searchResult must be non-null here, or reading sid throws. The response
        // goes to the listener holding questionKey.
        NetRequest.request(activity,
                FavoriteAdd.Input.buildInput(activity.getCurrentQuestionId(),
                        error,
                        "0",
                        String.valueOf(101),
                        choiceJson.toString(),
                        activity.searchResult.sid,
                        activity.searchResult.searchExt,
                        null,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""),
                new FavoriteAddResponseListener(activity, questionKey, resultListener),
                new FavoriteAddErrorListener2(activity));
    }
}
