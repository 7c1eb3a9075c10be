/*
 * Describes the message read request to the practice endpoint and its small response. buildInput
 * stores name, from and type on a new Input, whose constructor fixes the path, the pid and a
 * __method of 0. getParams returns the three strings under their own keys, and toString writes
 * them after the path in the same order. The response carries a status number and a message
 * string.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Practice_message_read implements Serializable {

    public static class Input extends InputBase {
        /**
         * All three methods pass this hook to PatchProxy.proxy, each with its own id from 18328 to
         * 18330. When the result is marked isSupported, it is returned in place of the method
         * body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Input buildInput(String name, String from, String type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name, from, type}, null, changeQuickRedirect, true, 18330, new Class[]{String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(name, from, type);
        }

        /**
         * Private, so Inputs are created through buildInput. The strings are stored as given, null
         * included.
         */
        private Input(String name,String from,String type) {
            this.__aClass = Practice_message_read.class;
            this.__url = "/practice/message/read";
            this.__pid = "apiprac";
            this.__method = 0;
            this.name = name;
            this.from = from;
            this.type = type;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18328, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Keys match the labels used in toString. A fresh map is built on each call, so later
            // changes to the public fields show up.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("name", name);
            params.put("from", from);
            params.put("type", type);
            return params;
        }
    
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18329, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The labels are chained: each call appends a value and then the label of the next
            // one. The last value goes through appendConverted, which takes no label and returns the
            // finished string, so nothing can be appended after it.
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/practice/message/read?&name=", sb);
            PreferenceHelper.appendEncodedPart(name, "&from=", sb);
            PreferenceHelper.appendEncodedPart(from, "&type=", sb);
            return RatingBundleReader.appendConverted(type, sb);
        }
        
        public String name;
        public String from;
        public String type;
    }
    
    /**
     * Both start with non-null defaults: 0 and an empty string.
     */
    public int status = 0;
    public String message = "";
}
