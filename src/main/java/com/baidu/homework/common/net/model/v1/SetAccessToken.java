/*
 * Pairs the request to "/session/oauth/setaccesstoken" under pid "saas-passport" with a model of
 * the reply: code, a nested UserInfo, skipBtn, zybuss, phoneNumber and passwordExist. Input holds
 * ten values, from code through yongsterStatus, including the numeric expireTime, nologin and
 * yongsterStatus. buildInput fills them through the private constructor. getParams and toString
 * read the same ten values with the same key names and must be changed together. Every reply field
 * starts with a non-null default, so unread parts never hold null.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SetAccessToken implements Serializable {
    /*
     * 三方应用授权code
     */
    public String code = "";

    /*
     * 当前用户信息
     */
    public UserInfo userInfo = new UserInfo();

    /*
     * 跳过按钮开关, 是否显示跳过按钮
     */
    public int skipBtn = 0;

    /**
     * Starts as "" like the other string fields of the reply.
     */
    public String zybuss = "";

    /*
     * 手机号码
     */
    public String phoneNumber = "";

    /**
     * Defaults to 0 like skipBtn, so an absent value reads as 0.
     */
    public int passwordExist = 0;

    /**
     * Nested type that implements Serializable, which Java serialization needs for the outer
     * object's userInfo field. Its fields default to "" and Sex.UNKNOWN.
     */
    public static class UserInfo implements Serializable {
        /*
         * 用户名
         */
        public String uname = "";

        /*
         * 头像
         */
        public String avatar = "";

        /*
         * 性别
         */
        public Sex sex = Sex.UNKNOWN;

        /**
         * Defaults to "" like uname and avatar.
         */
        public String ouid = "";
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /*
         * 三方授权码
         */
        public String code;

        /*
         * 第三方accessToken
         */
        public String accessToken;

        /*
         * 第三方唯一标识
         */
        public String ouid;

        public String state;

        /*
         * 第三方授权信息过期时间
         */
        public long expireTime;

        /*
         * 第三方授权信息类型
         */
        public String type;

        /*
         * 设置应用唯一标识
         */
        public String clientId;

        public String idToken;

        /*
         * 无登录态操作
         */
        public int nologin;

        /**
         * A long; getParams boxes it and toString appends its digits last.
         */
        public long yongsterStatus;

        public static Input buildInput(String code, String accessToken, String ouid, String state, long expireTime, String type, String clientId, String idToken, int nologin, long yongsterStatus) {
            // Ten entries in parameter order. expireTime and yongsterStatus are boxed with new
            // Long and nologin with new Integer, while the Class array gives their primitive
            // types.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, accessToken, ouid, state, new Long(expireTime), type, clientId, idToken, new Integer(nologin), new Long(yongsterStatus)}, null, changeQuickRedirect, true, 18519, new Class[]{String.class,String.class,String.class,String.class,long.class,String.class,String.class,String.class,int.class,long.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(code, accessToken, ouid, state, expireTime, type, clientId, idToken, nologin, yongsterStatus);
        }

        private Input(String code, String accessToken, String ouid, String state, long expireTime, String type, String clientId, String idToken, int nologin, long yongsterStatus) {
            __aClass = SetAccessToken.class;
            __url = "/session/oauth/setaccesstoken";
            __pid = "saas-passport";
            __method = 1;
            this.code = code;
            this.accessToken = accessToken;
            this.ouid = ouid;
            this.state = state;
            this.expireTime = expireTime;
            this.type = type;
            this.clientId = clientId;
            this.idToken = idToken;
            this.nologin = nologin;
            this.yongsterStatus = yongsterStatus;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18517, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Ten entries whose keys match the literals in toString. expireTime and yongsterStatus
            // become Long values and nologin an Integer.
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", this.code);
            params.put("accessToken", this.accessToken);
            params.put("ouid", this.ouid);
            params.put("state", this.state);
            params.put("expireTime", this.expireTime);
            params.put("type", this.type);
            params.put("clientId", this.clientId);
            params.put("idToken", this.idToken);
            params.put("nologin", this.nologin);
            params.put("yongsterStatus", this.yongsterStatus);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18518, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Order is code, accessToken, ouid, state, expireTime, type, clientId, idToken,
            // nologin, yongsterStatus. Each encoded string is paired with the next key literal.
            StringBuilder __urlBuilder = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/session/oauth/setaccesstoken?&code=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.code, "&accessToken=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.accessToken, "&ouid=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.ouid, "&state=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.state, "&expireTime=", __urlBuilder);
            // With expireTime = 7200, this append and the next add "7200&type=".
            __urlBuilder.append(this.expireTime);
            __urlBuilder.append("&type=");
            PreferenceHelper.appendEncodedPart(this.type, "&clientId=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.clientId, "&idToken=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.idToken, "&nologin=", __urlBuilder);
            // nologin and yongsterStatus are numbers, so they are appended raw with plain key
            // literals between them. With nologin = 1 and yongsterStatus = 0, the tail becomes
            // "1&yongsterStatus=0".
            __urlBuilder.append(this.nologin);
            __urlBuilder.append("&yongsterStatus=");
            __urlBuilder.append(this.yongsterStatus);
            // The last value is a long, so the builder's own toString gives the result and no
            // appendConverted call is needed.
            return __urlBuilder.toString();
        }
    }
}
