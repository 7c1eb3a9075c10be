/*
 * Describes the study plan query request, which sends no parameters, and its reply of course,
 * grade, num, studyTime, difficulty and switchOn values. buildInput returns an Input that fixes
 * the response class, path and pid. getParams returns an empty map, and toString hands pid and
 * path to a helper whose return value is the string.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Studyplan_query implements Serializable {

    public String course = "";
    
    public long grade = 0;
    
    public long num = 0;
    
    public String studyTime = "";
    
    public long difficulty = 0;
    
    public String switchOn = "";
    

     public static class Input extends InputBase{
        /**
         * Private, so outside the enclosing class buildInput is the only way in; there are no
         * query fields, so only the shared request settings are set.
         */
        private Input() {
    		this.__aClass = Studyplan_query.class;
            this.__url = "/practice/studyplan/query";
            this.__pid = "apiprac";
            this.__method = 0;
        }
        
        public static Input buildInput() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null,
                    changeQuickRedirect, true, 18531, new Class[0], Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
        	return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18529, new Class[]{}, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // A fresh empty map on each call, since this request has no parameters to send.
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18530, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder builder = new StringBuilder();
        	// The path ends in a bare question mark because no key-value pairs follow it.
        	return UrlIntentHelper.b(__pid, "/practice/studyplan/query?",builder);
        }
        
        
        /**
         * Shared by every Input of this class and read by all three proxy calls.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }   
    
}
