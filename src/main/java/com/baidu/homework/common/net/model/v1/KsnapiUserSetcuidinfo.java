/*
 * Builds the request for /ksnapi/user/setcuidinfo, which sends gradeId and identity; the outer
 * class declares no response fields. buildInput is the only way to make an Input from outside.
 * getParams and toString turn the two stored values into a map and a single string. Each of the
 * three methods first offers the call to PatchProxy and runs its own body only when no patch
 * answers.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An instance of the outer class holds no data.
 */
public class KsnapiUserSetcuidinfo implements Serializable {



    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int gradeId;
        public String identity;

        private Input(int gradeId, String identity) {
            __aClass = KsnapiUserSetcuidinfo.class;
            __url = "/ksnapi/user/setcuidinfo";
            __pid = "zybksfxx";
            __method = 1;
            this.gradeId = gradeId;

            this.identity = identity;
        }

        /**
         * Boxes gradeId to Integer for the proxy call. Without a patch, the private constructor
         * stores both arguments as they are.
         */
        public static Input buildInput(int gradeId,String identity) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(gradeId), identity}, null, changeQuickRedirect, true, 18144, new Class[]{Integer.TYPE, String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(gradeId,identity);
        }

        /**
         * identity goes into the map as given, so a null identity becomes a null value under the
         * key identity rather than a missing key.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18142, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> urlParams = new HashMap<>();

            urlParams.put("gradeId", gradeId);

            urlParams.put("identity", identity);
            return urlParams;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18143, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // Keys follow getParams: gradeId first and identity last, so appendConverted closes the
            // string.
            StringHelper.appendEncoded(__pid, "/ksnapi/user/setcuidinfo?&gradeId=", sb);
            // For gradeId 5 this appends 5, giving gradeId=5&identity= before identity is
            // converted.
            sb.append(gradeId);
            sb.append("&identity=");
            return RatingBundleReader.appendConverted(identity, sb);
        }
    }
}
