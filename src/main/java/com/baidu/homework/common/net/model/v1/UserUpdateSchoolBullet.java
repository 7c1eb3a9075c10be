/*
 * Models the napi userupdateschoolbullet request, which takes no parameters, and its reply, a
 * single int isUpdate that starts at 0. Input is built through buildInput, which only sets the
 * InputBase routing fields, so getParams hands back an empty map and toString only the resolved
 * address and path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserUpdateSchoolBullet implements Serializable {

    public int isUpdate = 0;

    public static class Input extends InputBase {

        private Input() {
            __aClass = UserUpdateSchoolBullet.class;
            __url = "/napi/user/userupdateschoolbullet";
            __pid = "napi";
            __method = 1;

        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            // The map is empty but is still a new mutable HashMap, never null, so callers can
            // iterate it or add to it.
            Map<String, Object> kvs = new HashMap<String, Object>();
            return kvs;
        }

        @Override
        public String toString() {
            // Yields just "<napi address>/napi/user/userupdateschoolbullet?", with nothing after the
            // question mark.
            StringBuilder sb = new StringBuilder();

            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/napi/user/userupdateschoolbullet?");

            return sb.toString();
        }
    }
}
