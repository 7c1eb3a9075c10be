/*
 * Declares the request for the passwordcheck session endpoint; the outer class has no fields and
 * serves as the response type stored in __aClass. Input is built through buildInput, which returns
 * a PatchProxy result when a patch supports the call and otherwise runs the private constructor.
 * That constructor fixes the path, the saas-passport pid and a __method value of 1, and stores
 * phone, oldpassword, ticket and randstr. getParams exposes these four values as a map, and
 * toString chains them into one query string.
 */
package com.baidu.homework.common.net.model.v1.common;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Sessionpasswordcheck implements Serializable {

	public static class Input extends InputBase {
		// Robust patch redirect; proxied methods return the patch's result when supported
		public static ChangeQuickRedirect changeQuickRedirect;
		public String phone;
		public String oldpassword;
		public String ticket;
		public String randstr;
		
		private Input(String phone,String oldpassword,String ticket,String randstr) {
			this.__aClass = Sessionpasswordcheck.class;
			this.__url = "/session/submit/passwordcheck";
			this.__pid = "saas-passport";
			this.__method = 1;
			this.phone = phone;
			this.oldpassword = oldpassword;
			this.ticket = ticket;
			this.randstr = randstr;
		}

		public static Input buildInput(String phone,String oldpassword,String ticket,String randstr) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, oldpassword, ticket, randstr}, null, changeQuickRedirect, true,
					18757, new Class[]{String.class, String.class, String.class, String.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(phone,oldpassword,ticket,randstr);
		}

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18755,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// The keys match the field names exactly. A HashMap keeps no insertion order and
			// accepts nulls, so any value that is unset is present as a null entry.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("phone", this.phone);
			params.put("oldpassword", this.oldpassword);
			params.put("ticket", this.ticket);
			params.put("randstr", this.randstr);
			return params;
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18756,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			// The query order is phone, oldpassword, ticket, randstr. Each helper gets one value
			// together with the literal that opens the next key, and the final helper returns the
			// finished string.
			StringBuilder builder = new StringBuilder();
			StringHelper.appendEncoded(this.__pid, "/session/submit/passwordcheck?&phone=", builder);
			PreferenceHelper.appendEncodedPart(this.phone, "&oldpassword=", builder);
			PreferenceHelper.appendEncodedPart(this.oldpassword, "&ticket=", builder);
			PreferenceHelper.appendEncodedPart(this.ticket, "&randstr=", builder);
			return RatingBundleReader.appendConverted(this.randstr, builder);
		}
	}
}
