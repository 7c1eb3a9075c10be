/*
 * Asks the passport service for the token that a one-tap login sends on, and holds the reply's
 * provider, token and show flag. Input carries six values: the phone, the two longs division and
 * tokenType, and the strings fr, ticket and randstr. buildInput creates it, and getParams returns
 * the values as a map. toString writes the values into a query string after the address resolved
 * for the pid. A supported PatchProxy result replaces each Input method body.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The token that a one-tap login sends on, from its provider.
 */
public class SessionTokenLoginGetToken implements Serializable {
    /**
     * Empty strings and 0 are the values until a reply fills them.
     */
    public String provider = "";
    public String token = "";
    public int show = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String phone;
        public long division;
        public String fr;
        public long tokenType;
        public String ticket;
        public String randstr;

        private Input(String phone, long division, String fr, long tokenType, String ticket, String randstr) {
            __aClass = SessionTokenLoginGetToken.class;
            __url = "/session/submit/tokenlogingettoken";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
            this.division = division;
            this.fr = fr;
            this.tokenType = tokenType;
            this.ticket = ticket;
            this.randstr = randstr;
        }

        /**
         * division and tokenType are boxed as Long and matched by Long.TYPE in the class array.
         * The order of both arrays follows the parameter list.
         */
        public static Input buildInput(String phone, long division, String fr, long tokenType, String ticket, String randstr) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, new Long(division), fr, new Long(tokenType), ticket, randstr}, null, changeQuickRedirect, true, 90131,
                    new Class[]{String.class, Long.TYPE, String.class, Long.TYPE, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(phone, division, fr, tokenType, ticket, randstr);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90132,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // division and tokenType go in as boxed Long values, and null strings stay as null
            // values.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone", phone);
            params.put("division", division);
            params.put("fr", fr);
            params.put("tokenType", tokenType);
            params.put("ticket", ticket);
            params.put("randstr", randstr);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90133,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The four strings are URL-encoded, and the two longs are written as plain digits:
            // division 2 and tokenType 1 give "&division=2" and "&tokenType=1".
            return NetworkConfig.resolveAddress(__pid) + "/session/submit/tokenlogingettoken?&phone=" + StringUtils.urlEncode(phone)
                    + "&division=" + division
                    + "&fr=" + StringUtils.urlEncode(fr)
                    + "&tokenType=" + tokenType
                    + "&ticket=" + StringUtils.urlEncode(ticket)
                    + "&randstr=" + StringUtils.urlEncode(randstr);
        }
    }
}
