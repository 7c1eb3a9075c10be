/*
 * Models the /practice/favorite/del request, which sends a favorId and an int needTid, and its
 * reply of a status code and a tid string. Two buildInput overloads each run the Robust PatchProxy
 * check before calling the private constructor, and the one-argument form fixes needTid at 0.
 * getParams and toString read the same two fields.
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

public class FavoriteDel implements Serializable{

    public int status = 0;
    public String tid = "";

    public static class Input extends InputBase {
        private Input(String favorId, int needTid) {
            __aClass = FavoriteDel.class;
            __url = "/practice/favorite/del";
            __pid = "apiprac";
            __method = 1;
            this.favorId = favorId;
            this.needTid = needTid;
        }

        public static Input buildInput(String favorId, int needTid) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{favorId, new Integer(needTid)}, null, changeQuickRedirect, true, 18055, new Class[]{String.class, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(favorId, needTid);
        }

        /**
         * Shorthand for callers with no needTid: buildInput("42") yields favorId "42" and needTid
         * 0, so toString ends with "&needTid=0". It does its own patch check instead of calling
         * the two-argument overload.
         */
        public static Input buildInput(String favorId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{favorId}, null, changeQuickRedirect, true, 18056, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(favorId, 0);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
        public String favorId;
        public int needTid;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18053, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            HashMap<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("favorId", favorId);
            // needTid is boxed to an Integer in the map, while toString writes it as decimal text.
            kvs.put("needTid", needTid);
            return kvs;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18054, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/practice/favorite/del?&favorId=", sb);
            // favorId is written together with the next key "&needTid=", and the int is then
            // appended directly, so needTid 1 gives a string ending "&needTid=1".
            PreferenceHelper.appendEncodedPart(favorId, "&needTid=", sb);
            sb.append(needTid);
            return sb.toString();
        }
    }

}
