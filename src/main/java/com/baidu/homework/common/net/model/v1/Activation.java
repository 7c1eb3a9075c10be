/*
 * Models the activation request. Input carries the ua and channel strings and names Activation,
 * which holds the ocpc flag (false by default), as its __aClass. Callers get an Input from
 * buildInput, then read the same two fields either as a parameter map from getParams or as a
 * path-and-query string from toString.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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
 * 激活
 *
 */
public class Activation implements Serializable {

    public boolean ocpc = false;


    public static class Input extends InputBase {

        /**
         * Private, so buildInput is the only way in. __aClass, __url and __method are inherited
         * from InputBase. __pid is not assigned here, so toString passes whatever value InputBase
         * holds.
         */
        private Input(String ua, String channel) {
            __aClass = Activation.class;
            __url = "/napi/api/activation";
            __method = 1;
            this.ua = ua;
            this.channel = channel;
        }
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A supported proxy result is returned as is. Otherwise a new Input is made from the same
         * two arguments, and null values are stored unchanged.
         */
        public static Input buildInput(String ua, String channel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ua, channel}, null, changeQuickRedirect, true, 17774, new Class[]{String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(ua, channel);
        }

        public String ua;

        public String channel;


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17772, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A new HashMap is built on every call, so callers can change it without touching the
            // fields. Its iteration order is undefined, unlike the fixed key order of toString.
            Map<String, Object> map = new HashMap<>();
            map.put("ua", ua);
            map.put("channel", channel);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17773, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
			// Keys come in a fixed order, ua then channel. Each helper call takes the previous
			// value together with the next key, and the last value goes to appendConverted, whose
			// returned String is the whole result.
			StringHelper.appendEncoded(__pid, "/napi/api/activation?&ua=", sb);
			PreferenceHelper.appendEncodedPart(ua, "&channel=", sb);
            return RatingBundleReader.appendConverted(channel, sb);
        }
    }
}
