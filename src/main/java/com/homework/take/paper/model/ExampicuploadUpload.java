/*
 * Describes the request to the upload path and its response, the URL and pid of the original
 * picture and of its OCR result. The Input carries a pid, an OCR type, a loc string, an action
 * type, an int useOcr and a shumei string. buildInput creates it, getParams returns every field as
 * a map, and toString renders the same fields as a query string.
 */
package com.homework.take.paper.model;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.media.RatingBundleReader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ExampicuploadUpload implements Serializable {

	/**
	 * 原图Url<br/>
	 */
	public String originPicUrl = "";

	public String originPid = "";

	public String ocrPicUrl = "";

	public String ocrPid = "";

	/**
	 * 请求参数
	 */
	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * pid<br/>
		 */
		public String pid;

		/**
		 * 识别类型<br/>
		 */
		public String ocrType;

		public String loc;

		/**
		 * 操作类型<br/>
		 */
		public String actionType;

		/**
		 * The only int field, so it is boxed in getParams and appended as a number in toString.
		 */
		public int useOcr;

		public String shumei;


		private Input(String pid, String ocrType, String loc, String actionType, int useOcr, String shumei) {
			__aClass = ExampicuploadUpload.class;
			__url = "/practice/exampicupload/upload";
			__pid = "apiprac";
			__method = 1;

			this.pid = pid;
			this.ocrType = ocrType;
			this.loc = loc;
			this.actionType = actionType;
			this.useOcr = useOcr;
			this.shumei = shumei;
		}


		/**
		 * Static factory; a patch may return its own Input instead of a new one.
		 */
		public static Input buildInput(String pid, String ocrType, String loc, String actionType, int useOcr, String shumei) {
			if (PatchProxy.isSupport(new Object[]{pid, ocrType, loc, actionType, useOcr, shumei}, null, changeQuickRedirect, true, 31850, new Class[]{String.class, String.class, String.class, String.class, int.class, String.class}, Input.class)) {
				return (Input) PatchProxy.accessDispatch(new Object[]{pid, ocrType, loc, actionType, useOcr, shumei}, null, changeQuickRedirect, true, 31850, new Class[]{String.class, String.class, String.class, String.class, int.class, String.class}, Input.class);
			}

			return new Input(pid, ocrType, loc, actionType, useOcr, shumei);
		}

		@Override
		public Map<String, Object> getParams() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31848, new Class[0], Map.class)) {
				return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31848, new Class[0], Map.class);
			}

			// Keys must match those written in toString; null string fields are stored as null
			// values.
			Map<String, Object> map = new HashMap<>();
			map.put("pid", this.pid);
			map.put("ocrType", this.ocrType);
			map.put("loc", this.loc);
			map.put("actionType", this.actionType);
			map.put("useOcr", this.useOcr);
			map.put("shumei", this.shumei);
			return map;
		}

		@Override
		public String toString() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31849, new Class[0], String.class)) {
				return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31849, new Class[0], String.class);
			}

			StringBuilder sb = new StringBuilder();
			// Each helper call takes a value and the literal of the key after it: __pid with the
			// path, then pid, ocrType, loc and actionType.
			StringHelper.appendEncoded(__pid, "/practice/exampicupload/upload?&pid=", sb);
			PreferenceHelper.appendEncodedPart(pid, "&ocrType=", sb);
			PreferenceHelper.appendEncodedPart(ocrType, "&loc=", sb);
			PreferenceHelper.appendEncodedPart(loc, "&actionType=", sb);
			PreferenceHelper.appendEncodedPart(actionType, "&useOcr=", sb);
			// useOcr is appended as a decimal number between the helper calls, so 1 gives
			// "1&shumei="; shumei goes last through appendConverted.
			StringBuilder withUseOcr = sb.append(useOcr).append("&shumei=");
			return RatingBundleReader.appendConverted(shumei, withUseOcr).toString();
		}
	}

}
