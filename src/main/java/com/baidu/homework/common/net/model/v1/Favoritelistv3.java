/*
 * Models a paged /practice/favorite/listv3 request and its reply of a hasMore flag, a pdf code,
 * content and a tag URL. The Input carries course and source ids, a tagIds string, lastFovorId,
 * the page fields pn and rn, and isRepeat. It is created only through buildInput, which consults
 * the Robust PatchProxy before the private constructor. getParams boxes the ints into a map, and
 * toString writes the same seven values as a query string.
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

public class Favoritelistv3 implements Serializable{

    public int hasMore = 0;
    public int pdf = 0;
    public String content = "";
    public String tagUrl = "";

    public static class Input extends InputBase {
        private Input(int courseId, int sourceId, String tagIds, String lastFovorId, int pn, int rn, int isRepeat) {
            __aClass = Favoritelistv3.class;
            __url = "/practice/favorite/listv3";
            __pid = "apiprac";
            __method = 1;
            this.courseId = courseId;
            this.sourceId = sourceId;
            this.tagIds = tagIds;
            this.lastFovorId = lastFovorId;
            this.pn = pn;
            this.rn = rn;
            this.isRepeat = isRepeat;
        }

        /**
         * Arguments are not range-checked; zero or negative pn or rn values are stored and sent
         * unchanged.
         */
        public static Input buildInput(int courseId, int sourceId, String tagIds, String lastFovorId, int pn, int rn, int isRepeat) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(courseId), new Integer(sourceId), tagIds, lastFovorId, new Integer(pn), new Integer(rn), new Integer(isRepeat)}, null, changeQuickRedirect, true, 18072, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(courseId, sourceId, tagIds, lastFovorId, pn, rn, isRepeat);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
        public int courseId;
        public String lastFovorId;
        public int isRepeat;
        public int pn;
        public int sourceId;
        public int rn;
        public String tagIds;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18070, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // HashMap iteration order is unspecified, so only toString guarantees the key order
            // from courseId through isRepeat.
            HashMap<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("courseId", courseId);
            kvs.put("sourceId", sourceId);
            kvs.put("tagIds", tagIds);
            kvs.put("lastFovorId", lastFovorId);
            kvs.put("pn", pn);
            kvs.put("rn", rn);
            kvs.put("isRepeat", isRepeat);
            return kvs;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18071, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/practice/favorite/listv3?&courseId=", sb);
            sb.append(courseId);
            sb.append("&sourceId=");
            sb.append(sourceId);
            // The previous value was an int, so this key is written by hand; after tagIds, the
            // helper writes "&lastFovorId=" itself.
            sb.append("&tagIds=");
            PreferenceHelper.appendEncodedPart(tagIds, "&lastFovorId=", sb);
            // The helper adds the "&pn=" key after lastFovorId, so pn is appended directly; with
            // pn 2, rn 20 and isRepeat 0, the string ends "&pn=2&rn=20&isRepeat=0".
            PreferenceHelper.appendEncodedPart(lastFovorId, "&pn=", sb);
            sb.append(pn);
            sb.append("&rn=");
            sb.append(rn);
            sb.append("&isRepeat=");
            sb.append(isRepeat);
            return sb.toString();
        }
    }

}
