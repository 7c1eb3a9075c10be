/*
 * Describes the request to "/session/submit/passwordtoken" under pid "saas-passport" with phone,
 * division, ticket and randstr. buildInput creates it through the private constructor. getParams
 * gives a map of the four values, and toString gives a string with the keys in the same order.
 * Both methods must be kept in step when fields change.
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


public class Sessionpasswordtoken implements Serializable {
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /*
         * 手机号
         */
        public String phone;

        /**
         * A long, so getParams stores it as a boxed Long and toString appends its digits directly.
         */
        public long division;

        public String ticket;

        public String randstr;

        public static Input buildInput(String phone, long division, String ticket, String randstr) {
            // The division argument is boxed with new Long, while the Class array lists long.class
            // in its place so the hook matches the primitive signature.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone, new Long(division), ticket, randstr}, null, changeQuickRedirect, true, 18516, new Class[]{String.class,long.class,String.class,String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(phone, division, ticket, randstr);
        }

        private Input(String phone, long division, String ticket, String randstr) {
            __aClass = Sessionpasswordtoken.class;
            __url = "/session/submit/passwordtoken";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
            this.division = division;
            this.ticket = ticket;
            this.randstr = randstr;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18514, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Four entries keyed by field name, the same keys toString writes.
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", this.phone);
            params.put("division", this.division);
            params.put("ticket", this.ticket);
            params.put("randstr", this.randstr);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18515, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder __urlBuilder = new StringBuilder();
            // phone is paired with the "&division=" literal that follows it, so the raw digits of
            // division come right after.
            StringHelper.appendEncoded(__pid, "/session/submit/passwordtoken?&phone=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.phone, "&division=", __urlBuilder);
            // With division = 3, this append and the next add "3&ticket=" to the builder.
            __urlBuilder.append(this.division);
            __urlBuilder.append("&ticket=");
            // ticket is paired with "&randstr=", and randstr goes last through appendConverted,
            // whose return value is the result.
            PreferenceHelper.appendEncodedPart(this.ticket, "&randstr=", __urlBuilder);
            return RatingBundleReader.appendConverted(this.randstr, __urlBuilder);
        }
    }
}
