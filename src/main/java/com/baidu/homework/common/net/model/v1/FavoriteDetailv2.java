/*
 * Describes a /practice/favorite/detailv2 request and the reply it maps to. The reply holds a list
 * of ids plus three objects of the same shape, Detail, Preview and Next, each with a favorId,
 * content, search type, picture URL and search content. Input is made only through buildInput,
 * which defers to a Robust patch when one handles it. Its four int and two string fields come back
 * out of getParams as a map and out of toString as a query string. The constructor sets __method
 * to 0, where the other request classes here set 1.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteDetailv2 implements Serializable{

    /**
     * Starts as an empty ArrayList rather than null, so a reader can iterate it before anything
     * fills it.
     */
    public List<Integer> allIds = new ArrayList<>();
    public Detail detail = new Detail();
    public Preview preview = new Preview();
    public Next next = new Next();

    /**
     * Detail, Preview and Next declare identical fields but are separate types, so a change to one
     * does not reach the others.
     */
    public static class Detail implements Serializable{

        public String favorId = "";
        public String content = "";
        public int searchtype = 0;
        public String pic_url = "";
        public String search_content = "";
    }

    public static class Preview implements Serializable{

        public String favorId = "";
        public String content = "";
        public int searchtype = 0;
        public String pic_url = "";
        public String search_content = "";
    }

    public static class Next implements Serializable{

        public String favorId = "";
        public String content = "";
        public int searchtype = 0;
        public String pic_url = "";
        public String search_content = "";
    }

    public static class Input extends InputBase {
        /**
         * Private, so instances come only from buildInput; it sets the InputBase path, pid and
         * reply class before copying the six arguments.
         */
        private Input(int favorId, int courseId, int more, int requestAllIds, String sourceId, String flagId) {
            __aClass = FavoriteDetailv2.class;
            __url = "/practice/favorite/detailv2";
            __pid = "apiprac";
            __method = 0;
            this.favorId = favorId;
            this.courseId = courseId;
            this.more = more;
            this.requestAllIds = requestAllIds;
            this.sourceId = sourceId;
            this.flagId = flagId;
        }

        public static Input buildInput(int favorId, int courseId, int more, int requestAllIds, String sourceId, String flagId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(favorId), new Integer(courseId), new Integer(more), new Integer(requestAllIds), sourceId, flagId}, null, changeQuickRedirect, true, 18062, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(favorId, courseId, more, requestAllIds, sourceId, flagId);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
        public int courseId;
        public int requestAllIds;
        public String sourceId;
        public int more;
        public String flagId;
        public int favorId;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18060, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            HashMap<String, Object> kvs = new HashMap<String, Object>();
            // The four int fields are autoboxed to Integer values in the map.
            kvs.put("favorId", favorId);
            kvs.put("courseId", courseId);
            kvs.put("more", more);
            kvs.put("requestAllIds", requestAllIds);
            kvs.put("sourceId", sourceId);
            kvs.put("flagId", flagId);
            return kvs;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18061, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Ints and strings alike are appended right after their keys with no helper call; for
            // favorId 12, courseId 3, more 0, requestAllIds 1, sourceId "a" and flagId "b", the
            // text after appendEncoded's output reads
            // "12&courseId=3&more=0&requestAllIds=1&sourceId=a&flagId=b".
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/practice/favorite/detailv2?&favorId=", sb);
            sb.append(favorId);
            sb.append("&courseId=");
            sb.append(courseId);
            sb.append("&more=");
            sb.append(more);
            sb.append("&requestAllIds=");
            sb.append(requestAllIds);
            sb.append("&sourceId=");
            sb.append(sourceId);
            sb.append("&flagId=");
            sb.append(flagId);
            return sb.toString();
        }
    }

}
