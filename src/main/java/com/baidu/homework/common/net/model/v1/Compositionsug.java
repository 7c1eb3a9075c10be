/*
 * Models the list of completions for a composition title and builds the request that fetches it
 * from a title, a grade and a mold. Input stores the three values. getParams maps them by name,
 * and toString writes them in the order title, grade, mold after the suglist path. Each ListItem
 * starts with sugType 0 and empty strings.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Compositionsug implements Serializable{
	public List<ListItem> list = new ArrayList<ListItem>();		/* 补全列表 */


	/* 补全列表 */
	public static class ListItem implements Serializable{
		public int sugType = 0;								/* 补全类型 */
		public String content = "";						/* 补全文案 */
		public String articleId = "";						/* 文章ID */
		public String grade = "";						/* 年级 */
	}


	/**
	 * 请求结构体
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String title;
		public int grade;
		public int mold;

		/**
		 * Private; buildInput passes its arguments through in the same order.
		 */
		private Input(String title, int grade, int mold) {
			__aClass = Compositionsug.class;
			__url = "/composition/search/suglist";
			__pid = "apiugc";
			__method = 1;
			this.title = title;
			this.grade = grade;
			this.mold = mold;
		}

		public static Input buildInput(String title, int grade, int mold) {
			// When a Robust patch covers buildInput, its result stands in for the new Input.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{title, grade, mold}, null, changeQuickRedirect, true, 17957, new Class[]{String.class, int.class, int.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(title, grade, mold);
		}

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17955, new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// Keys match the query keys written by toString.
			Map<String, Object> map = new HashMap<>();
			map.put("title", title);
			map.put("grade", grade);
			map.put("mold", mold);
			return map;
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17956, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder stringBuilder = new StringBuilder();
			StringHelper.appendEncoded(__pid, "/composition/search/suglist?&title=", stringBuilder);
			// title is the only string here, so it alone goes through appendEncodedPart, which is
			// also given '&grade=' so the int grade can follow straight after.
			PreferenceHelper.appendEncodedPart(title, "&grade=", stringBuilder);
			stringBuilder.append(grade);
			stringBuilder.append("&mold=");
			stringBuilder.append(mold);
			// The query ends on the int mold, so the builder is turned into a string here; with
			// grade 3 and mold 0 it ends in '&grade=3&mold=0'.
			return stringBuilder.toString();
		}
	}

}
