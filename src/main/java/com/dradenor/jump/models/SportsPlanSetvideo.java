/*
 * Defines the request that carries a single long id. buildInput creates the Input, getParams puts
 * the id in a one-entry map, and toString appends it to the host that AppConfig gives for the pid.
 * Each of these instead returns a Robust patch result when PatchProxy reports support.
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

/**
 * Has no fields; it exists as the outer type named by __aClass.
 */
public class SportsPlanSetvideo implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String URL = "/sports/plan/setvideo";
        public long id;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33520, new Class[0], Map.class);
            if (patchProxyResult.isSupported) {
                return (Map) patchProxyResult.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("id", Long.valueOf(this.id));
            return hashMap;
        }

        /**
         * Private, so instances outside this outer class come from buildInput.
         */
        private Input(long id) {
            this.__aClass = SportsPlanSetvideo.class;
            this.__url = URL;
            this.__pid = "bfyd";
            this.__method = 1;
            this.id = id;
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33521, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // For id 9 this gives the host plus /sports/plan/setvideo?&id=9.
            return AppConfig.getHost(this.__pid) + URL + "?&id=" + this.id;
        }

        public static Input buildInput(long id) {
            // Passing null and true marks a static call with no receiver.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, null, changeQuickRedirect, true, 33522, new Class[]{Long.TYPE}, Input.class);
            return patchProxyResult.isSupported ? (Input) patchProxyResult.result : new Input(id);
        }
    }
}
