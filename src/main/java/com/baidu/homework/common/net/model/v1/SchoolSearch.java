/*
 * Models the school-search dropdown request to "/napi/ajax/schoolsearch". It sends a search text
 * and three place names, and the reply is a freqCtrl flag plus a list of SchoolInfoItem entries.
 * Input is created through buildInput, which sets the InputBase fields. getParams exposes the four
 * strings as a map, and toString chains them after the path. Each Input method checks the Robust
 * PatchProxy first and returns early when a patch reports isSupported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import app.media.RatingBundleReader;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学校搜索下拉列表
 */
public class SchoolSearch implements Serializable {

    /**
     * Output: 频控标志
     */
    public int freqCtrl = 0;

    /**
     * Output: 学校
     */
    public List<SchoolInfoItem> schoolInfo = new ArrayList<>();



    /**
     * Defaults are 0 and "", so an item with missing fields still shows without null checks.
     */
    public static class SchoolInfoItem implements Serializable {

        public int schoolId = 0;

        public String schoolName = "";

        public String schoolArea = "";

    }

    public static class Input extends InputBase {
        // Robust 热修复入口，补丁可拦截下列方法
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Arguments follow the field order name, pName, cName, aName. All four are Strings, so a
         * wrong order compiles and sends the wrong values.
         */
        public static Input buildInput(String name, String pName, String cName, String aName) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name, pName, cName, aName}, null,
                    changeQuickRedirect, true, 18385,
                    new Class[]{String.class, String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(name, pName, cName, aName);
        }

        /**
         * Input: 搜索文字
         */
        public String name;


        /**
         * Input: 省
         */
        public String pName;


        /**
         * Input: 市
         */
        public String cName;


        /**
         * Input: 区
         */
        public String aName;


        /**
         * Stores the four values unchecked; pid "napi" and method value 1 are fixed for every
         * instance.
         */
        private Input(String name, String pName, String cName, String aName){
            __aClass = SchoolSearch.class;
            __url = "/napi/ajax/schoolsearch";
            __pid = "napi";
            __method = 1;
            this.name = name;

            this.pName = pName;

            this.cName = cName;

            this.aName = aName;

        }

        /**
         * Builds a new map with all four keys on each call, keeping null values as they are.
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18383,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("name" , name);
            params.put("pName" , pName);
            params.put("cName" , cName);
            params.put("aName" , aName);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18384,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The path carries "name=". Each later call pairs the previous value with the next
            // key: name with "&pName=", pName with "&cName=", and cName with "&aName=". aName is
            // last and goes to RatingBundleReader.appendConverted, and its return is the result.
            StringHelper.appendEncoded(__pid, "/napi/ajax/schoolsearch?&name=", sb);
            PreferenceHelper.appendEncodedPart(name, "&pName=", sb);
            PreferenceHelper.appendEncodedPart(pName, "&cName=", sb);
            PreferenceHelper.appendEncodedPart(cName, "&aName=", sb);
            return RatingBundleReader.appendConverted(aName, sb);
        }

    }

}
