/*
 * Carries the reply of the print endpoint, a printData string and an encrypted long, and builds
 * its request from one printParams string. buildInput creates the Input, and getParams or toString
 * then renders that single value. Unlike every other request in this package, its constructor sets
 * __method to 0.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Compositionprintmb implements Serializable{
	public String printData = "";		/* 打印数据 */
	public long encrypted = 0L;						/* 批量打印加密数据 */


	/**
	 * 请求结构体
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String printParams;

		/**
		 * Private: buildInput is the only way to create an Input from outside.
		 */
		private Input(String printParams) {
			__aClass = Compositionprintmb.class;
			__url = "/composition/search/compositionprintmb";
			__pid = "apiugc";
			__method = 0;
			this.printParams = printParams;
		}

		public static Input buildInput(String printParams) {
			// Robust hook: a patched result, when supported, replaces the new Input.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{printParams}, null, changeQuickRedirect, true, 17954, new Class[]{String.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(printParams);
		}

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17952, new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// A one-entry map; a null printParams is kept as a null value.
			Map<String, Object> map = new HashMap<>();
			map.put("printParams", printParams);
			return map;
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17953, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder stringBuilder = new StringBuilder();
			// printParams is the only query value. appendConverted adds it after the fixed path and
			// returns the finished string.
			StringHelper.appendEncoded(__pid, "/composition/search/compositionprintmb?&printParams=", stringBuilder);
			return app.media.RatingBundleReader.appendConverted(printParams, stringBuilder);
		}
	}

}
