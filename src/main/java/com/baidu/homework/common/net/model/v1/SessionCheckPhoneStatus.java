/*
 * Asks the passport service how a phone number can log in, and holds the reply with its entry
 * flag, login type and antispam step. Input carries only the phone. buildInput creates it,
 * getParams returns it as a one-entry map, and toString appends the URL-encoded phone to the
 * address resolved for the pid. Each Input method returns a PatchProxy result instead when one is
 * supported.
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
 * How a phone number can log in, and the antispam check to pass first, if any.
 */
public class SessionCheckPhoneStatus implements Serializable {
    public int showEntry = 0;
    public int loginType = 0;
    /**
     * Created up front, so antispam is not null on a new object, with spamType at 0 and spamUrl
     * empty until a reply fills them.
     */
    public Antispam antispam = new Antispam();

    public static class Antispam implements Serializable {
        public int spamType = 0;
        public String spamUrl = "";
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String phone;

        private Input(String phone) {
            __aClass = SessionCheckPhoneStatus.class;
            __url = "/session/submit/checkphonestatus";
            __pid = "saas-passport";
            __method = 1;
            this.phone = phone;
        }

        /**
         * Without a supported patch, this calls the private constructor, which is the only way to
         * get an Input from outside the class.
         */
        public static Input buildInput(String phone) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 90121,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(phone);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90122,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // A null phone is stored as a null value under the "phone" key.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone", phone);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90123,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The phone is URL-encoded before it is joined to the query.
            return NetworkConfig.resolveAddress(__pid) + "/session/submit/checkphonestatus?&phone=" + StringUtils.urlEncode(phone);
        }
    }
}
