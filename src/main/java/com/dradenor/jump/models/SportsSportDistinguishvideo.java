/*
 * Describes one request to the distinguishvideo endpoint: buildInput creates an Input holding two
 * ints, getParams exposes them as a map, and toString renders the same values as a full URL on the
 * host that AppConfig returns for the pid. Every method first calls PatchProxy.proxy and, when its
 * result reports isSupported, returns that result instead of running its own body.
 */
package com.dradenor.jump.models;

import com.baidu.homework.base.AppConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SportsSportDistinguishvideo implements Serializable {

    public static class Input extends InputBase {

        public int result;

        public int sportType;

        /**
         * Builds a fresh map on each call, boxing both fields under the same keys that the
         * toString query uses.
         */
        public Map<String, Object> getParams() {
            Map<String, Object> params;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33523, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            params = new HashMap<>();
            params.put("result", Integer.valueOf(this.result));
            params.put("sportType", Integer.valueOf(this.sportType));
            return params;
        }

        /**
         * Private, so instances come from buildInput; it fixes the class, path, pid and method
         * code that the InputBase fields carry.
         */
        private Input(int result, int sportType) {
            this.__aClass = SportsSportDistinguishvideo.class;
            this.__url = URL;
            this.__pid = "bfyd";
            this.__method = 1;
            this.result = result;
            this.sportType = sportType;
        }

        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33524, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // For result 1 and sportType 2 this yields the host followed by
            // "/sports/sport/distinguishvideo?&result=1&sportType=2".
            return AppConfig.getHost(this.__pid) + "/sports/sport/distinguishvideo?&result=" + this.result + "&sportType=" + this.sportType;
        }

        public static Input buildInput(int result, int sportType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(result), new Integer(sportType)}, null, changeQuickRedirect, true, 33525, new Class[]{Integer.TYPE, Integer.TYPE}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(result, sportType);
        }

        public static final String URL = "/sports/sport/distinguishvideo";
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
