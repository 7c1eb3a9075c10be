/*
 * Models the request to the saas-passport server's /session/user/onepassbind path and its reply.
 * buildInput takes a jToken and an appId. onepassSvc starts as "yidun" on every new Input, set by
 * its field initialiser and not by the constructor. getParams and toString send all three values
 * in the same order. The reply holds a single phone string that starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 一键绑定
 */
public class Onepassbind implements Serializable {
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;

		private Input(String jToken, String appId){
			__aClass = Onepassbind.class;
			__url = "/session/user/onepassbind";
			__pid   = "saas-passport";
	        __method = 1;
			this.jToken = jToken;
			this.appId = appId;
		}
		/**
		 * This is a field initialiser, so the value is in place before the constructor body runs.
		 * It stays the same unless a caller changes the public field afterwards.
		 */
		public String onepassSvc = "yidun";
		public String jToken;
		/**
		 * 以onepassAppId参数上传
		 */
		public String appId;

		public static Input buildInput(String jToken, String appId) {
            // jToken and appId go to PatchProxy in parameter order. A supported result is returned
            // in place of a new Input.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{jToken, appId}, null, changeQuickRedirect, true, 18200, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
			return new Input(jToken, appId);
		}

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18198, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
			Map<String, Object> params = new HashMap<>();
			// onepassSvc is sent with whatever value the field holds at call time, not a copy
			// fixed at construction.
			params.put("onepassSvc", onepassSvc);
			params.put("jToken", jToken);
			params.put("onepassAppId", appId);
			return params;
		}

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18199, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
			// For jToken "t" and appId "a", with onepassSvc unchanged, this gives "<saas-passport
			// address>/session/user/onepassbind?&onepassSvc=yidun&jToken=t&onepassAppId=a".
			StringBuilder sb = new StringBuilder();
			sb.append(NetworkConfig.resolveAddress(__pid));
			sb.append("/session/user/onepassbind?");
			sb.append("&onepassSvc=");
			sb.append(onepassSvc);
			sb.append("&jToken=");
			sb.append(jToken);
			sb.append("&onepassAppId=");
			sb.append(appId);
			return sb.toString();
		}

	}
	/**
	 * This starts as an empty string, not null, until a reply sets it.
	 */
	public String phone = "";
}
