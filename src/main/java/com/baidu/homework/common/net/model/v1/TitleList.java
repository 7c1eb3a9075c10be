/*
 * Fetches the list of user titles under the napi pid with a request that sends no parameters, and
 * holds the reply as groups of titles. Each group has a type name, a type id and a list of titles.
 * Each title spans a begin level and an end level. buildInput returns a bare Input, getParams
 * returns an empty map, and toString passes the pid and path to a helper whose return value is the
 * string.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TitleList implements Serializable {

    public List<TitlesItem> titles = new ArrayList<TitlesItem>();
    

    public static class TitlesItem implements Serializable{
        /**
         * 称号分类类型
         */
        public String typeName = "";
        /**
         * 类型
         */
        public int typeId = 0;
        /**
         * 称号列表
         */
        public List<TitleListItem> titleList = new ArrayList<TitleListItem>();
        

        /**
         * Nothing here checks that levelBegin is at most levelEnd, or that the ranges in one group
         * do not overlap; both levels start at 0.
         */
        public static class TitleListItem implements Serializable{
            /**
             * 称号名称
             */
            public String titleName = "";
            /**
             * 开始等级
             */
            public int levelBegin = 0;
            /**
             * 结束等级
             */
            public int levelEnd = 0;
            

         }
        

     }
    

     public static class Input extends InputBase{
        
        /**
         * __method is 1 even though no parameters are sent, while the parameterless study plan
         * query sets 0.
         */
        private Input() {
    		this.__aClass = TitleList.class;
            this.__url = "/napi/user/titlelist";
            this.__pid = "napi";
            this.__method = 1;
        }
        
        public static Input buildInput() {
            // With no arguments, the proxy gets an empty Object array and an empty Class array; if
            // it reports the call as supported, its result replaces the new Input.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null,
                    changeQuickRedirect, true, 18554, new Class[0], Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
        	return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18552, new Class[]{}, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // A fresh empty map on each call, as there are no fields to send.
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18553, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder builder = new StringBuilder();
        	// The path ends in a bare question mark because no key-value pairs follow it.
        	return UrlIntentHelper.b(__pid, "/napi/user/titlelist?",builder);
        }
        
        
        /**
         * Static and shared by every Input; each proxy call reads it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }   
    
}
