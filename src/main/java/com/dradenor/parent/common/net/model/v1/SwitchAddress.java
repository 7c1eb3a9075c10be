/*
 * Sends a location change, made of a cityCode int and a city String, to
 * /parentarith/practice/switchlocation, and maps the reply to a Data object that declares no
 * fields. Input's constructor is private, so buildInput is the entry point. getParams and toString
 * each defer to PatchProxy when it reports a supported result.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.media.RatingBundleReader;

public class SwitchAddress implements Serializable {
    
    
    /**
     * Starts non-null, but Data has no fields, so this model keeps no values from the reply.
     */
    public Data data = new Data();
    
    public static class Data implements Serializable {
    }

    /**
     * 切换地址
     */
    public static class Input extends InputBase {

        // brief 切换地址
        // uri /parentarith/practice/switchlocation
        // method 1
        public static final String URL = "/parentarith/practice/switchlocation";
        public static ChangeQuickRedirect changeQuickRedirect;
        public int cityCode;
        public String city;

        /**
         * Uses the same pid, "zybksfxx", as the picture search request, and stores both arguments
         * unchecked.
         */
        private Input(int cityCode , String city ) {
            __aClass = SwitchAddress.class;
            __url =  URL;
            __pid =  "zybksfxx";
            __method = 1;
            this.cityCode = cityCode;
            this.city = city;
        }

        /**
         * 获取请求参数
         * @return 参数map
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50500, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                HashMap<String, Object> map = new HashMap<String, Object>();
                // cityCode is boxed to Integer, and city goes in as given, null included.
                map.put("cityCode", cityCode);
                map.put("city", city);
                return map;
            }
        }
        public static Input buildInput(int cityCode , String city ) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cityCode, city}, null, changeQuickRedirect, true, 50502, new Class[]{Integer.TYPE, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(cityCode, city);
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50501, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder path = new StringBuilder();
                StringHelper.appendEncoded(__pid, "/parentarith/practice/switchlocation?&cityCode=", path);
                // With cityCode 12 the direct appends add "12&city=". city is then handed to
                // RatingBundleReader.appendConverted, whose return value is the result, so it is
                // the only value that passes through a helper after the path.
                path.append(this.cityCode);
                path.append("&city=");
                return RatingBundleReader.appendConverted(this.city, path);
            }
        }

    }

}
