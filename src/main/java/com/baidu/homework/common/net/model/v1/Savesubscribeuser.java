/*
 * Describes the "/wxserver/app/savesubscribeuser" request, which sends eleven strings; the outer
 * class declares no response fields. buildInput is the only way to create an Input; it stores the
 * strings and sets the InputBase fields in the private constructor. getParams exposes all eleven
 * values as a map, and toString chains them after the path in the order they are declared. Each
 * method checks the Robust PatchProxy first and returns early when a patch reports isSupported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import app.media.RatingBundleReader;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存用户订阅消息关系
 */
public class Savesubscribeuser implements Serializable {


    public static class Input extends InputBase {
        // Robust 热修复入口，补丁可拦截下列方法
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * All eleven parameters are Strings and must come in the same order as the fields.
         * Swapping any two of them, such as encrypt_openid and encrypt_uid, still compiles and
         * sends the values under the wrong keys.
         */
        public static Input buildInput(String product_appid, String id, String action, String encrypt_openid, String encrypt_uid, String cuid, String is_send, String title, String value, String color, String url) {
            // The argument array and the Class array must both list eleven entries in the same
            // order as the parameters, or the proxy call no longer matches this signature.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{product_appid, id, action, encrypt_openid,
                    encrypt_uid, cuid, is_send, title, value, color, url}, null, changeQuickRedirect, true, 18382,
                    new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                    String.class, String.class, String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(product_appid, id, action, encrypt_openid, encrypt_uid, cuid, is_send, title, value, color, url);
        }

        /**
         * Input: 小程序的product_appid
         */
        public String product_appid;


        /**
         * Input: 消息id
         */
        public String id;


        /**
         * Input: 动作
         */
        public String action;


        /**
         * Input: 当前用户小程序 openid（加密后）
         */
        public String encrypt_openid;


        /**
         * Input: uid（加密后）
         */
        public String encrypt_uid;


        /**
         * Input: cuid
         */
        public String cuid;


        /**
         * Input: 是否发送
         */
        public String is_send;


        /**
         * Input: 订阅消息标题
         */
        public String title;


        /**
         * Input: 订阅消息内容值
         */
        public String value;


        /**
         * Input: 订阅消息字体色彩
         */
        public String color;


        /**
         * Input: url地址
         */
        public String url;


        /**
         * Copies each argument unchecked and fixes __url and __method (1) for every instance.
         */
        private Input(String product_appid, String id, String action, String encrypt_openid, String encrypt_uid, String cuid, String is_send, String title, String value, String color, String url){
            __aClass = Savesubscribeuser.class;
            __url = "/wxserver/app/savesubscribeuser";
            __pid = "";
            __method = 1;
            this.product_appid = product_appid;

            this.id = id;

            this.action = action;

            this.encrypt_openid = encrypt_openid;

            this.encrypt_uid = encrypt_uid;

            this.cuid = cuid;

            this.is_send = is_send;

            this.title = title;

            this.value = value;

            this.color = color;

            this.url = url;

        }

        /**
         * Puts all eleven fields into a new HashMap, nulls included. The keys use the same
         * underscore spelling as the fields and as the query keys in toString.
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18380,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("product_appid" , product_appid);
            params.put("id" , id);
            params.put("action" , action);
            params.put("encrypt_openid" , encrypt_openid);
            params.put("encrypt_uid" , encrypt_uid);
            params.put("cuid" , cuid);
            params.put("is_send" , is_send);
            params.put("title" , title);
            params.put("value" , value);
            params.put("color" , color);
            params.put("url" , url);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18381,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The path carries the first key. Each later call pairs one value with the next key:
            // product_appid with "&id=", id with "&action=", and so on through color with "&url=".
            // url is last and goes to RatingBundleReader.appendConverted, whose return is the
            // result. Changing the order of one line breaks every pairing after it.
            StringHelper.appendEncoded(__pid, "/wxserver/app/savesubscribeuser?&product_appid=", sb);
            PreferenceHelper.appendEncodedPart(product_appid, "&id=", sb);
            PreferenceHelper.appendEncodedPart(id, "&action=", sb);
            PreferenceHelper.appendEncodedPart(action, "&encrypt_openid=", sb);
            PreferenceHelper.appendEncodedPart(encrypt_openid, "&encrypt_uid=", sb);
            PreferenceHelper.appendEncodedPart(encrypt_uid, "&cuid=", sb);
            PreferenceHelper.appendEncodedPart(cuid, "&is_send=", sb);
            PreferenceHelper.appendEncodedPart(is_send, "&title=", sb);
            PreferenceHelper.appendEncodedPart(title, "&value=", sb);
            PreferenceHelper.appendEncodedPart(value, "&color=", sb);
            PreferenceHelper.appendEncodedPart(color, "&url=", sb);
            return RatingBundleReader.appendConverted(url, sb);
        }

    }

}
