/*
 * Models the napi qqupdate request, whose only input is a qq string; the outer class declares no
 * reply fields. Input is built through buildInput, which fills the InputBase routing fields and
 * stores qq, and getParams and toString each render that single value.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserQQUpdate implements Serializable {

    public static class Input extends InputBase {

        public String qq;

        /**
         * The value is stored without any check, so an empty qq is sent as an empty value and a
         * null one becomes a map entry holding null.
         */
        private Input(String qq) {
            __aClass = UserQQUpdate.class;
            __url = "/napi/user/qqupdate";
            __pid = "napi";
            __method = 1;

            this.qq = qq;
        }

        public static Input buildInput(String qq) {
            return new Input(qq);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("qq", qq);
            return kvs;
        }

        /**
         * Example: qq "123" gives "<napi address>/napi/user/qqupdate?&qq=123". The value is appended as is,
         * not URL-encoded, and null prints as "null".
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/napi/user/qqupdate?");

            sb.append("&qq=");
            sb.append(qq);

            return sb.toString();
        }
    }

}
