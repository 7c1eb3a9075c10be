/*
 * Models the request that attaches a tag to a favorited question. Input carries uid, cuid, tagId,
 * tagName and favorId for the apiprac pid. AddQuestionTag, named as __aClass, holds an int status
 * that starts at 0. buildInput constructs the Input. getParams returns the five fields as a map,
 * and toString writes them as a query string in constructor order. Because toString ends on an
 * int, it closes the builder itself.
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

/**
 * 添加题目标签
 *
 */
public class AddQuestionTag implements Serializable {

    public int status = 0;


    public static class Input extends InputBase {

        /**
         * The field initializers run before this body, so cuid's empty-string default is always
         * replaced. A null cuid argument leaves the field null.
         */
        private Input(long uid, String cuid, String tagId, String tagName, int favorId) {
            __aClass = AddQuestionTag.class;
            __url = "/practice/favorite/addQuestionTag";
            __pid = "apiprac";
            __method = 1;
            this.uid = uid;
            this.cuid = cuid;
            this.tagId = tagId;
            this.tagName = tagName;
            this.favorId = favorId;
        }
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * uid is boxed with new Long and favorId with new Integer for the proxy. Long.TYPE and
         * Integer.TYPE in the Class array match the primitive parameters in the same positions.
         */
        public static Input buildInput(long uid, String cuid, String tagId, String tagName, int favorId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(uid), cuid, tagId, tagName, new Integer(favorId)}, null, changeQuickRedirect, true, 17791, new Class[]{Long.TYPE, String.class, String.class, String.class, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(uid, cuid, tagId, tagName, favorId);
        }

        /**
         * 用户id
         */
        public long uid;
        /**
         * 用户cuid
         */
        public String cuid = "";
        /**
         * 标签id
         */
        public String tagId;
        /**
         * 标签名称
         */
        public String tagName;
        /**
         * 收藏夹ID
         */
        public int favorId;


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17789, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Five entries. uid becomes a boxed Long and favorId a boxed Integer, while the three
            // strings are stored as given.
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            map.put("cuid", cuid);
            map.put("tagId", tagId);
            map.put("tagName", tagName);
            map.put("favorId", favorId);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17790, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
			// uid comes right after the path as plain digits. For example, uid 1001 gives
			// ...uid=1001&cuid=. Each following string is written together with the next key.
			StringHelper.appendEncoded(__pid, "/practice/favorite/addQuestionTag?&uid=", sb);
			sb.append(uid);
			sb.append("&cuid=");
			PreferenceHelper.appendEncodedPart(cuid, "&tagId=", sb);
			PreferenceHelper.appendEncodedPart(tagId, "&tagName=", sb);
			PreferenceHelper.appendEncodedPart(tagName, "&favorId=", sb);
			// favorId is the last value and an int, so it is appended directly and the builder's
			// own toString produces the result.
			sb.append(favorId);
            return sb.toString();
        }
    }
}
