/*
 * Carries the reply of the share check, an audit code and an audit result string, and an Input
 * built from an int sdkVc and a string sid. getParams maps both values under their field names.
 * toString prints them after the path, writing sdkVc straight into the builder and passing sid
 * through appendConverted. Each of these methods first offers the call to Robust and returns its
 * result when supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import app.media.RatingBundleReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求地址:/pigai/share/checkv2
 */
public class PigaiShareCheckv2 implements Serializable {
    public int auditCode = 0;
    public String auditResult = "";

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public int sdkVc;
        public String sid;

        private Input(int sdkVc, String sid) {
            this.__aClass = PigaiShareCheckv2.class;
            this.__url = "/pigai/share/checkv2";
            this.__pid = "zybksfxx";
            this.__method = 1;
			this.sdkVc=sdkVc;
			this.sid=sid;
        }

        public static Input buildInput(int sdkVc, String sid) {
            // sdkVc is boxed for the array and declared as int.class, which gives the patch the
            // signature (int, String) in that order.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(sdkVc), sid}, null, changeQuickRedirect,
                    true, 18250, new Class[]{int.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input( sdkVc, sid);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18248,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // sdkVc is autoboxed, so only sid can be a null entry.
            map.put("sdkVc", sdkVc);
            map.put("sid", sid);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18249,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/pigai/share/checkv2?&sdkVc=", sb);
            // sdkVc is written directly as decimal text, so 30 becomes 30. It sits between the
            // first key and the &sid= label, and the final call completes that label.
            sb.append(sdkVc).append("&sid=");
            return RatingBundleReader.appendConverted(sid, sb);
        }
    }
}
