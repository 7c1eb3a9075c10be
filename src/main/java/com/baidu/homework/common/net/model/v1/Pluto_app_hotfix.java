/*
 * Defines the "/pluto/app/hotfix" request and its reply of md5, url, version, jarTime and
 * encodeData, all empty or zero by default. Input carries codeMD5 and two ints. buildInput creates
 * it, getParams returns the three values under their field names, and toString renders them after
 * a pid-based prefix in the order codeMD5, jarTime, encodeType.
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

public class Pluto_app_hotfix implements Serializable {
    public String md5 = "";

    public String url = "";

    public String version = "";

    public int jarTime = 0;

    public String encodeData = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String codeMD5;

        public int jarTime;

        public int encodeType;

        /**
         * Sets pid "userinfra", the same as the popstatus request, with method code 1; the values
         * are stored without checks.
         */
        private Input(String codeMD5, int jarTime, int encodeType) {

            this.__aClass = Pluto_app_hotfix.class;
            this.__url = "/pluto/app/hotfix";
            this.__pid = "userinfra";
            this.__method = 1;
            this.codeMD5 = codeMD5;
            this.jarTime = jarTime;
            this.encodeType = encodeType;
        }

        public static Input buildInput(String codeMD5, int jarTime, int encodeType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{codeMD5, new Integer(jarTime), new Integer(encodeType)}, null, changeQuickRedirect, true, 18277, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(codeMD5, jarTime, encodeType);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18275, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // A fresh HashMap; the ints are autoboxed and a null codeMD5 is kept as a null value.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("codeMD5", this.codeMD5);
            params.put("jarTime", this.jarTime);
            params.put("encodeType", this.encodeType);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18276, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/pluto/app/hotfix?&codeMD5=", sb);
            // codeMD5 goes through the helper together with the "&jarTime=" literal that follows
            // it; the two ints are then appended directly, so jarTime 5 and encodeType 2 end the
            // string with "5&encodeType=2".
            PreferenceHelper.appendEncodedPart(this.codeMD5, "&jarTime=", sb);
            sb.append(this.jarTime).append("&encodeType=").append(this.encodeType);
            return sb.toString();
        }
    }
}
