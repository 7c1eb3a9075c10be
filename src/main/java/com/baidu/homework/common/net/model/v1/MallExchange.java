/*
 * Builds the /napi/mall/exchange request. It sends a gid, contact fields, a post code, an address,
 * a remark and a count, and it describes a response holding only a userInfo with an int wealth. In
 * toString the three int fields go out as decimal digits and the string fields pass through the
 * helper calls; getParams instead hands all eight values over as a map. buildInput is the only way
 * to create an Input from outside. Each Input method runs its own body only when PatchProxy
 * returns no patched result.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * userInfo is created in the constructor, so reading userInfo.wealth on a new instance gives 0
 * rather than throwing.
 */
public class MallExchange implements Serializable {
    public UserInfo userInfo;

    public MallExchange() {
        this.userInfo = new UserInfo();
    }
    public static class UserInfo implements Serializable {
        public int wealth;

        public UserInfo() {
            this.wealth = 0;
        }
    }


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int gid;
        public String name;
        public String phoneNumber;
        public String qqNumber;
        public int postCode;
        public String detailAddr;
        public String remark;
        public int count;

        /**
         * Stores all eight arguments without checks. postCode is an int, so a post code's leading
         * zero cannot be kept.
         */
        private Input(int gid, String name, String phoneNumber, String qqNumber, int postCode, String detailAddr, String remark, int count) {
            __aClass = MallExchange.class;
            __url = "/napi/mall/exchange";
            __pid = "napi";
            __method = 1;
            this.gid = gid;

            this.name = name;

            this.phoneNumber = phoneNumber;

            this.qqNumber = qqNumber;

            this.postCode = postCode;

            this.detailAddr = detailAddr;

            this.remark = remark;

            this.count = count;
        }

        /**
         * The three int arguments are boxed to Integer and listed as Integer.TYPE in the Class
         * array beside the String entries. Without a patch, the arguments reach the constructor in
         * the same order.
         */
        public static Input buildInput(int gid,String name,String phoneNumber,String qqNumber,int postCode,String detailAddr,String remark,int count) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(gid), name, phoneNumber, qqNumber, new Integer(postCode), detailAddr, remark, new Integer(count)}, null, changeQuickRedirect, true, 18153, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, String.class, String.class, Integer.TYPE}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(gid,name,phoneNumber,qqNumber,postCode,detailAddr,remark,count);
        }

        /**
         * Puts all eight keys into a new HashMap. The ints go in autoboxed and the strings as
         * given, so a null string becomes a null value rather than a missing key.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18151, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> urlParams = new HashMap<>();

            urlParams.put("gid", gid);

            urlParams.put("name", name);

            urlParams.put("phoneNumber", phoneNumber);

            urlParams.put("qqNumber", qqNumber);

            urlParams.put("postCode", postCode);

            urlParams.put("detailAddr", detailAddr);

            urlParams.put("remark", remark);

            urlParams.put("count", count);
            return urlParams;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18152, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // Each appendEncodedPart call pairs a value with the key literal of the field after
            // it. Moving a field means moving its key literal too.
            StringHelper.appendEncoded(__pid, "/napi/mall/exchange?&gid=", sb);
            // For gid 12 this appends 12, giving gid=12&name= before name is passed to
            // appendEncodedPart.
            sb.append(gid);
            sb.append("&name=");
            PreferenceHelper.appendEncodedPart(name, "&phoneNumber=", sb);
            PreferenceHelper.appendEncodedPart(phoneNumber, "&qqNumber=", sb);
            PreferenceHelper.appendEncodedPart(qqNumber, "&postCode=", sb);
            // postCode and count are appended with sb.append, so they appear as plain decimal
            // digits and skip the helper that the string fields use.
            sb.append(postCode);
            sb.append("&detailAddr=");
            PreferenceHelper.appendEncodedPart(detailAddr, "&remark=", sb);
            PreferenceHelper.appendEncodedPart(remark, "&count=", sb);
            sb.append(count);

            // count is an int, so the string ends with toString rather than appendConverted; count
            // 2 leaves it ending in &count=2.
            return sb.toString();
        }
    }
}
