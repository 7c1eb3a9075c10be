/*
 * Models the vip present request, which sends one from string, and its reply: a long alert value
 * plus an image string and a link string, all starting non-null. Input is built through
 * buildInput, which sets the InputBase routing fields and stores from, and getParams and toString
 * both render that value under the key from.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Vip_vipols_vip_present implements Serializable {

    /**
     * This is held as a long, unlike the int status fields of the other replies here, so values
     * past the int range still fit.
     */
    public long alert = 0;
    public String alertImg = "";
    public String alertLink = "";

    public static class Input extends InputBase {

        public String from;

        private Input(String from) {
            __aClass = Vip_vipols_vip_present.class;
            __url = "/vipols/vip/present";
            __pid = "vip";
            __method = 1;

            this.from = from;
        }

        public static Input buildInput(String from) {
            return new Input(from);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("from", from);
            return kvs;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            sb.append(NetworkConfig.resolveAddress(__pid));
            // Example: from "home" gives "<vip address>/vipols/vip/present?&from=home". from is appended
            // raw, not URL-encoded, and null prints as "null".
            sb.append("/vipols/vip/present?");

            sb.append("&from=");
            sb.append(from);

            return sb.toString();
        }
    }

}
