/*
 * Describes the server request that reports a successful share. ShareSuccessRequest, built only
 * through of, fills the InputBase fields with the endpoint path, the request method and
 * ShareRequests as the response class, and sends the shared URL as its single shareurl parameter.
 * ShareRequests itself has no fields and serves only as that response type.
 */
package com.baidu.homework.share.request;

import com.baidu.homework.base.AppConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShareRequests implements Serializable {

    public static class ShareSuccessRequest extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String shareUrl;

        private ShareSuccessRequest(String str) {
            this.__aClass = ShareRequests.class;
            this.__url = "/napi/activity/sharesuccess";
            this.__method = 1;
            this.shareUrl = str;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20324, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The text form is the full request URL: the configured host, the endpoint path, and
            // the shared URL encoded as the shareurl query value.
            return AppConfig.getHost() + "/napi/activity/sharesuccess?&shareurl=" + StringUtils.urlEncode(this.shareUrl);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20323, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // The map holds exactly one entry, and a null shareUrl is stored as a null value.
            HashMap hashMap = new HashMap();
            hashMap.put("shareurl", this.shareUrl);
            return hashMap;
        }

        public static ShareSuccessRequest of(String shareUrl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{shareUrl}, null, changeQuickRedirect, true, 20325, new Class[]{String.class}, ShareSuccessRequest.class);
            if (result.isSupported) {
                return (ShareSuccessRequest) result.result;
            }
            return new ShareSuccessRequest(shareUrl);
        }
    }


}
