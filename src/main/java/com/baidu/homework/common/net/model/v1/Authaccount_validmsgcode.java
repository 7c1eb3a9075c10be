/*
 * Builds the request that checks a phone number and a code at /ksnapi/authaccount/validmsgcode
 * under the pid zybksfxx. It is paired with a response class that declares no fields. An Input is
 * created through buildInput, which passes both values to a private constructor. getParams puts
 * them under the keys phone and code, and toString renders them after the pid and path. As in the
 * other Input classes, every method asks the Robust PatchProxy first and returns the patch's
 * result when isSupported is true.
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

public class Authaccount_validmsgcode implements Serializable {


    public static class Input extends InputBase {
        // Robust patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        // 校验短信验证码
        private Input(String phone, String code) {
            // Both values are stored as given, with no check for null or empty text.
            this.__aClass = Authaccount_validmsgcode.class;
            this.__url = "/ksnapi/authaccount/validmsgcode";
            this.__pid = "zybksfxx";
            this.__method = 1;
            this.phone = phone;
            this.code = code;
        }

        public String phone;
        public String code;

        public static Input buildInput(String phone, String code) {
            // The two Strings appear in the order phone, code in both the Object array and the
            // Class array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, code}, null, changeQuickRedirect, true,
                    17835, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input self = new Input(phone, code);
            return self;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17833,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // The map has two entries. HashMap keeps no order, unlike the fixed phone-then-code
            // order in toString.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("phone", this.phone);
            map.put("code", this.code);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17834,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder s = new StringBuilder();
            // Each helper gets one value together with a key literal, so the order of these calls
            // fixes the order of the parameters in the string.
            StringHelper.appendEncoded(__pid, "/ksnapi/authaccount/validmsgcode?&phone=", s);
            PreferenceHelper.appendEncodedPart(phone, "&code=", s);
            return RatingBundleReader.appendConverted(code, s);
        }
    }


}
