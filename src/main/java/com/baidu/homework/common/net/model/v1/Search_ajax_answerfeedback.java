/*
 * Holds the reply of the answer feedback call, a list of strings, and builds the request for it.
 * The constructor starts data as an empty list. Input takes nine String values through buildInput.
 * getParams puts them into a map and toString chains them after the /search/ajax/answerfeedback
 * path, each method first letting PatchProxy supply a result.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.PatchProxyResult;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Search_ajax_answerfeedback implements Serializable {

    public List<String> data;


    public Search_ajax_answerfeedback() {
        data = new ArrayList<String>();
    }


    /**
     * All nine values are Strings, including feedType, courseId and gradeId, so callers pass
     * numbers in text form to buildInput.
     */
    public static class Input extends InputBase {
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18411, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            } else {
                // Nine entries, one per field. A null argument from buildInput stays a null value
                // in the map.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("sid", sid);
                params.put("tid", tid);
                params.put("image", image);
                params.put("feedType", feedType);
                params.put("courseId", courseId);
                params.put("gradeId", gradeId);
                params.put("source", source);
                params.put("cuid", cuid);
                params.put("content", content);
                return params;
            }
        }
        @Override
        public String toString() {
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18412, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder builder = new StringBuilder();
                // Every value goes through StringHelper.appendEncoded with the label of the parameter
                // after it. content closes the string with no label.
                StringHelper.appendEncoded(__pid, "/search/ajax/answerfeedback?&sid=", builder);
                // From sid through cuid the call is PreferenceHelper.appendEncodedPart; only __pid
                // with the path literal goes through StringHelper.appendEncoded.
                PreferenceHelper.appendEncodedPart(sid, "&tid=", builder);
                PreferenceHelper.appendEncodedPart(tid, "&image=", builder);
                PreferenceHelper.appendEncodedPart(image, "&feedType=", builder);
                PreferenceHelper.appendEncodedPart(feedType, "&courseId=", builder);
                PreferenceHelper.appendEncodedPart(courseId, "&gradeId=", builder);
                PreferenceHelper.appendEncodedPart(gradeId, "&source=", builder);
                PreferenceHelper.appendEncodedPart(source, "&cuid=", builder);
                PreferenceHelper.appendEncodedPart(cuid, "&content=", builder);
                return RatingBundleReader.appendConverted(content, builder);
            }
        }

        public static Input buildInput(String sid, String tid, String image, String feedType, String courseId, String gradeId, String source, String cuid, String content){
            // All arguments are already objects, so nothing is boxed. The type array lists
            // String.class nine times, and the flag is true for this static method.
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{sid, tid, image, feedType, courseId, gradeId, source, cuid, content}, null, changeQuickRedirect, true, 18413, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(sid, tid, image, feedType, courseId, gradeId, source, cuid, content);
            }
        }
        /**
         * Sets __aClass, __url, __pid and __method before copying the nine arguments into the
         * public fields.
         */
        private Input(String sid, String tid, String image, String feedType, String courseId, String gradeId, String source, String cuid, String content){
            this.__aClass = Search_ajax_answerfeedback.class;
            this.__url = "/search/ajax/answerfeedback";
            this.__pid = "";
            this.__method = 1;
            this.sid = sid;
            this.tid = tid;
            this.image = image;
            this.feedType = feedType;
            this.courseId = courseId;
            this.gradeId = gradeId;
            this.source = source;
            this.cuid = cuid;
            this.content = content;
        }
        public String sid;
        public String tid;
        public String image;
        public String feedType;
        public String courseId;
        public String gradeId;
        public String source;
        public String cuid;
        public String content;

        /**
         * Static hook consulted by each PatchProxy.proxy call in this Input.
         */
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    }

}
