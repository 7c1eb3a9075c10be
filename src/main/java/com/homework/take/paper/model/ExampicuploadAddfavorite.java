/*
 * Describes one request to the addfavorite path and the shape of its response. Callers build an
 * Input through buildInput, which sets the path, the response class and the request fields.
 * getParams then returns those fields as a map, and toString renders the same fields as a query
 * string. The response wraps a Data with a status and the id of the new favorite entry.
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

public class ExampicuploadAddfavorite implements Serializable {

	/**
	 * Initialized so a freshly built response has a non-null data with both numbers at zero.
	 */
	public Data data = new Data();

	/**
	 * 响应参数
	 */
	public static class Data implements Serializable {

		/**
		 * 状态
		 */
		public long status = 0;

		/**
		 * 收藏条目id
		 */
		public long favorId = 0;

	}

	/**
	 * 请求参数
	 */
	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

		public String pid;

		/**
		 * 课程id<br/>
		 */
		public String courseId;

		public String sourceId;

		/**
		 * 年级<br/>
		 */
		public String gradeId;

		/**
		 * 学期<br/>
		 */
		public String semesterId;


		/**
		 * Private, so buildInput is the only way to create an Input. It sets the fixed request
		 * settings inherited from InputBase; __pid there is a constant unrelated to the pid field.
		 */
		private Input(String pid, String courseId, String sourceId, String gradeId, String semesterId) {
			__aClass = ExampicuploadAddfavorite.class;
			__url = "/practice/exampicupload/addfavorite";
			__pid = "apiprac";
			__method = 1;

			this.pid = pid;
			this.courseId = courseId;
			this.sourceId = sourceId;
			this.gradeId = gradeId;
			this.semesterId = semesterId;
		}


		public static Input buildInput(String pid, String courseId, String sourceId, String gradeId, String semesterId) {
			if (PatchProxy.isSupport(new Object[]{pid, courseId, sourceId, gradeId, semesterId}, null, changeQuickRedirect, true, 31835, new Class[]{String.class, String.class, String.class, String.class, String.class}, Input.class)) {
				return (Input) PatchProxy.accessDispatch(new Object[]{pid, courseId, sourceId, gradeId, semesterId}, null, changeQuickRedirect, true, 31835, new Class[]{String.class, String.class, String.class, String.class, String.class}, Input.class);
			}

			return new Input(pid, courseId, sourceId, gradeId, semesterId);
		}

		@Override
		public Map<String, Object> getParams() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31833, new Class[0], Map.class)) {
				return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31833, new Class[0], Map.class);
			}

			// Each field is put under its own name, and null fields are kept as null values, which
			// HashMap allows. When a field is added, its key here must match the one in toString.
			Map<String, Object> map = new HashMap<>();
			map.put("pid", this.pid);
			map.put("courseId", this.courseId);
			map.put("sourceId", this.sourceId);
			map.put("gradeId", this.gradeId);
			map.put("semesterId", this.semesterId);
			return map;
		}

		@Override
		public String toString() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31834, new Class[0], String.class)) {
				return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31834, new Class[0], String.class);
			}

			StringBuilder sb = new StringBuilder();
			// Each helper call takes a value and the literal of the key that follows it. The
			// string starts with __pid and the path up to the pid key, then carries pid, courseId,
			// sourceId and gradeId; semesterId goes last through appendConverted.
			StringHelper.appendEncoded(__pid, "/practice/exampicupload/addfavorite?&pid=", sb);
			PreferenceHelper.appendEncodedPart(pid, "&courseId=", sb);
			PreferenceHelper.appendEncodedPart(courseId, "&sourceId=", sb);
			PreferenceHelper.appendEncodedPart(sourceId, "&gradeId=", sb);
			PreferenceHelper.appendEncodedPart(gradeId, "&semesterId=", sb);
			return RatingBundleReader.appendConverted(semesterId, sb).toString();
		}
	}

}
