/*
 * Models one page of followed composition questions, each with its follow time and links, and a
 * hasMore flag. It also builds the request for such a page from two ints, pn and rn. The Input
 * constructor fixes the follow-list path and the apiugc pid. getParams returns both values in a
 * map, and toString appends them as numbers, so no value in this request goes through an encoding
 * helper.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Compquestionfollowlist implements Serializable{
	public boolean hasMore = false;					/* 下拉加载是否有更多，true为是，false为否 */
	public List<ListItem> list = new ArrayList<ListItem>();		/* 列表详情 */

	/* 列表详情 */
	public static class ListItem implements Serializable{
		public String id = "";							/* 问题id */
		/**
		 * followTime is an int, so it holds values only up to Integer.MAX_VALUE.
		 */
		public int followTime = 0;						/* 关注时间 */
		public String title = "";						/* 标题 */
		public String content = "";						/* 文章摘要 */
		public String grade = "";						/* 年级 */
		public String questionType = "";				/* #分析的类型 */
		public String analysisUrl = "";					/* 查看详情跳转url */
		public String materialUrl = "";					/* 素材页跳转地址（如有） */
		public String showArticleItems = "";			/* 显示分析类型项目 */
		public int articleType = 0;						/* 文章类型 */
	}


	/**
	 * 请求结构体
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;
		public int pn;
		public int rn;

		/**
		 * Parameter order is pn then rn, the reverse of the search requests; since both are int,
		 * swapping them at a call site compiles without warning.
		 */
		private Input(int pn, int rn) {
			__aClass = Compquestionfollowlist.class;
			__url = "/composition/follow/compquestionfollowlist";
			__pid = "apiugc";
			__method = 1;
			this.pn = pn;
			this.rn = rn;
		}

		public static Input buildInput(int pn, int rn) {
			// Robust hook: a supported patch result replaces the new Input.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{pn, rn}, null, changeQuickRedirect, true, 17963, new Class[]{int.class, int.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(pn, rn);
		}

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17961, new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// Keys pn and rn match the query keys in toString.
			Map<String, Object> map = new HashMap<>();
			map.put("pn", pn);
			map.put("rn", rn);
			return map;
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17962, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder stringBuilder = new StringBuilder();
			// With pn=0 and rn=20 the finished string ends in '?&pn=0&rn=20'.
			StringHelper.appendEncoded(__pid, "/composition/follow/compquestionfollowlist?&pn=", stringBuilder);
			stringBuilder.append(pn);
			stringBuilder.append("&rn=");
			stringBuilder.append(rn);
			return stringBuilder.toString();
		}
	}

}
