/*
 * Models the napi preshare request and its reply. The outer class holds a status code and a toast
 * text, and the nested Input, built through buildInput, carries sid, pid and picMD5. Input exposes
 * the same three values twice, as a map from getParams and as a URL from toString, so a field
 * added to one view needs adding to the other.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserPreShare implements Serializable {

    public int status = 0;
    public String toast = "";

    public static class Input extends InputBase {

        public String sid;
        public String pid;
        public String picMD5;

        private Input(String sid, String pid, String picMD5) {
            __aClass = UserPreShare.class;
            __url = "/napi/user/preshare";
            __pid = "napi";
            __method = 1;

            this.sid = sid;
            this.pid = pid;
            this.picMD5 = picMD5;
        }

        public static Input buildInput(String sid, String pid, String picMD5) {
            return new Input(sid, pid, picMD5);
        }

        @Override
        public Map<String, Object> getParams() {
            // A new HashMap is built on each call, so callers may change it freely. Null values
            // are kept as entries that map to null, and the key order is not fixed, unlike the
            // fixed order in toString.
            Map<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("sid", sid);
            kvs.put("pid", pid);
            kvs.put("picMD5", picMD5);
            return kvs;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/napi/user/preshare?");

            sb.append("&sid=");
            sb.append(sid);

            sb.append("&pid=");
            sb.append(pid);

            sb.append("&picMD5=");
            sb.append(picMD5);

            return sb.toString();
        }
    }

}
