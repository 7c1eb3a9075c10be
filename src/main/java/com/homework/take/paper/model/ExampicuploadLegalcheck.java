/*
 * Describes the request to the legalcheck path, which takes one pids string, and its response, a
 * single numeric state that starts at zero. buildInput creates the Input, and getParams and
 * toString expose the pids field as a map entry and as a query string.
 */
package com.homework.take.paper.model;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.media.RatingBundleReader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ExampicuploadLegalcheck implements Serializable {

	public long state = 0;

	/**
	 * 请求参数
	 */
	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * One string, sent under the key pids in both getParams and toString.
		 */
		public String pids;


		private Input(String pids) {
			__aClass = ExampicuploadLegalcheck.class;
			__url = "/practice/exampicupload/legalcheck";
			__pid = "apiprac";
			__method = 1;

			this.pids = pids;
		}


		/**
		 * The only way to create an Input, since the constructor is private.
		 */
		public static Input buildInput(String pids) {
			if (PatchProxy.isSupport(new Object[]{pids}, null, changeQuickRedirect, true, 31844, new Class[]{String.class}, Input.class)) {
				return (Input) PatchProxy.accessDispatch(new Object[]{pids}, null, changeQuickRedirect, true, 31844, new Class[]{String.class}, Input.class);
			}

			return new Input(pids);
		}

		@Override
		public Map<String, Object> getParams() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31842, new Class[0], Map.class)) {
				return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31842, new Class[0], Map.class);
			}

			// A null pids is stored as a null value.
			Map<String, Object> map = new HashMap<>();
			map.put("pids", this.pids);
			return map;
		}

		@Override
		public String toString() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31843, new Class[0], String.class)) {
				return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31843, new Class[0], String.class);
			}

			StringBuilder sb = new StringBuilder();
			// Builds __pid and the path ending in the pids key, then appends the pids value
			// through appendConverted.
			StringHelper.appendEncoded(__pid, "/practice/exampicupload/legalcheck?&pids=", sb);
			return RatingBundleReader.appendConverted(pids, sb).toString();
		}
	}

}
