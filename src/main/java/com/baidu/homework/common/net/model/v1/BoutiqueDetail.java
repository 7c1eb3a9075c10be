/*
 * Fetches the content for one exam id from /practice/boutique/detail under the pid apiprac. The
 * outer class holds the returned content string. buildInput is the only way to make an Input and
 * passes the id to a private constructor. getParams returns the id as the lone examId entry, and
 * toString renders the call as pid, path and examId value. Every Input method checks the Robust
 * PatchProxy first and returns the patched result when it reports isSupported.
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

public class BoutiqueDetail implements Serializable {

    /**
     * Empty string by default, not null until something assigns it.
     */
    public String content = "";


    public static class Input extends InputBase {
        // Robust patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        // 内容详情
        private Input(String examId) {
            this.__aClass = BoutiqueDetail.class;
            this.__url = "/practice/boutique/detail";
            this.__pid = "apiprac";
            this.__method = 1;
            // The id is kept as a String exactly as given; no format check is made.
            this.examId = examId;
        }

        public String examId;

        public static Input buildInput(String examId) {
            // In this static builder the PatchProxy owner is null and the static flag is true,
            // unlike in getParams and toString.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{examId}, null, changeQuickRedirect, true, 17853,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input self = new Input(examId);
            return self;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17851,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // One entry; a null examId is stored as a null value.
            map.put("examId", this.examId);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17852,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder s = new StringBuilder();
            // The path literal ends with the examId key, so only the value follows it.
            StringHelper.appendEncoded(__pid, "/practice/boutique/detail?&examId=", s);
            return RatingBundleReader.appendConverted(examId, s);
        }
    }


}
