/*
 * Describes one request and its reply. The outer class holds the reply fields, which are a string
 * list and a string, both non-null by default. The nested Input carries the request: buildInput
 * creates it with a fixed path, pid and method code and stores examId. getParams hands that id to
 * the request layer as a one-entry map, and toString prints the same id after the path. Each of
 * buildInput, getParams and toString first asks Robust for a patched result and runs its own body
 * only when none is supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import app.media.RatingBundleReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求地址:/practice/api/paperpreview
 */
public class PaperPreview implements Serializable {
    public List<String> picList = new ArrayList<String>();
    public String pdfUrl = "";

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String examId;

        private Input(String examId) {
            this.__aClass = PaperPreview.class;
            this.__url = "/practice/api/paperpreview";
            this.__pid = "apiprac";
            this.__method = 1;
			this.examId=examId;
        }

        public static Input buildInput(String examId) {
            // This is a static call, so the receiver is null and the static flag is true. A loaded
            // patch that matches this method's number returns its own Input in place of the
            // constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{examId}, null, changeQuickRedirect, true, 18224,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input( examId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18222,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // A null examId is kept as a null value, which HashMap allows.
            map.put("examId", examId);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18223,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The helper gets __pid and the path ending with the first key. The value is added
            // only by the next call, so these two calls must stay in this order.
            StringHelper.appendEncoded(this.__pid, "/practice/api/paperpreview?&examId=", sb);
            return RatingBundleReader.appendConverted(examId, sb);
        }
    }
}
