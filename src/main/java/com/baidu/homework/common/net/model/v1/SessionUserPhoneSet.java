/*
 * Describes the request that sets a new phone number on the session user, sent to
 * "/session/user/phoneset" under pid "saas-passport". Callers get an Input from buildInput, whose
 * private constructor fills in the endpoint data. getParams then gives the key-value form and
 * toString a query-string form. Both emit the same three keys (newPhone, randToken, appealId), so
 * a new field must be added to both methods. The outer class has no fields of its own and only
 * serves as the __aClass value.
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


public class SessionUserPhoneSet implements Serializable {
    public static class Input extends InputBase {
        /**
         * Hook that PatchProxy.proxy reads at the top of each method. When a loaded Robust patch
         * supports the call, isSupported is true and the patch's result is returned in place of
         * the code below.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /*
         * 新手机号码
         */
        public String newPhone;

        /*
         * 新手机验证token
         */
        public String randToken;

        /*
         * 申诉id
         */
        public String appealId;

        /**
         * The only way to get an Input from outside, since the constructor is private. The Object
         * array and the Class array must list the arguments in parameter order so the patch hook
         * matches this signature.
         */
        public static Input buildInput(String newPhone, String randToken, String appealId) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newPhone, randToken, appealId}, null, changeQuickRedirect, true, 18504, new Class[]{String.class,String.class,String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(newPhone, randToken, appealId);
        }

        /**
         * Fills the inherited request fields before copying the arguments. __method is 1 here, as
         * in the sibling Input classes.
         */
        private Input(String newPhone, String randToken, String appealId) {
            __aClass = SessionUserPhoneSet.class;
            __url = "/session/user/phoneset";
            __pid = "saas-passport";
            __method = 1;
            this.newPhone = newPhone;
            this.randToken = randToken;
            this.appealId = appealId;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18502, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // A new map on each call, so a caller may change it without touching later requests.
            // Null fields become null values, which HashMap accepts.
            HashMap<String, Object> params = new HashMap<>();
            params.put("newPhone", this.newPhone);
            params.put("randToken", this.randToken);
            params.put("appealId", this.appealId);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18503, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Keys follow in a fixed order. Each field value is passed together with the literal
            // of the key that comes after it. The last value, appealId, goes through
            // appendConverted, whose returned string is the result.
            StringBuilder __urlBuilder = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/session/user/phoneset?&newPhone=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.newPhone, "&randToken=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.randToken, "&appealId=", __urlBuilder);
            return RatingBundleReader.appendConverted(this.appealId, __urlBuilder);
        }
    }
}
