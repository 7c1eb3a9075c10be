/*
 * Gives web pages a simple in-memory string key-value store, either per activity or shared
 * globally. The request names an operation in "op": "set" stores "v" under "k", and "get" replies
 * with {"result": value}. A "g" value of "true" selects ZybBaseActivity's global map; anything
 * else selects the calling activity's own map. Requests from other activity types, and any other
 * op, are ignored.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/***
 *
 * h5 访问，实现在 {@link com.baidu.homework.activity.base.ZybBaseActivity#getLocalWebData()}和{@link com.baidu.homework.activity.base.ZybBaseActivity#getGlobalWebData()}
 *
 */
@FeAction(name = "memData")
public class MemDataWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.JsCallback returnCallback) {
        if(PatchProxy.proxy(new Object[]{activity, data, returnCallback}, this, changeQuickRedirect, false, 14062, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity instanceof ZybBaseActivity) {
            String op = data.optString("op");
            String key, value;
            ArrayMap<String, String> webData;
            // Only the string "true" selects the global map; a JSON boolean true matches too,
            // since optString turns it into "true".
            if("true".equals(data.optString("g"))){
                // 使用全局的
                webData = ZybBaseActivity.getGlobalWebData();
            } else {
                // 使用本地的
                webData = ((ZybBaseActivity) activity).getLocalWebData();
            }
            if("set".equals(op)){
                // A missing k or v is stored as an empty string, and set sends no reply.
                key = data.optString("k");
                value = data.optString("v");
                webData.put(key, value);
            } else if("get".equals(op)){
                key = data.optString("k");
                try {
                    JSONObject ret = new JSONObject();
                    // For an unknown key, get returns null, and put with a null value removes the
                    // key, so the reply is {} with no result field.
                    ret.put("result", webData.get(key));
                    returnCallback.call(ret);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
