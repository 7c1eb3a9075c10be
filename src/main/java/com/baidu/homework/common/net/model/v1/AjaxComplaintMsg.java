/*
 * Builds a complaint-message request from three strings: content, contact info and OS. It turns
 * them into either a parameter map or a query string. buildInput, getParams and toString each hand
 * the call to the Robust patch proxy first, and use their own body only when no patch answers. The
 * outer class has no fields of its own and serves only as the __aClass value.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AjaxComplaintMsg implements Serializable {
    public static class Input extends InputBase {
        // Set by the Robust hotfix framework when a patch is loaded
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public String contactinfo;
        public String os;
        /**
         * Private, so instances come from buildInput. The three strings are stored as given, null
         * included.
         */
        private Input(String content, String contactinfo, String os) {
            __aClass = AjaxComplaintMsg.class;
            __url = "/napi/ajax/complaintmsg";
            __pid = "napi";
            __method = 1;
            this.content = content;
            this.contactinfo = contactinfo;
            this.os = os;
        }

        public static Input buildInput(String content, String contactinfo, String os) {
            // This is a static call, so the target is null and the static flag is true. The three
            // String parameter types mirror buildInput's signature, so a patch can stand in for
            // the constructor.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{content, contactinfo, os}, null,
                    Input.changeQuickRedirect, true, 17806,
                    new Class[]{String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(content, contactinfo, os);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[0], this,
                    Input.changeQuickRedirect, false, 17804,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }

            // Keys equal the field names. A null field becomes a null value, which HashMap
            // accepts.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("content", content);
            params.put("contactinfo", contactinfo);
            params.put("os", os);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[0], this,
                    Input.changeQuickRedirect, false, 17805,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            StringBuilder sb = new StringBuilder();
            // Each helper call pairs one field's value with the key that follows it. The order
            // content, contactinfo, os must therefore match the key in the path literal and the
            // trailing literals.
            com.baidu.homework.activity.search.newsearchv3.model.StringHelper.appendEncoded(__pid, "/napi/ajax/complaintmsg?&content=", sb);
            com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(content, "&contactinfo=", sb);
            com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(contactinfo, "&os=", sb);
            // The last value goes to a helper whose return value becomes the whole result, so
            // sb.toString() is not called here.
            return app.media.RatingBundleReader.appendConverted(os, sb);
        }
    }
}
