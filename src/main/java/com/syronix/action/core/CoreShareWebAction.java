/*
 * Hands a page's share request to the share provider that HybridManager supplies, and passes the
 * provider's outcome back to the page. onAction turns the page's JSON into a CommonShareBean with
 * fromJson and calls ShareProvider.share with a ShareCallback that forwards the success flag and
 * channel code. With no provider, no share provider or no activity, the page is answered at once
 * with {"result": 0} and no "code". Any answer needs a non-null page callback.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.action.base.HybridWebAction;
import com.syronix.export.BaseHybridProvider;
import com.syronix.export.HybridManager;
import com.syronix.export.ShareCallback;
import com.syronix.export.ShareProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares what the page describes through the app's share provider and answers
 * {"result": 1 or 0, "code": channel code}.
 */
public class CoreShareWebAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * What a page shares. shareStyle 0 is a plain share, 1 a share with a screenshot when
     * shotScreen is 1, 3 a file; typeArr lists the channels to offer.
     */
    public static class CommonShareBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int shareStyle;
        public int shotScreen;
        public String shareTitle = "";
        public String shareContent = "";
        public String shareUrl = "";
        public String shareImg = "";
        public String shareOrigin = "";
        public String shareTextWeibo = "";
        public String fileExtension = "";
        public List<Integer> typeArr = new ArrayList<>();

        /**
         * A null json gives a bean with its field defaults: zero ints, empty strings and an empty
         * typeArr. Missing keys also end up as 0 or "", because optInt and optString fall back to
         * those.
         */
        public static CommonShareBean fromJson(JSONObject json) {
            CommonShareBean bean = new CommonShareBean();
            if (json == null) {
                return bean;
            }
            bean.shareStyle = json.optInt("shareStyle");
            bean.shotScreen = json.optInt("shotScreen");
            bean.shareTitle = json.optString("shareTitle");
            bean.shareContent = json.optString("shareContent");
            bean.shareUrl = json.optString("shareUrl");
            bean.shareImg = json.optString("shareImg");
            bean.shareOrigin = json.optString("shareOrigin");
            bean.shareTextWeibo = json.optString("shareTextWeibo");
            bean.fileExtension = json.optString("fileExtension");
            // A missing or non-array "typeArr" leaves the list empty. Each entry goes through
            // optInt, so a non-numeric entry becomes 0: [1, "x", 3] gives [1, 0, 3].
            JSONArray types = json.optJSONArray("typeArr");
            if (types != null) {
                for (int i = 0; i < types.length(); i++) {
                    bean.typeArr.add(types.optInt(i));
                }
            }
            return bean;
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject params, final HybridWebView.JsCallback callback) throws JSONException {
        BaseHybridProvider provider = HybridManager.getInstance().getProvider();
        ShareProvider shareProvider = provider == null ? null : provider.getShareProvider();
        // Checked before the share so the page still gets an answer when no provider is set; this
        // early answer has "result" 0 and no "code" key.
        if (shareProvider == null || activity == null) {
            if (callback != null) {
                callback.call(new JSONObject().put("result", 0));
            }
            return;
        }
        shareProvider.share(activity, CommonShareBean.fromJson(params), new ShareCallback() {
            @Override
            public void shareCallback(boolean isSuccess, int code) {
                if (callback == null) {
                    return;
                }
                try {
                    // Success maps to 1 and failure to 0; the provider's code is passed on
                    // unchanged.
                    callback.call(new JSONObject().put("result", isSuccess ? 1 : 0).put("code", code));
                } catch (JSONException ignored) {
                    // String keys with int values do not throw
                }
            }
        });
    }
}
