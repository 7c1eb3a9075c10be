/*
 * Packs four one-argument callbacks into one Function1, where kind picks the branch and first is
 * the captured object. Kind 0 forwards to the splash adapter's native-manager setup, and kind 1
 * forwards to AlraToKsManager.handleResult. Kind 2 turns a JSON string into FePointParams for a
 * callback, and any other kind answers a Volley error with an empty template list. Kind 2 and
 * every kind above it first ask PatchProxy.proxy, and return its result whenever it reports
 * isSupported.
 */
package com.alrato.baidu;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.baidu.homework.activity.index.tasks.HiveTemplateListHandler;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.alrato.ks.AlraToKsManager;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;


import ad.click.TemplateFilter;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import app.share.FePointParams;
import app.share.QuestionListGuideBridge;

public final class DispatchFunction1 implements Function1 {
    public final int kind;
    public final Object first;

    /**
     * The constructor takes first before kind, the reverse of DispatchFunction0's order, so call
     * sites must keep this order.
     */
    public DispatchFunction1(Object first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BDHalfSplashAdapter.initNativeManager((BDHalfSplashAdapter) this.first, (BaiduNativeManager) obj);
                // initNativeManager's outcome is not passed on; Unit.INSTANCE is returned, as a
                // Kotlin Function1 returning Unit expects.
                return Unit.INSTANCE;
            case 1:
                // first must be an AtomicBoolean and obj a Boolean; any other type fails with
                // ClassCastException at the cast.
                return AlraToKsManager.handleResult((AtomicBoolean) this.first, (Boolean) obj);
            case 2: {
                Function1 callback = (Function1) this.first;
                String json = (String) obj;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{callback, json}, null,
                        QuestionListGuideBridge.changeQuickRedirect, true, 22033,
                        new Class[]{Function1.class, String.class}, Unit.class);
                Unit unit;
                if (result.isSupported) {
                    unit = (Unit) result.result;
                } else {
                    // A null json skips parsing and invokes the callback with null, the same
                    // result that unparsable JSON gives.
                    if (json == null) {
                        callback.invoke(null);
                    } else {
                        // Parse the screen parameters; malformed JSON yields null
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // optInt falls back to 0 for each key that is missing or not
                            // convertible to a number. So {"x":5} yields FePointParams(0, 0, 5, 0,
                            // 0, 0, 0, 0), and only text that is not a JSON object reaches the
                            // catch.
                            int guideIndex = jsonObject.optInt("guideIndex", 0);
                            int questionListDataLength = jsonObject.optInt("questionListDataLength", 0);
                            int x = jsonObject.optInt("x", 0);
                            int y = jsonObject.optInt("y", 0);
                            int width = jsonObject.optInt("width", 0);
                            int height = jsonObject.optInt("height", 0);
                            int webviewWidth = jsonObject.optInt("webviewWidth", 0);
                            int webviewHeight = jsonObject.optInt("webviewHeight", 0);
                            callback.invoke(new FePointParams(guideIndex, questionListDataLength, x, y, width, height,
                                    webviewWidth, webviewHeight));
                        } catch (JSONException e) {
                            callback.invoke(null);
                        }
                    }
                    // Every non-proxied path invokes the callback exactly once before
                    // Unit.INSTANCE is returned.
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            default: {
                HiveTemplateListHandler handler = (HiveTemplateListHandler) this.first;
                VolleyError error = (VolleyError) obj;
                // The handler is the proxy's first argument; if the proxy reports isSupported, the
                // handler is never invoked and the proxy's Unit is returned.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{handler, error}, null,
                        TemplateFilter.changeQuickRedirect, true, 24219,
                        new Class[]{Function1.class, VolleyError.class}, Unit.class);
                Unit unit;
                if (result.isSupported) {
                    unit = (Unit) result.result;
                } else {
                    if (error != null) {
                        NetworkResponse networkResponse = error.networkResponse;
                    }
                    if (error != null) {
                        error.getMessage();
                    }
                    // The handler receives an empty template list whatever the error is. A null
                    // error is accepted.
                    handler.invoke(kotlin.collections.CollectionsKt.emptyList());
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
