/*
 * Submits a target school to "/ucenter/user/settargetschool" with schoolId, schoolName and
 * schoolArea; the outer class has no response fields. Input comes only from buildInput, getParams
 * returns the three values keyed by name, and toString joins them in the same order as the
 * constructor arguments.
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

import app.media.RatingBundleReader;

public class UcenterSetTargetSch implements Serializable {
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int schoolId;
        public String schoolName;
        public String schoolArea;

        /**
         * The three values match the fields of UcenterSchSearch.ListItem by name and type.
         */
        private Input(int schoolId, String schoolName, String schoolArea) {
            this.schoolId = schoolId;
         this.schoolName = schoolName;
         this.schoolArea = schoolArea;

            this.__aClass = UcenterSetTargetSch.class;
            this.__url = "/ucenter/user/settargetschool";
            this.__pid = "apiuser";
            this.__method = 1;
        }
        public static Input buildInput(int schoolId, String schoolName, String schoolArea) {
            // schoolId is boxed to Integer for the Object array, and the two strings pass through
            // unchanged.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(schoolId), schoolName, schoolArea}, null, changeQuickRedirect, true, 18583, new Class[]{Integer.TYPE, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(schoolId, schoolName, schoolArea);
        }
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18581, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();

             // schoolId is autoboxed and never null; either string may become a null entry.
             params.put("schoolId", schoolId);

             params.put("schoolName", schoolName);

             params.put("schoolArea", schoolArea);
            return params;
        }
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18582, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Order: schoolId as decimal text, the literal "&schoolName=", then schoolName handed
            // to PreferenceHelper with the next key "&schoolArea=", and schoolArea last through
            // RatingBundleReader.appendConverted, whose return is the result; for schoolId 101 the
            // head reads "schoolId=101".
            StringBuilder request_url = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/ucenter/user/settargetschool?&schoolId=", request_url);
            request_url.append(this.schoolId);
            request_url.append("&schoolName=");
            PreferenceHelper.appendEncodedPart(this.schoolName, "&schoolArea=", request_url);
            return RatingBundleReader.appendConverted(this.schoolArea, request_url);
        }
    }
}
