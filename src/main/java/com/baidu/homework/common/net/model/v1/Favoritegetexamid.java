/*
 * Describes the /practice/favorite/getexamid request, which sends five string fields (courseId,
 * sourceId, tagIds, tidCount and extra), and its reply of an exam id, three int codes and an extra
 * string. buildInput checks the Robust PatchProxy first and otherwise calls the private
 * constructor, which fills the InputBase settings and copies the arguments. getParams and toString
 * then read the same five fields, one as a map and one as a query string.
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
 * Reply fields start as empty strings or 0, so a caller reading them before assignment gets those
 * values rather than null.
 */
public class Favoritegetexamid implements Serializable{

    public String examId = "";
    public int type = 0;
    public int paperType = 0;
    public int useTestPaper = 0;
    public String extra = "";

    public static class Input extends InputBase {
        /**
         * Private; the __url set here and the path passed to appendEncoded in toString must stay
         * the same text.
         */
        private Input(String courseId, String sourceId, String tagIds, String tidCount, String extra) {
            __aClass = Favoritegetexamid.class;
            __url = "/practice/favorite/getexamid";
            __pid = "apiprac";
            __method = 1;
            this.courseId = courseId;
            this.sourceId = sourceId;
            this.tagIds = tagIds;
            this.tidCount = tidCount;
            this.extra = extra;
        }

        /**
         * tidCount is taken as a String, not a number, so it reaches both the map and the query
         * string as the text the caller passed.
         */
        public static Input buildInput(String courseId, String sourceId, String tagIds, String tidCount, String extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{courseId, sourceId, tagIds, tidCount, extra}, null, changeQuickRedirect, true, 18069, new Class[]{String.class, String.class, String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(courseId, sourceId, tagIds, tidCount, extra);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
        public String tidCount;
        public String tagIds;
        public String courseId;
        public String sourceId;
        public String extra;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18067, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // The map keys match the query-string keys in toString; renaming one without the other
            // makes the two forms disagree.
            HashMap<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("courseId", courseId);
            kvs.put("sourceId", sourceId);
            kvs.put("tagIds", tagIds);
            kvs.put("tidCount", tidCount);
            kvs.put("extra", extra);
            return kvs;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18068, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Each call pairs a value with the key of the field after it. extra has no successor,
            // so it goes to RatingBundleReader.appendConverted, which returns the finished string.
            StringHelper.appendEncoded(__pid, "/practice/favorite/getexamid?&courseId=", sb);
            PreferenceHelper.appendEncodedPart(courseId, "&sourceId=", sb);
            PreferenceHelper.appendEncodedPart(sourceId, "&tagIds=", sb);
            PreferenceHelper.appendEncodedPart(tagIds, "&tidCount=", sb);
            PreferenceHelper.appendEncodedPart(tidCount, "&extra=", sb);
            return RatingBundleReader.appendConverted(extra, sb);
        }
    }

}
