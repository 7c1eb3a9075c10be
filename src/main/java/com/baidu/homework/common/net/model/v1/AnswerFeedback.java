/*
 * Models an answer-feedback request with seven fields: an int feedType and six strings for code
 * content, image, tid, encodeSid, feed content and extra info. The outer class is the __aClass
 * type and holds report URLs and a limit. Input offers the same data as a map through getParams
 * and as a query string through toString. These methods, and buildInput, first ask the Robust
 * patch proxy and run their own code only when no patch takes the call.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AnswerFeedback implements Serializable {
    public String reportUrl = "";
    /**
     * limit starts at 0 while the string fields start empty, so no field of a new instance is
     * null.
     */
    public int limit = 0;
    public String reportParmUrl = "";
    public String reportContentUrl = "";

    public static class Input extends InputBase {
        // Set by the Robust hotfix framework when a patch is loaded
        public static ChangeQuickRedirect changeQuickRedirect;
        public int feedType;
        public String codeContent;
        public String image;
        public String tid;
        public String encodeSid;
        public String feedContent;
        public String extInfo;
        /**
         * Private, so callers must use buildInput and pass the seven values in this same order.
         */
        private Input(int feedType, String codeContent, String image, String tid, String encodeSid, String feedContent, String extInfo) {
            __aClass = AnswerFeedback.class;
            __url = "/napi/ajax/answerfeedback";
            __pid = "napi";
            __method = 1;
            this.feedType = feedType;
            this.codeContent = codeContent;
            this.image = image;
            this.tid = tid;
            this.encodeSid = encodeSid;
            this.feedContent = feedContent;
            this.extInfo = extInfo;
        }

        public static Input buildInput(int feedType, String codeContent, String image, String tid, String encodeSid, String feedContent, String extInfo) {
            // feedType is boxed to Integer for the Object[] argument list. The seven parameter
            // types follow the same order as the Java signature.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{new Integer(feedType), codeContent, image, tid, encodeSid, feedContent, extInfo}, null,
                    Input.changeQuickRedirect, true, 17813,
                    new Class[]{int.class, String.class, String.class, String.class, String.class, String.class,
                            String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(feedType, codeContent, image, tid, encodeSid, feedContent, extInfo);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[0], this,
                    Input.changeQuickRedirect, false, 17811,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }

            // All seven keys are put, even when a value is null. feedType becomes an Integer, so
            // feedType 2 gives the entry feedType to 2.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("feedType", feedType);
            params.put("codeContent", codeContent);
            params.put("image", image);
            params.put("tid", tid);
            params.put("encodeSid", encodeSid);
            params.put("feedContent", feedContent);
            params.put("extInfo", extInfo);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[0], this,
                    Input.changeQuickRedirect, false, 17812,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            StringBuilder sb = new StringBuilder();
            com.baidu.homework.activity.search.newsearchv3.model.StringHelper.appendEncoded(__pid, "/napi/ajax/answerfeedback?&feedType=", sb);
            // feedType is written as decimal digits, and the next key is appended by hand. The int
            // does not go through the helper that pairs a value with the following key.
            sb.append(feedType);
            sb.append("&codeContent=");
            // From here each call takes one field's value and the next key: codeContent pairs with
            // &image=, image with &tid=, and so on. Reordering these lines would attach values to
            // the wrong keys.
            com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(codeContent, "&image=", sb);
            com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(image, "&tid=", sb);
            com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(tid, "&encodeSid=", sb);
            com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(encodeSid, "&feedContent=", sb);
            com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.appendEncodedPart(feedContent, "&extInfo=", sb);
            // extInfo has no key after it, so it goes to a helper whose return value is the final
            // string.
            return app.media.RatingBundleReader.appendConverted(extInfo, sb);
        }
    }
}
