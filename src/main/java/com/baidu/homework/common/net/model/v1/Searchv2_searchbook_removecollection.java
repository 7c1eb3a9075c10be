/*
 * Defines the request that targets /searchv2/collect/cancelCollect and its reply, a single long
 * state. buildInput is the only way to make an Input; it records a string id and two ints, source
 * and firstLabel, and sets __method to 1. getParams returns the three as a map, and toString
 * renders them after pid and path as one string.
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

public class Searchv2_searchbook_removecollection implements Serializable {
    public long state = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String id;
        /**
         * Unlike the add request, source is an int and there is no secondLabel or isWatch; callers
         * switching between the two must convert source.
         */
        public int source;
        public int firstLabel;

        private Input(String id, int source, int firstLabel) {
            __aClass = Searchv2_searchbook_removecollection.class;
            __url = "/searchv2/collect/cancelCollect";
            __pid = "search";
            __method = 1;
            this.id = id;
            this.source = source;
            this.firstLabel = firstLabel;
        }

        public static Input buildInput(String id, int source, int firstLabel) {
            // Arguments are boxed to match the Object array PatchProxy takes; a supported result
            // is returned in place of a new Input.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{id, new Integer(source), new Integer(firstLabel)}, null, changeQuickRedirect, true, 18459, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }

            return new Input(id, source, firstLabel);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18457, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }

            HashMap<String, Object> localParams = new HashMap<String, Object>();
            localParams.put("id", id);
            // source goes in as an Integer, so this map holds a number where the add request's map
            // holds a String.
            localParams.put("source", source);
            localParams.put("firstLabel", firstLabel);

            return localParams;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18458, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            StringBuilder localSB = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/searchv2/collect/cancelCollect?&id=", localSB);
            PreferenceHelper.appendEncodedPart(id, "&source=", localSB);
            // After id the rest is plain StringBuilder appends: source 2 and firstLabel 5 give the
            // tail "2&firstLabel=5".
            localSB.append(source);
            localSB.append("&firstLabel=");
            localSB.append(firstLabel);
            return localSB.toString();

        }
    }
}
