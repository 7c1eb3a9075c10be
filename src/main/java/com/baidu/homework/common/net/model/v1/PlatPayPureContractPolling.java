/*
 * Describes the contract-polling request. Input carries contractCode as its only parameter and can
 * render the full URL. The outer class is the result type, with contractStatus defaulting to 0.
 * Input is only made through buildInput, and each Input method first asks PatchProxy, returning
 * the proxy's result instead of running the body whenever isSupported is set.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PlatPayPureContractPolling implements Serializable {

	public int contractStatus = 0;

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

		public String contractCode;

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0]
					, this, changeQuickRedirect, false, 15651
					, new Class[0], Map.class);
			if (proxyResult.isSupported) {
				return (Map) proxyResult.result;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			// contractCode is put as given; a null code becomes a null map value.
			params.put("contractCode", contractCode);
			return params;
		}

		/**
		 * Sets the result class, path and method 1; no __pid is assigned here.
		 */
		private Input(String contractCode) {
			__aClass = PlatPayPureContractPolling.class;
			__url = "/support/pay/contractpolling";
			__method = 1;
			this.contractCode = contractCode;
		}

		@Override
		public String toString() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0]
					, this, changeQuickRedirect, false, 15652
					, new Class[0], String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
			// The host comes from ServerConfig.getBaseUrl rather than from resolving a pid, and
			// contractCode is URL-encoded after "?&".
			return ServerConfig.getBaseUrl() +"/support/pay/contractpolling?" 
					+"&contractCode=" + StringUtils.urlEncode(contractCode);
		}

		 /**
		  * 工厂方法,通过这个方法构造input.
		  */
		public static Input buildInput(String contractCode) {
			// Static call: null receiver and true, with contractCode wrapped in an Object array
			// and typed as String.
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
					contractCode}, null, changeQuickRedirect, true, 15653
					, new Class[]{String.class}, Input.class);
			if (proxyResult.isSupported) {
				return (Input) proxyResult.result;
			}
			return new Input(contractCode);
		}

	}
}
