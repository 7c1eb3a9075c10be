/*
 * Builds the /practice/favorite/edit request, which carries a favorId string and an int courseId,
 * and declares its reply as a single status code. buildInput lets a Robust patch supply the Input
 * and otherwise calls the private constructor, which also sets the InputBase path, pid, method
 * code and reply class.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FavoriteEdit implements Serializable{

    public int status = 0;

    public static class Input extends InputBase {
        /**
         * Private, so buildInput is the only entry point; the path set here must agree with the
         * one written by toString.
         */
        private Input(String favorId, int courseId) {
            __aClass = FavoriteEdit.class;
            __url = "/practice/favorite/edit";
            __pid = "apiprac";
            __method = 1;
            this.favorId = favorId;
            this.courseId = courseId;
        }

        /**
         * No argument is checked; a null favorId is stored and later placed in the map as a null
         * value.
         */
        public static Input buildInput(String favorId, int courseId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{favorId, new Integer(courseId)}, null, changeQuickRedirect, true, 18065, new Class[]{String.class, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(favorId, courseId);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
        public int courseId;
        public String favorId;

        /**
         * A fresh HashMap is built on every call, so callers may alter the result without touching
         * the Input's fields.
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18063, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            HashMap<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("favorId", favorId);
            kvs.put("courseId", courseId);
            return kvs;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18064, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/practice/favorite/edit?&favorId=", sb);
            // favorId is passed together with the "&courseId=" key, and courseId then follows as
            // decimal text; courseId 5 ends the string with "&courseId=5". Because the last field
            // is an int, the builder is returned directly instead of going through RatingBundleReader.appendConverted.
            PreferenceHelper.appendEncodedPart(favorId, "&courseId=", sb);
            sb.append(courseId);
            return sb.toString();
        }
    }

}
