/*
 * Builds the request for suggestion strings under the napi pid, sending a title and an int mold,
 * and holds the reply as a list of strings that starts empty. buildInput wraps the two values in
 * an Input. getParams maps them, with mold boxed as an Integer, and toString appends pid, path,
 * title and mold in that order.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SugList implements Serializable {

    public List<String> list = new ArrayList<String>();
    

     public static class Input extends InputBase{
        /**
         * 标题
         */
        public String title;
        
        /**
         * Sent as a number in both forms: boxed in getParams and appended as digits in toString,
         * unlike title.
         */
        public int mold;
        
        private Input(String title,int mold) {
    		this.__aClass = SugList.class;
            this.__url = "/napi/zuowen/sug";
            this.__pid = "napi";
            this.__method = 1;
    		this.title = title;
    		this.mold = mold;
        }
        
        public static Input buildInput(String title,int mold) {
            // mold is autoboxed into the Object array, and int.class keeps its primitive type in
            // the signature passed to the proxy.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, mold}, null,
                    changeQuickRedirect, true, 18540, new Class[]{String.class, int.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
        	return new Input(title,mold);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18538, new Class[]{}, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // A new map per call; a null title is stored as a null value, which HashMap allows.
            Map<String, Object> params = new HashMap<String, Object>();
          	params.put("title", title);
          	params.put("mold", mold);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18539, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // title goes to the helper with the &mold= literal, and mold is then appended as plain
            // digits, so a mold of 3 ends the string with &mold=3.
            StringBuilder builder = new StringBuilder();
        	StringHelper.appendEncoded(__pid, "/napi/zuowen/sug?&title=", builder);
        	PreferenceHelper.appendEncodedPart(title, "&mold=", builder);
        	return builder.append(mold).toString();
        }
        
        
        /**
         * Shared by every Input and read by each proxy call above.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }   
    
}
