/*
 * Models one page of a composition search, with its items, filter dimensions, an ad slot and a
 * hasMore flag, and builds the request for it. Input takes ten values through buildInput and keeps
 * them in public fields. getParams copies them into a map under their field names, and toString
 * writes them in the same order as a query string after the zuowen search path, under the napi
 * pid. The three strings (title, tags and filters) go through PreferenceHelper.appendEncodedPart,
 * each passed together with the next key. The ints are appended as they are.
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

public class CompositionSearchList implements Serializable{
	public boolean hasMore = false;						/* 是否有下一页 */
	public String keyWord = "";							/* 需求词 */
	/**
	 * list and filter start empty rather than null, so a caller can loop over them on a fresh
	 * object with no null check.
	 */
	public List<ListItem> list = new ArrayList<ListItem>();		
	public List<FilterItem> filter = new ArrayList<FilterItem>();		
	public Ad ad = new Ad();							/* 广告位 */

	/* list */
	public static class ListItem implements Serializable{
		public String articleId = "";					/* 文章id */
		public int hasFavor = 0;						/* 是否收藏 */
		public String url = "";							/* 查看详情跳转地址 */
		public String title = "";						/* 标题 */
		public String content = "";						/* 内容 */
		public String wordCountDesc = "";				/* 字数描述 */
		public List<String> tags = new ArrayList<String>();		/* 标签 */
		public String grade = "";						/* 年级 */
		public String theme = "";						/* 文章主题 */
		public int qualityFlag = 0;						/* 是否优质文章 */
	}

	/* filter */
	public static class FilterItem implements Serializable{
		public String name = "";						/* 纬度 */
		public String showname = "";						/* 纬度展示名称 */
		public List<String> candidates = new ArrayList<String>();		
		public int choice = 0;						/* 选择条件 */
	}

	/* 广告位 */
	public static class Ad implements Serializable{
		public String title = "";						/* 广告位文案 */
		public int courseId = 0;
		public int showType = 0;						/* 显示类型 */
	}

	/**
	 * 请求结构体
	 */
	public static class Input extends InputBase {
		/**
		 * Static, so one hook is shared by every Input of this class and read by each of its
		 * PatchProxy.proxy calls.
		 */
		public static ChangeQuickRedirect changeQuickRedirect;
		public int rn;
		public int pn;
		public String title;
		public int type;
		public int grade;
		public int wordcnt;
		public String tags;
		public int mold;
		public String filters;
		public int change;

		/**
		 * Private: buildInput is the one entry point, and its argument order must match this one
		 * because most parameters share the type int and a swap would still compile.
		 */
		private Input(int rn, int pn, String title, int type, int grade, int wordcnt, String tags, int mold, String filters, int change) {
			__aClass = CompositionSearchList.class;
			__url = "/napi/zuowen/search";
			__pid = "napi";
			__method = 1;
			this.rn = rn;
			this.pn = pn;
			this.title = title;
			this.type = type;
			this.grade = grade;
			this.wordcnt = wordcnt;
			this.tags = tags;
			this.mold = mold;
			this.filters = filters;
			this.change = change;
		}

		public static Input buildInput(int rn, int pn, String title, int type, int grade, int wordcnt, String tags, int mold, String filters, int change) {
			// The Object array boxes the ten arguments and the Class array lists their declared
			// types in the same order; a change to the parameter list needs the same change in
			// both arrays.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{rn, pn, title, type, grade, wordcnt, tags, mold, filters, change}, null, changeQuickRedirect, true, 17951, new Class[]{int.class, int.class, String.class, int.class, int.class, int.class, String.class, int.class, String.class, int.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(rn, pn, title, type, grade, wordcnt, tags, mold, filters, change);
		}

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17949, new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// Map keys are spelled exactly like the query keys toString writes, so both forms
			// carry the same names.
			Map<String, Object> map = new HashMap<>();
			map.put("rn", rn);
			map.put("pn", pn);
			map.put("title", title);
			map.put("type", type);
			map.put("grade", grade);
			map.put("wordcnt", wordcnt);
			map.put("tags", tags);
			map.put("mold", mold);
			map.put("filters", filters);
			map.put("change", change);
			return map;
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17950, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder stringBuilder = new StringBuilder();
			// This request uses the napi pid, while the other requests in this package use apiugc.
			StringHelper.appendEncoded(__pid, "/napi/zuowen/search?&rn=", stringBuilder);
			// With rn=10 and pn=1 the builder now ends in '?&rn=10&pn=1'.
			stringBuilder.append(rn);
			stringBuilder.append("&pn=");
			stringBuilder.append(pn);
			stringBuilder.append("&title=");
			// appendEncodedPart gets the title and the key that comes next, '&type=', so the int
			// type appended next lands right after that key.
			PreferenceHelper.appendEncodedPart(title, "&type=", stringBuilder);
			stringBuilder.append(type);
			stringBuilder.append("&grade=");
			stringBuilder.append(grade);
			stringBuilder.append("&wordcnt=");
			stringBuilder.append(wordcnt);
			stringBuilder.append("&tags=");
			// tags is handled like title, with '&mold=' passed as the following key.
			PreferenceHelper.appendEncodedPart(tags, "&mold=", stringBuilder);
			stringBuilder.append(mold);
			stringBuilder.append("&filters=");
			// filters is the last string value; after it the query ends with the int change.
			PreferenceHelper.appendEncodedPart(filters, "&change=", stringBuilder);
			stringBuilder.append(change);
			// The last value is an int rather than a string passed to appendConverted, so the builder is
			// turned into a string here.
			return stringBuilder.toString();
		}
	}

}
