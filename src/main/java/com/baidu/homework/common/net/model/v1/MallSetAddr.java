/*
 * Builds the /napi/mall/setaddress request, which sends an id, name, phone number, post code,
 * address and remark; the outer class holds no response data. The fields match those of the mall
 * exchange request without qqNumber and count, and with id in place of gid. buildInput is the only
 * way to create an Input from outside, getParams returns the six values as a map, and toString
 * writes them in field order. Each Input method runs its own body only when PatchProxy returns no
 * patched result.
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

public class MallSetAddr implements Serializable {



    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public String name;
        public String phoneNumber;
        public int postCode;
        public String detailAddr;
        public String remark;

        /**
         * Stores the arguments without checks. postCode is an int, so a post code's leading zero
         * cannot be kept.
         */
        private Input(int id, String name, String phoneNumber, int postCode, String detailAddr, String remark) {
            __aClass = MallSetAddr.class;
            __url = "/napi/mall/setaddress";
            __pid = "napi";
            __method = 1;
            this.id = id;

            this.name = name;

            this.phoneNumber = phoneNumber;

            this.postCode = postCode;

            this.detailAddr = detailAddr;

            this.remark = remark;
        }

        /**
         * Boxes id and postCode into Integer for PatchProxy. When no patch answers, it returns a
         * new Input built from the same arguments.
         */
        public static Input buildInput(int id,String name,String phoneNumber,int postCode,String detailAddr,String remark) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id), name, phoneNumber, new Integer(postCode), detailAddr, remark}, null, changeQuickRedirect, true, 18157, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, String.class, String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(id,name,phoneNumber,postCode,detailAddr,remark);
        }

        /**
         * Returns a new HashMap on each call, with id and postCode autoboxed and the four strings
         * stored as passed, nulls included.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18155, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> urlParams = new HashMap<>();

            urlParams.put("id", id);

            urlParams.put("name", name);

            urlParams.put("phoneNumber", phoneNumber);

            urlParams.put("postCode", postCode);

            urlParams.put("detailAddr", detailAddr);

            urlParams.put("remark", remark);
            return urlParams;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18156, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/napi/mall/setaddress?&id=", sb);
            // For id 4 this appends 4, so the string reads id=4&name= before name goes through
            // appendEncodedPart.
            sb.append(id);
            sb.append("&name=");
            PreferenceHelper.appendEncodedPart(name, "&phoneNumber=", sb);
            PreferenceHelper.appendEncodedPart(phoneNumber, "&postCode=", sb);
            // postCode is an int, so it is appended directly between the phoneNumber part and the
            // detailAddr key. For postCode 12345 the string gains 12345&detailAddr=.
            sb.append(postCode);
            sb.append("&detailAddr=");
            PreferenceHelper.appendEncodedPart(detailAddr, "&remark=", sb);
            // remark is last, so appendConverted appends it and returns the string.
            return RatingBundleReader.appendConverted(remark, sb);
        }
    }
}
