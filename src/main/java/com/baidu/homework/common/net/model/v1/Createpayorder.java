/*
 * Describes the create-pay-order request. Input carries payInfo, sends it as the only request
 * parameter and can render the full URL; the outer class is the result type and defaults payInfo
 * to empty. Input is only made through buildInput. Each Input method first asks PatchProxy and
 * returns the proxy's result in place of the method body whenever isSupported is set.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Createpayorder implements Serializable {

	public String payInfo = "";

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

		public String payInfo;

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0]
					, this, changeQuickRedirect, false, 15386
					, new Class[0], Map.class);
			if (proxyResult.isSupported) {
				return (Map) proxyResult.result;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			// The value is put as given, so a null payInfo becomes a null map value.
			params.put("payInfo", payInfo);
			return params;
		}

		/**
		 * Sets the result class, path, pid "vip" and method 0 for this request. The constructor is
		 * private so buildInput is the only entry point.
		 */
		private Input(String payInfo) {
			__aClass = Createpayorder.class;
			__url = "/support/pay/createpayorder";
			__pid = "vip";
			__method = 0;
			this.payInfo = payInfo;
		}

		@Override
		public String toString() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0]
					, this, changeQuickRedirect, false, 15387
					, new Class[0], String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
			// The host comes from resolving the pid; the query starts with "?&" and only payInfo
			// is URL-encoded.
			return NetworkConfig.resolveAddress(__pid) +"/support/pay/createpayorder?" 
					+"&payInfo=" + StringUtils.urlEncode(payInfo);
		}

		 /**
		  * 工厂方法,通过这个方法构造input.
		  */
		public static Input buildInput(String payInfo) {
			// The static factory passes null as the receiver and true, while the instance methods
			// pass this and false. The arguments go in an Object array with matching parameter
			// types.
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
					payInfo}, null, changeQuickRedirect, true, 15388
					, new Class[]{String.class}, Input.class);
			if (proxyResult.isSupported) {
				return (Input) proxyResult.result;
			}
			return new Input(payInfo);
		}

	}
}
