/*
 * Models the request that sends a phone number to /ksnapi/authaccount/sendmsgcode under the pid
 * zybksfxx. The outer class declares no response fields of its own. An Input is made only through
 * buildInput. getParams turns its one phone field into a one-entry map, and toString writes the
 * same call as a query string. Every Input method first hands its arguments to the Robust
 * PatchProxy, and returns the patched result instead of running its own body when that result
 * reports isSupported.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Authaccount_sendmsgcode implements Serializable {


    public static class Input extends InputBase {
        // Robust patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        // 发送验证码
        private Input(String phone) {
            // Sets the response class, path, pid and method code 1 on the inherited InputBase
            // fields. Changing the path means changing the copy in toString too.
            this.__aClass = Authaccount_sendmsgcode.class;
            this.__url = "/ksnapi/authaccount/sendmsgcode";
            this.__pid = "zybksfxx";
            this.__method = 1;
            this.phone = phone;
        }

        public String phone;

        public static Input buildInput(String phone) {
            // Both arrays list the single String parameter, in the same order as the method
            // signature.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 17832,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input self = new Input(phone);
            return self;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17830,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // The key is the literal "phone"; a null phone becomes a null map value rather than
            // being left out.
            map.put("phone", this.phone);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17831,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder s = new StringBuilder();
            // The phone key is already part of the path literal, so only the value is passed to
            // the next helper.
            StringHelper.appendEncoded(__pid, "/ksnapi/authaccount/sendmsgcode?&phone=", s);
            return RatingBundleReader.appendConverted(phone, s);
        }
    }


}
