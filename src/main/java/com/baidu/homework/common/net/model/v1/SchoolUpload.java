/*
 * Describes one request to the path /napi/ajax/schoolupload that carries a school name and three
 * integer region ids. Callers get an Input from buildInput. getParams returns the parameters as a
 * map. toString writes the same four keys, in the same order, into one string after the pid and
 * path. Each method first asks the Robust PatchProxy whether a patch takes over, and the body
 * below runs only when isSupported is false.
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

public class SchoolUpload implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String schoolName;
        public int provinceId;
        public int cityId;
        public int areaId;

        /**
         * Private, so outside code gets instances through buildInput. The InputBase fields are set
         * once here. The public fields stay writable, and getParams and toString read them fresh
         * on each call.
         */
        private Input(String schoolName, int provinceId, int cityId,
                int areaId) {
            this.__aClass = SchoolUpload.class;
            this.__url = "/napi/ajax/schoolupload";
            this.__pid = "napi";
            this.__method = 1;
            this.schoolName = schoolName;
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.areaId = areaId;
        }

        public static Input buildInput(String schoolName, int provinceId, int cityId,
                int areaId) {
            // This is a static method, so the receiver passed is null and the static flag is true.
            // The Class array mirrors the parameter list, with Integer.TYPE for each int, and must
            // change whenever that list does.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{schoolName, new Integer(provinceId), new Integer(cityId), new Integer(areaId)}, (Object) null, changeQuickRedirect, true, 18388, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(schoolName, provinceId, cityId,
                    areaId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 18386, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("schoolName", this.schoolName);
            // The ints are boxed because the map holds Objects, so provinceId 11 goes in as the
            // Integer 11.
            hashMap.put("provinceId", Integer.valueOf(this.provinceId));
            hashMap.put("cityId", Integer.valueOf(this.cityId));
            hashMap.put("areaId", Integer.valueOf(this.areaId));
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 18387, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/napi/ajax/schoolupload?&schoolName=", sb);
            PreferenceHelper.appendEncodedPart(this.schoolName, "&provinceId=", sb);
            // Numeric values go straight into the builder with no helper, and the next key follows
            // as a literal; provinceId 11 and cityId 2 add "11&cityId=2&areaId=".
            sb.append(this.provinceId);
            sb.append("&cityId=");
            sb.append(this.cityId);
            sb.append("&areaId=");
            sb.append(this.areaId);
            return sb.toString();
        }
    }

}
