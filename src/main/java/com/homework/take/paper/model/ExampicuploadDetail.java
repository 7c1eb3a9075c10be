/*
 * Describes the request to the detail path, keyed by a single id, and the record it returns. The
 * record holds a title, grade, course and semester ids, a share state, an OCR type and a list of
 * content items. Each item has an original and an OCR picture, a wrong-subject count and a frame
 * string. Input is created through buildInput, exposed as a one-entry map by getParams and as a
 * query string by toString.
 */
package com.homework.take.paper.model;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.media.RatingBundleReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExampicuploadDetail implements Serializable {

	public String title = "";

	/**
	 * 学期<br/>
	 */
	public String semesterId = "";

	/**
	 * 年级<br/>
	 */
	public String gradeId = "";

	/**
	 * 课程id<br/>
	 */
	public String courseId = "";

	/**
	 * Starts as an empty list rather than null, just as every String field here starts as an empty
	 * string.
	 */
	public List<ContentItem> content = new ArrayList<>();

	/**
	 * 识别类型<br/>
	 */
	public String ocrType = "";

	/**
	 * 分享状态<br/>
	 */
	public int share = 0;

	/**
	 * One uploaded page: the original picture and its OCR result, each with a URL and a pid.
	 */
	public static class ContentItem implements Serializable {

		/**
		 * 原图Url<br/>
		 */
		public String originPicUrl = "";

		public String originPid = "";

		public String ocrPicUrl = "";

		public String ocrPid = "";

		/**
		 * 错题数量<br/>
		 */
		public int wrongSubjectCount = 0;

		/**
		 * 划题框<br/>
		 */
		public String frameWrongSubject = "";

	}

	/**
	 * 请求参数
	 */
	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

		public String id;


		private Input(String id) {
			__aClass = ExampicuploadDetail.class;
			__url = "/practice/exampicupload/detail";
			__pid = "apiprac";
			__method = 1;

			this.id = id;
		}


		public static Input buildInput(String id) {
			if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, true, 31838, new Class[]{String.class}, Input.class)) {
				return (Input) PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, true, 31838, new Class[]{String.class}, Input.class);
			}

			return new Input(id);
		}

		@Override
		public Map<String, Object> getParams() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31836, new Class[0], Map.class)) {
				return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31836, new Class[0], Map.class);
			}

			// A null id is kept as a null value in the map.
			Map<String, Object> map = new HashMap<>();
			map.put("id", this.id);
			return map;
		}

		@Override
		public String toString() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31837, new Class[0], String.class)) {
				return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31837, new Class[0], String.class);
			}

			StringBuilder sb = new StringBuilder();
			// The string is __pid and the path ending in the id key, followed by the id itself
			// through appendConverted.
			StringHelper.appendEncoded(__pid, "/practice/exampicupload/detail?&id=", sb);
			return RatingBundleReader.appendConverted(id, sb).toString();
		}
	}

}
