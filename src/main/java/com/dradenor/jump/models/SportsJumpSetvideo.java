/*
 * Builds the request that sends an int id, a string meta and an int specialEffectsType. buildInput
 * creates the Input, getParams exposes the three as a map, and toString writes them after the
 * AppConfig host, url-encoding meta. getParams, toString and buildInput each check the Robust
 * PatchProxy first and hand back a patch result when one is supported.
 */
package com.dradenor.jump.models;

import com.baidu.homework.base.AppConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares no reply fields; it is only the outer class that __aClass names.
 */
public class SportsJumpSetvideo implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String URL = "/sports/jump/setvideo";
        public int id;
        public String meta;
        public int specialEffectsType;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33511, new Class[0], Map.class);
            if (patchProxyResult.isSupported) {
                return (Map) patchProxyResult.result;
            }
            // Both ints are boxed, and meta is stored unencoded. Encoding happens only in
            // toString.
            HashMap hashMap = new HashMap();
            hashMap.put("id", Integer.valueOf(this.id));
            hashMap.put("meta", this.meta);
            hashMap.put("specialEffectsType", Integer.valueOf(this.specialEffectsType));
            return hashMap;
        }

        private Input(int id, String meta, int specialEffectsType) {
            this.__aClass = SportsJumpSetvideo.class;
            this.__url = URL;
            this.__pid = "bfyd";
            this.__method = 1;
            this.id = id;
            this.meta = meta;
            this.specialEffectsType = specialEffectsType;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33512, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // For id 5 and specialEffectsType 2, the text is the host followed by
            // /sports/jump/setvideo?&id=5&meta=, then the encoded meta and &specialEffectsType=2.
            StringBuilder sb = new StringBuilder();
            sb.append(AppConfig.getHost(this.__pid));
            sb.append(URL);
            sb.append("?&id=");
            sb.append(this.id);
            sb.append("&meta=");
            sb.append(StringUtils.urlEncode(this.meta));
            sb.append("&specialEffectsType=");
            sb.append(this.specialEffectsType);
            return sb.toString();
        }

        public static Input buildInput(int id, String meta, int specialEffectsType) {
            // The static call passes null as the receiver and true as the static flag, since
            // buildInput has no instance. meta goes into the array as is.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(id), meta, new Integer(specialEffectsType)}, null, changeQuickRedirect, true, 33513, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Input.class);
            return patchProxyResult.isSupported ? (Input) patchProxyResult.result : new Input(id, meta, specialEffectsType);
        }
    }
}
