/*
 * Pairs a response model (pid, width and height, all strings) with an Input request type for the
 * wholemap submit endpoint. The constructor is private, so callers can only get an Input through
 * buildInput. The constructor fixes the path, the search pid and a __method value of 1, and stores
 * sid, tid and sourceType. getParams gives those three values to the network layer as a map, and
 * toString chains them into a query string. Each public method first asks PatchProxy whether a
 * patch handles the call, and if one does, returns the patch's result instead of running its own
 * body.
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

public class Wholemap implements Serializable {
	public String pid = "";
	public String width ="";
	public String height ="";

	public static class Input extends InputBase {
		// Robust patch redirect; proxied methods return the patch's result when supported
		public static ChangeQuickRedirect changeQuickRedirect;
		public String sid;
		public String tid;
		public String sourceType;
		
		private Input(String sid,String tid,String sourceType) {
			this.__aClass = Wholemap.class;
			this.__url = "/search/submit/wholemap";
			this.__pid = "search";
			this.__method = 1;
			this.sid = sid;
			this.tid = tid;
			this.sourceType = sourceType;
		}

		public static Input buildInput(String sid,String tid,String sourceType) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{sid, tid, sourceType}, null, changeQuickRedirect, true, 18729,
					new Class[]{String.class, String.class, String.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(sid,tid,sourceType);
		}

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18727,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// A HashMap keeps no key order and accepts null values, so an unset sid, tid or
			// sourceType stays in the map as a key with a null value.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("sid", this.sid);
			params.put("tid", this.tid);
			params.put("sourceType", this.sourceType);
			return params;
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18728,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			// Each helper call gets the previous value plus the literal that opens the next key,
			// which builds the string in the order sid, tid, sourceType. The return value of the
			// last helper is the method's result.
			StringBuilder builder = new StringBuilder();
			StringHelper.appendEncoded(this.__pid, "/search/submit/wholemap?&sid=", builder);
			PreferenceHelper.appendEncodedPart(this.sid, "&tid=", builder);
			PreferenceHelper.appendEncodedPart(this.tid, "&sourceType=", builder);
			return RatingBundleReader.appendConverted(this.sourceType, builder);
		}
	}
}
