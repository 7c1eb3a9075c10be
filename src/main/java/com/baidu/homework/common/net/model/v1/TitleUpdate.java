/*
 * Describes a request to the "/napi/user/titleupdate" endpoint that carries a single integer
 * typeId. The outer class has no fields of its own and is recorded in __aClass as the response
 * type. Callers obtain an Input through buildInput, and the inherited request fields set in the
 * constructor tie the request to that path and to the "napi" pid.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TitleUpdate implements Serializable {
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int typeId;

        /**
         * Private so that buildInput is the only entry point, which lets a PatchProxy result stand
         * in before this constructor runs.
         */
        private Input(int typeId) {
            this.typeId = typeId;

            this.__aClass = TitleUpdate.class;
            this.__url = "/napi/user/titleupdate";
            this.__pid = "napi";
            this.__method = 1;
        }
        public static Input buildInput(int typeId) {
            // The int is boxed because PatchProxy takes an Object array, while the Class array
            // lists Integer.TYPE so the primitive signature is kept; when the result reports
            // isSupported, its object is returned instead of a new Input.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(typeId)}, null, changeQuickRedirect, true, 18558, new Class[]{Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(typeId);
        }
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18556, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();

             // typeId is autoboxed to Integer, so this map value is never null.
             params.put("typeId", typeId);
            return params;
        }
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18557, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder request_url = new StringBuilder();
            // The pid and the path ending in "typeId=" come first, then the raw int, so for typeId
            // 3 the string ends "typeId=3".
            StringHelper.appendEncoded(this.__pid, "/napi/user/titleupdate?&typeId=", request_url);
            request_url.append(this.typeId);
            return request_url.toString();
        }
    }
}
