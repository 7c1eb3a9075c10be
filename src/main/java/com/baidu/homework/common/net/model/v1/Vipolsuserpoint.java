/*
 * Models the vip userpoint request, which takes no parameters, and its reply of a status int and a
 * userPoint int, both starting at 0. Input, built through buildInput, sets the InputBase routing
 * fields and nothing else, so getParams gives an empty map.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Vipolsuserpoint implements Serializable {

    public int status = 0;
    public int userPoint = 0;

    public static class Input extends InputBase {

        private Input() {
            __aClass = Vipolsuserpoint.class;
            __url = "/vipols/point/userpoint";
            __pid = "vip";
            __method = 0;

        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            // A fresh map is returned on each call, never null, even though it never holds an
            // entry.
            Map<String, Object> kvs = new HashMap<String, Object>();
            return kvs;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            // Gives "<vip address>/vipols/point/userpoint?" with no query pairs.
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vipols/point/userpoint?");

            return sb.toString();
        }
    }

}

/*
备注: 获取用户积分
*/
