/*
 * Models the login request sent to "/session/submit/login" under pid "saas-passport" with phone,
 * password, ticket, randstr and yongsterStatus. The outer class carries the fields zybuss and
 * ticket. Construction runs through buildInput and the private constructor. getParams and toString
 * then read the same five fields, in the same key order, so both must change together.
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

public class Sessionlogin implements Serializable {
    /**
     * zybuss and ticket start as empty strings rather than null, so reading them before they are
     * filled gives "" instead of a NullPointerException.
     */
    public String zybuss = "";

    /*
     * 登录ticket
     */
    public String ticket = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /*
         * 手机号
         */
        public String phone;

        /*
         * 密码
         */
        public String password;

        public String ticket;

        public String randstr;

        /**
         * A long, so getParams stores it boxed as a Long and toString appends its decimal digits
         * without any encoding helper.
         */
        public long yongsterStatus;

        public static Input buildInput(String phone, String password, String ticket, String randstr, long yongsterStatus) {
            // The long is boxed with new Long for the Object array, while the Class array lists
            // long.class so the hook sees the primitive signature.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone, password, ticket, randstr, new Long(yongsterStatus)}, null, changeQuickRedirect, true, 18507, new Class[]{String.class,String.class,String.class,String.class,long.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(phone, password, ticket, randstr, yongsterStatus);
        }

        private Input(String phone, String password, String ticket, String randstr, long yongsterStatus) {
            __aClass = Sessionlogin.class;
            __url = "/session/submit/login";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
            this.password = password;
            this.ticket = ticket;
            this.randstr = randstr;
            this.yongsterStatus = yongsterStatus;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18505, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Five entries keyed by the field names; these keys must match the literals used in
            // toString.
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", this.phone);
            params.put("password", this.password);
            params.put("ticket", this.ticket);
            params.put("randstr", this.randstr);
            params.put("yongsterStatus", this.yongsterStatus);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18506, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // The string fields pass through the helpers, each with the next key literal.
            // yongsterStatus comes last, so the builder's own toString ends the method and no
            // appendConverted call is needed. With yongsterStatus = 0 the result ends in
            // "&yongsterStatus=0".
            StringBuilder __urlBuilder = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/session/submit/login?&phone=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.phone, "&password=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.password, "&ticket=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.ticket, "&randstr=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.randstr, "&yongsterStatus=", __urlBuilder);
            return __urlBuilder.append(this.yongsterStatus).toString();
        }
    }
}
