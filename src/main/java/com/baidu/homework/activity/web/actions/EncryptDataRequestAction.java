/*
 * Forwards a web page's request to a server URL through ContextProvider as a POST, and hands the
 * response back to the page, decrypting its content when the server marks it encrypted. onAction
 * copies the "params" object into an ordered map and passes it with the URL to netRequest, whose
 * callback shapes the reply. Built replies carry errNo, errStr and data. errNo is 0 with the text
 * on success, the network error's code on failure, -99 when the content is empty, and -98 when the
 * response is not valid JSON. A response with no "data" object is passed to the page unchanged.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.syronix.export.ContextProvider;
import app.task3.CryptoHelper;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "encryptDataRequest")
public class EncryptDataRequestAction extends WebAction {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13879, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing activity or request ends the call with no reply.
        if (activity == null || jsonObject == null) {
            return;
        }
        String url = jsonObject.optString("url");
        JSONObject params = jsonObject.optJSONObject("params");
        // url为空直接返回
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // LinkedHashMap keeps the parameters in the order the JSON key iterator yields them.
        Map<String, Object> param = new LinkedHashMap<>();
        //非空才放入转发参数
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // A parameter that cannot be read is printed and skipped, and the rest are
                    // still sent.
                    param.put(key, params.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        netRequest(url, param, jsCallback);
    }
    
    private void netRequest(String url, Map<String, Object> param, HybridWebView.JsCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{url, param, returnCallback}, this, changeQuickRedirect, false, 13880, new Class[]{String.class, Map.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The page is answered from onFail or onSuccess, not from onAction. Besides the URL and
        // parameter map, the call passes two empty JSON objects, and ContextProvider.METHOD_POST
        // selects the method.
        ContextProvider.open(null, new ContextProvider.Callback() {
            @Override
            public void onFail(NetException error) { 
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 13883, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Goes through the static notifyNormalError so the anonymous callback reaches the
                // private normalErrorCallBack of the enclosing action.
                notifyNormalError(EncryptDataRequestAction.this, returnCallback, error);
            }

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13882, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-String result, or a null callback, ends the call with no reply.
                if (returnCallback != null && result instanceof String) {
                    try {
                        String tempForStr = (String) result;
                        JSONObject jsonObject = new JSONObject(tempForStr);
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        if (dataObj != null) {
                            String content = dataObj.optString("content");
                            // isEncrypted defaults to false, so content is sent as received unless
                            // the server sets the flag.
                            if (dataObj.optBoolean("isEncrypted", false)) {
                                content = CryptoHelper.Decryptor.decrypt(content);
                            }
                            JSONObject data = new JSONObject();
                            // Empty content, whether it came from the server or out of decrypt, is
                            // reported as error -99 instead of as an empty success.
                            if (TextUtils.isEmpty(content)) {
                                notifyNormalError(EncryptDataRequestAction.this, returnCallback, null);
                                return;
                            }
                            data.put("errNo", 0);
                            data.put("errStr", "");
                            data.put("data", content);
                            returnCallback.call(data);
                        } else {
                            // With no data object, the response string goes to the page exactly as
                            // it came.
                            returnCallback.call((String) result);
                        }
                    } catch (JSONException e) {
                        // Reached when the response string is not a JSON object; the page gets
                        // errNo -98.
                        if (returnCallback != null) {
                            try {
                                JSONObject callbackObj = new JSONObject();
                                callbackObj.put("errNo", -98);
                                callbackObj.put("errStr", "未知错误");
                                callbackObj.put("data", null);
                                returnCallback.call(callbackObj);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                }
            }
        }, url, param, new JSONObject(), ContextProvider.METHOD_POST, new JSONObject());
    }

    /**
     * 触发普通错误回调
     *
     * @param exception 异常
     */
    private void normalErrorCallBack(HybridWebView.JsCallback returnCallback, NetException exception) {
        if (PatchProxy.proxy(new Object[]{returnCallback, exception}, this, changeQuickRedirect, false, 13881, new Class[]{HybridWebView.JsCallback.class, NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a NetException, the reply takes the code and message of its error code. A null
        // exception comes only from onSuccess on empty content and gets -99.
        if (returnCallback != null) {
            try {
                JSONObject errorObj = new JSONObject();
                if (exception != null) {
                    errorObj.put("errNo", exception.getErrorCode().code);
                    errorObj.put("errStr", exception.getErrorCode().message);
                    // In org.json, put with a null value removes the key, so these error replies
                    // carry no data field at all.
                    errorObj.put("data", null);
                } else {
                    errorObj.put("errNo", -99);
                    errorObj.put("errStr", "解密失败");
                    errorObj.put("data", null);
                }
                returnCallback.call(errorObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 异步回调普通错误访问外部类方法
     *
     * @param action     当前
     * @param returnCallback   回调对象
     * @param exception 错误异常
     */
    public static void notifyNormalError(EncryptDataRequestAction action, HybridWebView.JsCallback returnCallback, NetException exception) {
        action.normalErrorCallBack(returnCallback, exception);
    }
}
