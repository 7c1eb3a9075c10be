/*
 * Models the detail reply from /napi/classicalChinese/detailnew, which is a single content string,
 * and builds the request for it. Input can only be made by buildInput(encodeId). It sends that one
 * string both as the only entry in getParams and as the only query value in toString.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ClassicalChineseDetailNew implements Serializable {
    public String content = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String encodeId;

        /**
         * encodeId is the only request value. The path spelling classicalChinese, with a capital
         * C, must match what the server expects.
         */
        private Input(String str) {
            this.__aClass = ClassicalChineseDetailNew.class;
            this.__url = "/napi/classicalChinese/detailnew";
            this.__pid = "napi";
            this.__method = 1;
            this.encodeId = str;
        }

        public static Input buildInput(String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 17875, new Class[]{String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17873, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // One-entry map. A null encodeId is stored as a null value, not dropped.
            HashMap hashMap = new HashMap();
            hashMap.put("encodeId", this.encodeId);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17874, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // The path already ends in "?&encodeId=". appendEncoded gets __pid and that path, then
            // RatingBundleReader.appendConverted adds encodeId and returns the final string.
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/napi/classicalChinese/detailnew?&encodeId=", sb);
            return RatingBundleReader.appendConverted(this.encodeId, sb);
        }
    }
}
