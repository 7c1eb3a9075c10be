/*
 * Builds the call to /parentarith/practice/clearmistake, whose response holds a single count,
 * fixNum, that defaults to 0. Input carries wids and source as Strings. buildInput returns
 * PatchProxy's result when it is supported and otherwise calls the private constructor. getParams
 * and toString expose the two values under the same keys.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ParentarithPracticeClearmistake implements Serializable {
    
    public int fixNum = 0; //修正数量
    
    public static class Input extends InputBase {
        
        public static final String URL = "/parentarith/practice/clearmistake";
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A single String, with no splitting or joining done here, so whatever list format the
         * caller uses goes out unchanged.
         */
        public String wids;
        public String source;
        
        private Input(String wids, String source) {
            __aClass = ParentarithPracticeClearmistake.class;
            __url = URL;
            __pid = "zybksfxx";
            __method = 1;
            this.wids = wids;
            this.source = source;
        }

        /**
         * The null target and true flag in the proxy call mark this as a static method. Both
         * String arguments are stored as is.
         */
        public static Input buildInput(String wids, String source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{wids, source}, null, changeQuickRedirect, true, 50472, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(wids, source);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50470, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Creates a new two-entry map on each call, keeping null values.
            HashMap<String, Object> map = new HashMap<>();
            map.put("wids", this.wids);
            map.put("source", this.source);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50471, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append(URL);
            sb.append("?");
            // Values are appended unescaped. Example: wids "a,b", source "x" gives the pid's address + URL +
            // "?&wids=a,b&source=x".
            sb.append("&wids=");
            sb.append(this.wids);
            sb.append("&source=");
            sb.append(this.source);
            return sb.toString();
        }

    }
    
}
