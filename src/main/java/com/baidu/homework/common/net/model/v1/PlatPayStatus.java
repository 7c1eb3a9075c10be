/*
 * Describes the pay-status request for one order. Input carries orderId as its only parameter and
 * can render the full URL. The outer class is the result type, holding uid, orderId, payStatus and
 * payChannel, which default to zero or empty. Input is only made through buildInput, and each
 * Input method returns the PatchProxy result whenever isSupported is set instead of running its
 * body.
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

public class PlatPayStatus implements Serializable {

	// 用户Id

	public long uid = 0L;
	// 订单id

	public long orderId = 0L;
	// 付费状态

	public int payStatus = 0;
	// 付费渠道

	public String payChannel = "";

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

		public long orderId;

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0]
					, this, changeQuickRedirect, false, 15654
					, new Class[0], Map.class);
			if (proxyResult.isSupported) {
				return (Map) proxyResult.result;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			// orderId is autoboxed into a Long in the map, not turned into a string.
			params.put("orderId", orderId);
			return params;
		}

		private Input(long orderId) {
			__aClass = PlatPayStatus.class;
			__url = "/support/pay/status";
			// Pid "vip" picks the host in toString; method is 1.
			__pid = "vip";
			__method = 1;
			this.orderId = orderId;
		}

		@Override
		public String toString() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0]
					, this, changeQuickRedirect, false, 15655
					, new Class[0], String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
			// The long is appended as plain decimal with no encoding; for example, orderId 42 ends
			// the URL with "/support/pay/status?&orderId=42".
			return NetworkConfig.resolveAddress(__pid) +"/support/pay/status?" 
					+"&orderId=" + orderId;
		}

		 /**
		  * 工厂方法,通过这个方法构造input.
		  */
		public static Input buildInput(long orderId) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
					new Long(orderId)}, null, changeQuickRedirect, true, 15656
					, new Class[]{long.class}, Input.class);
			if (proxyResult.isSupported) {
				return (Input) proxyResult.result;
			}
			return new Input(orderId);
		}

	}
}
