/*
 * Describes a request to "/resourceserver/identity" that sends name, id and ct. Its reply holds
 * two ints, pass and age, both defaulting to 0. buildInput creates the Input, and getParams and
 * toString read the stored fields. Each of these methods consults PatchProxy first and returns
 * that result when isSupported is true.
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

public class Identity implements Serializable {

    public int pass = 0;
    public int age = 0;


    public static class Input extends InputBase {
        /**
         * The constructor is private; buildInput is the only way to create an Input. Java runs the
         * field initializers below before this body, so they do not overwrite the three
         * assignments.
         */
        private Input(String name, String id, long ct) {
            __aClass = Identity.class;
            __url = "/resourceserver/identity";
            __pid = "resource";
            __method = 1;

            this.name = name;
            this.id = id;
            this.ct = ct;
        }

        public static Input buildInput(String name, String id, long ct) {
            // ct is boxed as a Long for the argument array, while Long.TYPE records the primitive
            // long parameter.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name, id, new Long(ct)}, null, changeQuickRedirect, true, 18131, new Class[] { String.class, String.class, Long.TYPE }, Input.class);
            if (proxyResult.isSupported) {
                return ((Input) proxyResult.result);
            }
            return new Input(name, id, ct);
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18129, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return ((Map) proxyResult.result);
            }
            // The map gets three entries on each call, with ct boxed to a Long. A null name or id
            // from buildInput is kept as a null value.
            Map<String , Object> params = new HashMap<String , Object>();
            params.put( "name" , name );
            params.put( "id" , id );
            params.put( "ct" , ct );
            return params;
        }

        public String name = "";
        public String id = "";
        public long ct = 0;

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18130, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return ((String) proxyResult.result);
            }
            StringBuilder sb = new StringBuilder();
            // The path carries the first key. Each following helper call takes one value plus the
            // next key, and ct is appended last as digits; for example, ct = 42 ends the text with
            // "&ct=42".
            StringHelper.appendEncoded(__pid, "/resourceserver/identity?&name=", sb);
            PreferenceHelper.appendEncodedPart(name, "&id=", sb);
            PreferenceHelper.appendEncodedPart(id, "&ct=", sb);
            sb.append(ct);
            return sb.toString();
        }


    }
}
