/*
 * Reads share settings from the page's JSON and, when the activity is a ZybWebActivity and sharing
 * is not turned off, asks it to show its share button with those values and the page's callback.
 * Keys that are missing fall back to fixed strings or a string resource, except share_img, which
 * is required. ShareBean is a plain holder for a set of share fields.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowShareBtnWebAction extends WebAction {

    private static final String ACTION_SHOW_SHARE = "is_share";
    private static final String ACTION_SHARE_PARAM_TITLE = "share_title";

    private static final String ACTION_SHARE_PARAM_TEXT = "share_text";

    private static final String ACTION_SHARE_PARAM_URL = "share_url";

    private static final String ACTION_SHARE_PARAM_IMG = "share_img";

    private static final String ACTION_SHARE_PARAM_ORIGIN = "share_origin";

    private static final String ACTION_SHARE_PARAM_TEXT_WEIBO = "share_text_weibo";

    private static final String ACTION_SHARE_PARAM_SHARE_TYPE = "share_type";

    /**
     * Patch redirect checked by PatchProxy.proxy at the top of onAction; when the proxy reports
     * support, the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private HybridWebView.JsCallback callback;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 14244, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a ZybWebActivity can show the button; any other activity returns without using the
        // callback.
        if (activity == null || !(activity instanceof ZybWebActivity)) {
            return;
        }
        callback = jsCallback;
        try {
            //是否显示分享
            final boolean isShare = jsonObject.optBoolean(ACTION_SHOW_SHARE, true);

            final String title = jsonObject.optString(ACTION_SHARE_PARAM_TITLE, "\u5b66\u4e50\u5c9b");
            final String text = jsonObject.optString(ACTION_SHARE_PARAM_TEXT,
                    "\u7b54\u7591\u8f85\u5bfc\u3001\u5728\u7ebf\u5b66\u4e60\u5c31\u7528\u5b66\u4e50\u5c9b");
            // getString throws JSONException when share_img is absent; the catch below swallows
            // it, so no button is shown.
            final String img = jsonObject.getString(ACTION_SHARE_PARAM_IMG);
            final String origin = jsonObject.has(ACTION_SHARE_PARAM_ORIGIN) ?
                    jsonObject.getString(ACTION_SHARE_PARAM_ORIGIN): "Native_Share_WebActivity_Show_Share_Btn";
            // Without share_url in the JSON, the link comes from the share_url string resource.
            final String url = jsonObject.has(ACTION_SHARE_PARAM_URL) ?
                    jsonObject.getString(ACTION_SHARE_PARAM_URL): activity.getString(R.string.share_url);
            // The default Weibo text is built from text and url followed by a fixed suffix, so it
            // follows any change to either of them.
            final String textWeibo = jsonObject.has(ACTION_SHARE_PARAM_TEXT_WEIBO) ?
                    jsonObject.getString(ACTION_SHARE_PARAM_TEXT_WEIBO):
                    text + url
                            + " (\u60f3\u4e86\u89e3\u66f4\u591a?@\u5b66\u4e50\u5c9bApp ,\u4e0b\u8f7dApp: https://www.xueledao.example )";
            // share_type becomes a list of ints, with optInt giving 0 for non-numeric entries; a
            // missing or empty array leaves typeList null.
            JSONArray array = jsonObject.optJSONArray(ACTION_SHARE_PARAM_SHARE_TYPE);
            ArrayList<Integer> typeList = null;
            if (array != null && array.length() > 0) {
                typeList = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    typeList.add(array.optInt(i));
                }
            }
            // isShare defaults to true, so the button is hidden only when the page sends false
            // explicitly.
            if (isShare && activity instanceof ZybWebActivity) {
                ((ZybWebActivity) activity).showShareButton(title, text, img, textWeibo, url, origin, typeList, callback);
            }
        } catch (Exception e) {
            // Any exception is printed and dropped, and the page gets no callback.
            e.printStackTrace();
        }
    }

    public static class ShareBean {
        public boolean isShare;
        public String title;
        public String text2;
        public String img;
        public String weiboSuffix;
        public String url2;
        public boolean fromZhibo;
        public String origin;
        public List<Integer> typeList;

        /**
         * Arguments are stored as given; note that origin comes before fromZhibo in this order.
         */
        public ShareBean(boolean isShare, String title, String text2, String img, String weiboSuffix, String url2, String origin, boolean fromZhibo, List<Integer> typeList) {
            this.isShare = isShare;
            this.title = title;
            this.text2 = text2;
            this.img = img;
            this.weiboSuffix = weiboSuffix;
            this.url2 = url2;
            this.origin = origin;
            this.fromZhibo = fromZhibo;
            this.typeList = typeList;
        }
    }

}
