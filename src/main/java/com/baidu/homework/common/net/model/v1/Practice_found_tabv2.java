/*
 * Models the discovery tab request. Input sends a type string and an int gradeId, and the reply
 * lists courses, each with icons, name, showType and id, plus a url. buildInput creates an Input
 * through the private constructor. getParams returns both values in a map, and toString writes
 * them as two query parameters after the path. Each method defers to a patch when PatchProxy
 * reports one supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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

public class Practice_found_tabv2 implements Serializable {
    /**
     * courses starts as an empty ArrayList, so iterating a new reply visits zero items.
     */
    public List<CoursesItem> courses = new ArrayList();
    public String url = "";

    public static class CoursesItem implements Serializable {
        public String active_icon = "";
        public String inactive_icon = "";
        public String name = "";
        public long showType = 0;
        public long id = 0;
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int gradeId;
        public String type;

        /**
         * Arguments go to PatchProxy in declaration order, type then gradeId, with Integer.TYPE
         * for the primitive int.
         */
        public static Input buildInput(String str, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Integer(i)}, (Object) null, changeQuickRedirect, true, 18324, new Class[]{String.class, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str, i);
        }

        private Input(String str, int i) {
            this.__aClass = Practice_found_tabv2.class;
            this.__url = "/practice/found/tabv2";
            this.__pid = "apiprac";
            this.__method = 1;
            this.type = str;
            this.gradeId = i;
        }

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18322, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("type", this.type);
            hashMap.put("gradeId", Integer.valueOf(this.gradeId));
            return hashMap;
        }

        /**
         * After the path and type= prefix, the type value and the &gradeId= separator are passed
         * to PreferenceHelper, and then the int is appended directly. With gradeId 5, the text
         * ends in 5.
         */
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18323, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/found/tabv2?&type=", sb);
            PreferenceHelper.appendEncodedPart(this.type, "&gradeId=", sb);
            sb.append(this.gradeId);
            return sb.toString();
        }
    }
}
