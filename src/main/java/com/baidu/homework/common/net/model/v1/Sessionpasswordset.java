/*
 * Describes the request to "/session/submit/passwordset" under pid "saas-passport". It carries
 * eight values: phone, password, randtoken, oldpassword, the longs register and division, ticket
 * and randstr. buildInput creates the Input through the private constructor. getParams gives the
 * values as a map, and toString lays them out as one string in a fixed key order. The two methods
 * use the same key names, so a renamed or added field must be changed in both.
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


public class Sessionpasswordset implements Serializable {
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /*
         * 手机号
         */
        public String phone;

        public String password;

        /*
         * Token
         */
        public String randtoken;

        public String oldpassword;

        /**
         * register and division are longs, so getParams stores them as boxed Long values and
         * toString appends their digits as they are.
         */
        public long register;

        public long division;

        public String ticket;

        public String randstr;

        public static Input buildInput(String phone, String password, String randtoken, String oldpassword, long register, long division, String ticket, String randstr) {
            // Eight entries in each array, in parameter order. The two longs are boxed with new
            // Long while the Class array lists long.class for them.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone, password, randtoken, oldpassword, new Long(register), new Long(division), ticket, randstr}, null, changeQuickRedirect, true, 18513, new Class[]{String.class,String.class,String.class,String.class,long.class,long.class,String.class,String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(phone, password, randtoken, oldpassword, register, division, ticket, randstr);
        }

        /**
         * The arguments map one-to-one onto the fields of the same name.
         */
        private Input(String phone, String password, String randtoken, String oldpassword, long register, long division, String ticket, String randstr) {
            __aClass = Sessionpasswordset.class;
            __url = "/session/submit/passwordset";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
            this.password = password;
            this.randtoken = randtoken;
            this.oldpassword = oldpassword;
            this.register = register;
            this.division = division;
            this.ticket = ticket;
            this.randstr = randstr;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18511, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Eight entries whose keys match the literals in toString. Null string fields become
            // null values.
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", this.phone);
            params.put("password", this.password);
            params.put("randtoken", this.randtoken);
            params.put("oldpassword", this.oldpassword);
            params.put("register", this.register);
            params.put("division", this.division);
            params.put("ticket", this.ticket);
            params.put("randstr", this.randstr);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18512, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Order is phone, password, randtoken, oldpassword, register, division, ticket,
            // randstr. Each encoded value is paired with the literal of the next key.
            StringBuilder __urlBuilder = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/session/submit/passwordset?&phone=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.phone, "&password=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.password, "&randtoken=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.randtoken, "&oldpassword=", __urlBuilder);
            // This call passes "&register=" as the next key. The long is then appended directly,
            // since its digits need no encoding.
            PreferenceHelper.appendEncodedPart(this.oldpassword, "&register=", __urlBuilder);
            __urlBuilder.append(this.register);
            // No helper call comes before "&division=" and "&ticket=", so they are appended as
            // plain literals. With register = 1 and division = 2, these four appends add
            // "1&division=2&ticket=".
            __urlBuilder.append("&division=");
            __urlBuilder.append(this.division);
            __urlBuilder.append("&ticket=");
            // ticket is paired with "&randstr=", and randstr, the last value, goes through
            // appendConverted, which returns the final string.
            PreferenceHelper.appendEncodedPart(this.ticket, "&randstr=", __urlBuilder);
            return RatingBundleReader.appendConverted(this.randstr, __urlBuilder);
        }
    }
}
