/*
 * Describes the request to the save path and its response, an int state starting at zero. The
 * Input carries grade, course and semester ids, a title, a content string, an id, an OCR type and
 * a share flag. buildInput creates it, getParams returns every field as a map, and toString
 * renders them as a query string. Field order is the same in the constructor, buildInput,
 * getParams and toString.
 */
package com.homework.take.paper.model;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ExampicuploadSave implements Serializable {

	/**
	 * 保存状态<br/>
	 */
	public int state = 0;

	/**
	 * 请求参数
	 */
	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * 年级<br/>
		 */
		public String gradeId;

		/**
		 * 课程id<br/>
		 */
		public String courseId;

		/**
		 * 学期<br/>
		 */
		public String semesterId;

		public String title;

		/**
		 * Sent as one string; how content items are packed into it is left to the caller.
		 */
		public String content;

		public String id;

		/**
		 * 识别类型<br/>
		 */
		public int ocrType;

		/**
		 * 是否分享<br/>
		 */
		public int share;


		private Input(String gradeId, String courseId, String semesterId, String title, String content, String id, int ocrType, int share) {
			__aClass = ExampicuploadSave.class;
			__url = "/practice/exampicupload/save";
			__pid = "apiprac";
			__method = 1;

			this.gradeId = gradeId;
			this.courseId = courseId;
			this.semesterId = semesterId;
			this.title = title;
			this.content = content;
			this.id = id;
			this.ocrType = ocrType;
			this.share = share;
		}


		public static Input buildInput(String gradeId, String courseId, String semesterId, String title, String content, String id, int ocrType, int share) {
			if (PatchProxy.isSupport(new Object[]{gradeId, courseId, semesterId, title, content, id, ocrType, share}, null, changeQuickRedirect, true, 31847, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class}, Input.class)) {
				return (Input) PatchProxy.accessDispatch(new Object[]{gradeId, courseId, semesterId, title, content, id, ocrType, share}, null, changeQuickRedirect, true, 31847, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class}, Input.class);
			}

			return new Input(gradeId, courseId, semesterId, title, content, id, ocrType, share);
		}

		@Override
		public Map<String, Object> getParams() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31845, new Class[0], Map.class)) {
				return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31845, new Class[0], Map.class);
			}

			// The two int fields are boxed into the map as Integer values, not strings.
			Map<String, Object> map = new HashMap<>();
			map.put("gradeId", this.gradeId);
			map.put("courseId", this.courseId);
			map.put("semesterId", this.semesterId);
			map.put("title", this.title);
			map.put("content", this.content);
			map.put("id", this.id);
			map.put("ocrType", this.ocrType);
			map.put("share", this.share);
			return map;
		}

		@Override
		public String toString() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31846, new Class[0], String.class)) {
				return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31846, new Class[0], String.class);
			}

			StringBuilder sb = new StringBuilder();
			// Each helper call takes a string value and the literal of the next key, starting with
			// __pid and the path up to the gradeId key.
			StringHelper.appendEncoded(__pid, "/practice/exampicupload/save?&gradeId=", sb);
			PreferenceHelper.appendEncodedPart(gradeId, "&courseId=", sb);
			PreferenceHelper.appendEncodedPart(courseId, "&semesterId=", sb);
			PreferenceHelper.appendEncodedPart(semesterId, "&title=", sb);
			PreferenceHelper.appendEncodedPart(title, "&content=", sb);
			PreferenceHelper.appendEncodedPart(content, "&id=", sb);
			PreferenceHelper.appendEncodedPart(id, "&ocrType=", sb);
			// The two int fields need no helper: ocrType and share are appended as decimal
			// numbers, so ocrType 2 and share 1 end the string with "2&share=1".
			return sb.append(ocrType).append("&share=").append(share).toString();
		}
	}

}
