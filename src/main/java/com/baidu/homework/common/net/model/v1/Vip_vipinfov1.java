/*
 * Models the vip vipinfov1 request, which takes no parameters, and its reply of ten fields: a
 * status, start and stop times as ints, two monthly-payment ints, an experience int, a URL and
 * three show settings. Input, built through buildInput, sets only the routing fields, so getParams
 * returns an empty map and toString returns the address plus a path ending in a bare question
 * mark.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Vip_vipinfov1 implements Serializable {

    public int status = 0;
    public int startTime = 0;
    public int stopTime = 0;
    public int monthlyPayment = 0;
    public int monthlyPaymentNum = 0;
    public int experience = 0;
    public String url = "";
    public int showType = 0;
    public String showImg = "";
    public String showTips = "";

    public static class Input extends InputBase {

        private Input() {
            __aClass = Vip_vipinfov1.class;
            __url = "/vipols/vip/vipinfov1";
            __pid = "vip";
            // The method code here is 0, while the preshare, qqupdate and knowledge inputs use 1.
            __method = 0;

        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> kvs = new HashMap<String, Object>();
            return kvs;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vipols/vip/vipinfov1?");

            return sb.toString();
        }
    }


}

/*
备注: 获取详细会员信息
*/
