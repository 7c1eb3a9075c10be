/*
 * Builds the request that submits a composition with its title, content, grade, article type and
 * theme id. The outer class declares no response fields, so only the Input carries data.
 * buildInput creates the Input, getParams maps the five values by name, and toString writes them
 * in the same order after the submission path. The two strings go through
 * PreferenceHelper.appendEncodedPart, each with the key that follows it, and the numbers are
 * appended directly.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields of its own; the Input stores this class in __aClass.
 */
public class Compsubmissionclient implements Serializable{


	/**
	 * 请求结构体
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String title;
		public String content;
		public int grade;
		/**
		 * articleType and themeId are long while grade is int; the Class array in buildInput's
		 * proxy call lists these same types, so a change to either type needs the same change
		 * there.
		 */
		public long articleType;
		public long themeId;

		/**
		 * Private, so instances come only through buildInput.
		 */
		private Input(String title, String content, int grade, long articleType, long themeId) {
			__aClass = Compsubmissionclient.class;
			__url = "/composition/compcircle/compcirclesubmissionclient";
			__pid = "apiugc";
			__method = 1;
			this.title = title;
			this.content = content;
			this.grade = grade;
			this.articleType = articleType;
			this.themeId = themeId;
		}

		public static Input buildInput(String title, String content, int grade, long articleType, long themeId) {
			// When a Robust patch covers buildInput, its result is returned in place of the new
			// Input.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{title, content, grade, articleType, themeId}, null, changeQuickRedirect, true, 17966, new Class[]{String.class, String.class, int.class, long.class, long.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(title, content, grade, articleType, themeId);
		}

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17964, new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// articleType and themeId go into the map as boxed Long values and grade as an
			// Integer.
			Map<String, Object> map = new HashMap<>();
			map.put("title", title);
			map.put("content", content);
			map.put("grade", grade);
			map.put("articleType", articleType);
			map.put("themeId", themeId);
			return map;
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17965, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder stringBuilder = new StringBuilder();
			StringHelper.appendEncoded(__pid, "/composition/compcircle/compcirclesubmissionclient?&title=", stringBuilder);
			// title is written with '&content=' after it, and content with '&grade=', so both
			// strings and their keys sit back to back before the numeric part.
			PreferenceHelper.appendEncodedPart(title, "&content=", stringBuilder);
			PreferenceHelper.appendEncodedPart(content, "&grade=", stringBuilder);
			// With grade 5, articleType 2 and themeId 100 the numeric tail reads
			// '&grade=5&articleType=2&themeId=100'.
			stringBuilder.append(grade);
			stringBuilder.append("&articleType=");
			stringBuilder.append(articleType);
			stringBuilder.append("&themeId=");
			stringBuilder.append(themeId);
			// The query ends with the long themeId, so the builder is turned into a string here
			// rather than through appendConverted.
			return stringBuilder.toString();
		}
	}

}
