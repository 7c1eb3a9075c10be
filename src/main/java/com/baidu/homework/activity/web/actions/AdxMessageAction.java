/*
 * Sends an ad JSON string held by this object to a web page in chunks, and passes the page's ad
 * events on to a native listener. The owner calls setData first with the ad text and a CallBack.
 * For type 1, onAction sends the stored ad through callBackAdx and then signals 2; types 2 and 3
 * become signals 3 and 4. Each chunk is a serialized ADXMessage carrying its index, the chunk
 * count and a URL-encoded slice.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.gson.GsonUtils;
import com.dradenor.permission.CallBack;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外放得广告位统一接口
 * 对广告数据进行分包回传
 */
public class AdxMessageAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String INPUT_AD_TYPE = "type";
    /**
     * Maximum number of characters per chunk, counted before encoding.
     */
    private static int PART_LENGTH = 2000;

    private String jsonAd;

    private CallBack<Integer> callBack;

    /**
     * Stores the ad text and listener for later onAction calls; until this runs, type 1 sends
     * nothing and no signal fires.
     */
    public void setData(String pjsonAd, CallBack<Integer> aCallBack) {
        jsonAd = pjsonAd;
        callBack = aCallBack;
    }

    private void callBackAdx(String data, int partLength, HybridWebView.JsCallback callback) {

        if (PatchProxy.proxy(new Object[]{data, new Integer(partLength), callback}, this, changeQuickRedirect, false, 13677, new Class[]{String.class, Integer.TYPE, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(data) && (callback != null)) {
                int length = data.length();
                // part is the index of the last chunk. For example, 4500 characters at 2000 per
                // chunk gives part 2 and total 3, with slices 0–1999, 2000–3999 and 4000–4499.
                // When the length is an exact multiple, such as 4000, the last slice is empty but
                // is still sent.
                int part = length / partLength;
                int total = part + 1;
                ADXMessage adxinfo = new ADXMessage();
                // One ADXMessage is reused for every chunk; only total, curr and msg change, and
                // it is serialized before the next pass.
                adxinfo.linkage_swtich = 1;
                for (int i = 0; i < total; i++) {

                    adxinfo.total = total;
                    adxinfo.curr = i;

                    String result;
                    if (i == part) {
                        result = data.substring(partLength * i);
                        // Spaces are first turned into "%20", and URLEncoder then escapes that '%'
                        // too, so a space arrives as "%2520".
                        adxinfo.msg = URLEncoder.encode(result.replace(" ", "%20"), "UTF-8");
                    } else {
                        result = data.substring(partLength * i, (i + 1) * partLength);
                        adxinfo.msg = URLEncoder.encode(result.replace(" ", "%20"), "UTF-8");
                    }
                    callback.call(GsonUtils.toJson(adxinfo));
                }
            }
        } catch (Exception ex) {
            return;
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback callback) throws JSONException {
        // A null activity or null arguments end the call before any chunk or signal.
        if (PatchProxy.proxy(new Object[]{activity, json, callback}, this, changeQuickRedirect, false, 13676, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || activity == null || json == null) {
            return;
        }
        // A missing "type" reads as 0 and falls to the default branch, which does nothing.
        int type = json.optInt(INPUT_AD_TYPE);
        switch (type) {
            case 1:
                // Type 1 with no stored ad does nothing, not even the signal.
                if (!TextUtils.isEmpty(jsonAd)) {
                    callBackAdx(jsonAd, PART_LENGTH, callback);
                    if (callBack != null) {
                        callBack.call(2);
                    }
                }
                break;
            case 2:
                if (callBack != null) {
                    callBack.call(3);
                }
                break;
            case 3:
                if (callBack != null) {
                    callBack.call(4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * One chunk message: curr is the zero-based chunk index, total is the chunk count, msg is the
     * encoded slice, and linkage_swtich is set to 1.
     */
    public static class ADXMessage implements INoProguard {
        String msg;
        int total;
        int curr;
        int linkage_swtich;
    }
}
