/*
 * Defines the response model (printData text and an encrypted int) and the request Input for the
 * wordarticleprintmb dictionary endpoint. Input can only be created through buildInput, which
 * first lets PatchProxy return a patched instance and otherwise calls the private constructor.
 * That constructor fixes the path, the apiugc pid and a __method value of 0, and keeps the single
 * printParams value. getParams and toString both expose that one value, the first as a map entry
 * and the second as the query after the path.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WordArticleprintmb implements Serializable {
	public String printData = "";
	public int encrypted = 0;

	public static class Input extends InputBase {
		// Robust patch redirect; proxied methods return the patch's result when supported
		public static ChangeQuickRedirect changeQuickRedirect;
		public String printParams;
		
		private Input(String printParams) {
			this.__aClass = WordArticleprintmb.class;
			this.__url = "/composition/dictionary/wordarticleprintmb";
			this.__pid = "apiugc";
			this.__method = 0;
			this.printParams = printParams;
		}

		public static Input buildInput(String printParams) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{printParams}, null, changeQuickRedirect, true, 18732,
					new Class[]{String.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(printParams);
		}

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18730,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// Creates a new map on each call, holding only the printParams key. A null printParams
			// is kept as a null value.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("printParams", this.printParams);
			return params;
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18731,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder builder = new StringBuilder();
			// The pid and the path ending in the open printParams key go to the builder first. The
			// value itself is appended last, and the string that helper returns is the result.
			StringHelper.appendEncoded(this.__pid, "/composition/dictionary/wordarticleprintmb?&printParams=", builder);
			return RatingBundleReader.appendConverted(this.printParams, builder);
		}
	}
}
