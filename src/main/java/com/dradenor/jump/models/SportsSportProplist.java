/*
 * Pairs a request for the proplist endpoint, parameterised by one int sportType, with a
 * Serializable model holding a list of PropListItem records. buildInput calls the private
 * constructor, which sets the shared InputBase fields. getParams and toString then expose
 * sportType as a map entry and as a query string. Each method first calls PatchProxy.proxy and
 * returns that result instead when isSupported is set.
 */
package com.dradenor.jump.models;

import com.baidu.homework.base.AppConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportsSportProplist implements Serializable {

    public static class Input extends InputBase {

        public int sportType;

        public Map<String, Object> getParams() {
            Map<String, Object> params;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33529, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Creates a new map on each call, holding only sportType to match the single query
            // parameter that toString builds.
            params = new HashMap<>();
            params.put("sportType", Integer.valueOf(this.sportType));
            return params;
        }

        private Input(int sportType) {
            this.__aClass = SportsSportProplist.class;
            this.__url = URL;
            this.__pid = "bfyd";
            this.__method = 1;
            this.sportType = sportType;
        }

        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33530, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // For sportType 3 this yields the host followed by
            // "/sports/sport/proplist?sportType=3".
            return AppConfig.getHost(this.__pid) + "/sports/sport/proplist?sportType=" + this.sportType;
        }

        public static Input buildInput(int sportType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(sportType)}, null, changeQuickRedirect, true, 33531, new Class[]{Integer.TYPE}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(sportType);
        }

        public static final String URL = "/sports/sport/proplist";
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Empty by default, so callers iterating a default instance see zero items rather than null.
     */
    public List<PropListItem> propList = new ArrayList();

    /**
     * Plain data record whose ints default to 0 and whose strings default to empty.
     */
    public static class PropListItem implements Serializable {

        public int id = 0;

        public String name = "";

        public int mode = 0;

        public String img = "";

        public String url = "";

        public int hasGot = 0;
    }
}
