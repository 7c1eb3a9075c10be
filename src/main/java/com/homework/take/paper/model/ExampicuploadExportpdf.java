/*
 * Describes the request to the exportpdf path and its response, a PDF URL and title. The Input
 * carries a pid list string and a frame-wrong-subject string. buildInput creates it, getParams
 * returns both fields as a map, and toString renders them as a query string in the same order.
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

public class ExampicuploadExportpdf implements Serializable {

	/**
	 * pdf链接
	 */
	public String pdfUrl = "";

	/**
	 * pdf标题
	 */
	public String title = "";

	/**
	 * 请求参数
	 */
	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * Sent as one string, so any list separator must already be in it; nothing here splits or
		 * joins it.
		 */
		public String pidList;

		public String frameWrongSubject;


		private Input(String pidList, String frameWrongSubject) {
			__aClass = ExampicuploadExportpdf.class;
			__url = "/practice/exampicupload/exportpdf";
			__pid = "apiprac";
			__method = 1;

			this.pidList = pidList;
			this.frameWrongSubject = frameWrongSubject;
		}


		/**
		 * Static factory; a patch may return its own Input instead of a new one.
		 */
		public static Input buildInput(String pidList, String frameWrongSubject) {
			if (PatchProxy.isSupport(new Object[]{pidList, frameWrongSubject}, null, changeQuickRedirect, true, 31841, new Class[]{String.class, String.class}, Input.class)) {
				return (Input) PatchProxy.accessDispatch(new Object[]{pidList, frameWrongSubject}, null, changeQuickRedirect, true, 31841, new Class[]{String.class, String.class}, Input.class);
			}

			return new Input(pidList, frameWrongSubject);
		}

		@Override
		public Map<String, Object> getParams() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31839, new Class[0], Map.class)) {
				return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31839, new Class[0], Map.class);
			}

			// Both keys must match the ones written in toString when fields change.
			Map<String, Object> map = new HashMap<>();
			map.put("pidList", this.pidList);
			map.put("frameWrongSubject", this.frameWrongSubject);
			return map;
		}

		@Override
		public String toString() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31840, new Class[0], String.class)) {
				return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31840, new Class[0], String.class);
			}

			StringBuilder sb = new StringBuilder();
			StringHelper.appendEncoded(__pid, "/practice/exampicupload/exportpdf?&pidList=", sb);
			// Called with pidList and the next key literal, so the frameWrongSubject key follows
			// pidList's value; the last value goes through appendConverted.
			PreferenceHelper.appendEncodedPart(pidList, "&frameWrongSubject=", sb);
			return RatingBundleReader.appendConverted(frameWrongSubject, sb).toString();
		}
	}

}
