/*
 * Describes one request to /practice/favorite/add and the reply it maps to. An Input is created
 * only through buildInput, which first lets a Robust patch build it and otherwise calls the
 * private constructor. The constructor fills the InputBase settings (reply class, path, "apiprac"
 * pid, method code) and copies sixteen string fields. getParams exposes those fields as a
 * name-to-value map, and toString writes them as a query string in one fixed key order.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;


/**
 * Reply object; a new instance reads status 0 and empty strings until its fields are assigned.
 */
public class FavoriteAdd implements Serializable{

    public int status = 0;
    public String favorId = "";
    public String editTagUrl = "";

    /**
     * getParams and toString read the public fields when they are called, so a change made to a
     * built Input after buildInput shows up in both.
     */
    public static class Input extends InputBase {
        private Input(String tid, String pid, String courseId, String sourceId, String answer, String sid, String content, String photoDetail, String gradeId, String semesterId, String bit, String errorSourceId, String errorType, String reviewType, String tagIds, String comment) {
            // __url must match the path passed to appendEncoded in toString, or the two
            // descriptions of this request name different endpoints.
            __aClass = FavoriteAdd.class;
            __url = "/practice/favorite/add";
            __pid = "apiprac";
            __method = 1;
            this.tid = tid;
            this.pid = pid;
            this.courseId = courseId;
            this.sourceId = sourceId;
            this.answer = answer;
            this.sid = sid;
            this.content = content;
            this.photoDetail = photoDetail;
            this.gradeId = gradeId;
            this.semesterId = semesterId;
            this.bit = bit;
            this.errorSourceId = errorSourceId;
            this.errorType = errorType;
            this.reviewType = reviewType;
            this.tagIds = tagIds;
            this.comment = comment;
        }

        /**
         * The constructor is private, so this is the only way to get an Input; arguments are
         * stored without checks, so nulls or empty strings pass through as given.
         */
        public static Input buildInput(String tid, String pid, String courseId, String sourceId, String answer, String sid, String content, String photoDetail, String gradeId, String semesterId, String bit, String errorSourceId, String errorType, String reviewType, String tagIds, String comment) {
            // The arguments go in boxed in an Object array with a matching Class array of
            // parameter types; when a Robust patch handles this method, isSupported is true and
            // its result replaces the normal construction.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tid, pid, courseId, sourceId, answer, sid, content, photoDetail, gradeId, semesterId, bit, errorSourceId, errorType, reviewType, tagIds, comment}, null, changeQuickRedirect, true, 18052, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(tid, pid, courseId, sourceId, answer, sid, content, photoDetail, gradeId, semesterId, bit, errorSourceId, errorType, reviewType, tagIds, comment);
        }

        /**
         * Robust assigns this when a patch is loaded; while it stays null, every PatchProxy.proxy
         * call here reports isSupported false and the plain code runs.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public String gradeId;
        public String answer;
        public String tagIds;
        public String photoDetail;
        public String bit;
        public String errorType;
        public String tid;
        public String sid;
        public String errorSourceId;
        public String comment;
        public String semesterId;
        public String pid;
        public String sourceId;
        public String content;
        public String courseId;
        public String reviewType;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18050, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // A HashMap accepts null values, so a field left null still appears under its name;
            // its iteration order is unspecified, unlike the fixed order of toString.
            HashMap<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("tid", tid);
            kvs.put("pid", pid);
            kvs.put("courseId", courseId);
            kvs.put("sourceId", sourceId);
            kvs.put("answer", answer);
            kvs.put("sid", sid);
            kvs.put("content", content);
            kvs.put("photoDetail", photoDetail);
            kvs.put("gradeId", gradeId);
            kvs.put("semesterId", semesterId);
            kvs.put("bit", bit);
            kvs.put("errorSourceId", errorSourceId);
            kvs.put("errorType", errorType);
            kvs.put("reviewType", reviewType);
            kvs.put("tagIds", tagIds);
            kvs.put("comment", comment);
            return kvs;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18051, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Each helper call writes one value together with the key of the field after it, so
            // adding a field means changing the key argument of the call before it.
            StringHelper.appendEncoded(__pid, "/practice/favorite/add?&tid=", sb);
            PreferenceHelper.appendEncodedPart(tid, "&pid=", sb);
            PreferenceHelper.appendEncodedPart(pid, "&courseId=", sb);
            PreferenceHelper.appendEncodedPart(courseId, "&sourceId=", sb);
            PreferenceHelper.appendEncodedPart(sourceId, "&answer=", sb);
            PreferenceHelper.appendEncodedPart(answer, "&sid=", sb);
            PreferenceHelper.appendEncodedPart(sid, "&content=", sb);
            PreferenceHelper.appendEncodedPart(content, "&photoDetail=", sb);
            PreferenceHelper.appendEncodedPart(photoDetail, "&gradeId=", sb);
            PreferenceHelper.appendEncodedPart(gradeId, "&semesterId=", sb);
            PreferenceHelper.appendEncodedPart(semesterId, "&bit=", sb);
            PreferenceHelper.appendEncodedPart(bit, "&errorSourceId=", sb);
            PreferenceHelper.appendEncodedPart(errorSourceId, "&errorType=", sb);
            PreferenceHelper.appendEncodedPart(errorType, "&reviewType=", sb);
            PreferenceHelper.appendEncodedPart(reviewType, "&tagIds=", sb);
            PreferenceHelper.appendEncodedPart(tagIds, "&comment=", sb);
            // The last field, comment, has no following key, so RatingBundleReader.appendConverted finishes the string and
            // returns it.
            return RatingBundleReader.appendConverted(comment, sb);
        }
    }

}
