/*
 * Describes the "/composition/follow/comparticlefollowlist" request and its reply: a hasMore flag
 * and a flat list of article items. Input is created only by buildInput, whose private constructor
 * fixes the endpoint, __pid and __method. toString writes pn, rn, type and uid as a query string,
 * and getParams returns the same values under the same keys. Each Input method defers to
 * PatchProxy whenever its result reports isSupported.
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

/**
 * 我收藏的文章 RQ项目
 */
public class Comparticlefollowlist implements Serializable {

	public boolean hasMore = false; // 是否还有下一页
	/**
	 * The list starts empty rather than null, so callers can loop over it on an unfilled instance.
	 */
	public List<ListItem> list = new ArrayList(); // 收藏文章列表~总结

	/**
	 * 我收藏的文章 RQ项目
	 */

	public static class ListItem implements Serializable {


		public ListItem() {
		}

		public String id = ""; // 文章id
		/**
		 * followTime is an int, so it cannot hold values above 2147483647.
		 */
		public int followTime = 0; // 收藏时间
		public String url = ""; // url
		public String title = ""; // 标题
		public String content = ""; // 内容摘要
		public String grade = ""; // 年级描述
		public String theme = ""; // 主题描述
		public String wordCountDesc = ""; // 字数描述
		public int qualityFlag = 0; // 0 没标签 1 优秀待评 2 优秀已评 3 优质 4 烂帖
		/**
		 * showArticleItems is a single String, not a list.
		 */
		public String showArticleItems = "";
	}



	/**
	 * 我收藏的文章 RQ项目
	 */

	public static class Input extends InputBase {

		/**
		 * This static field is shared by all Input instances and consulted through
		 * PatchProxy.proxy at the start of each method.
		 */
		public static ChangeQuickRedirect changeQuickRedirect;



		/**
		 * 我收藏的文章 RQ项目
		 */
		private Input(int pn, int rn, int type, long uid) {
			// The private constructor leaves buildInput as the only entry point. The path set here
			// must match the literal in toString.
			__aClass=Comparticlefollowlist.class;
			__url="/composition/follow/comparticlefollowlist";
			__pid="apiugc";
			__method=1;
			this.pn = pn;
			this.rn = rn;
			this.type = type;
			this.uid = uid;
		}



		public int pn = 0; // 页码
		public int rn = 0; // 每页条数
		/**
		 * A single endpoint serves both lists, chosen by type, while uid selects which user's list
		 * is returned.
		 */
		public int type = 0; // 0 个人收藏文章 1 个人发表文章
		public long uid = 0L; // 收藏列表所属用户的uid


		/**
		 * 我收藏的文章 RQ项目
		 */

		public static Input buildInput(int pn, int rn, int type, long uid
												) {
			// uid is boxed as a Long and declared as long.class; pn, rn and type are declared as
			// int. The order must match the signature, or the proxy is looking for a different
			// method.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{pn, rn, type, uid}, null,
					changeQuickRedirect, true, 17926, new Class[]{int.class, int.class, int.class, long.class},
					Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(pn, rn, type, uid
																);
		}




		/**
		 * 我收藏的文章 RQ项目
		 */

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17925,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
						StringBuilder builder = new StringBuilder();
			// For example, pn 1, rn 10, type 0 and uid 123 yield "?&pn=1&rn=10&type=0&uid=123"
			// after the __pid part.
			StringHelper.appendEncoded(__pid, "/composition/follow/comparticlefollowlist?&pn=", builder);
						builder.append(pn);
			builder.append("&rn=");
						builder.append(rn);
			builder.append("&type=");
						builder.append(type);
			builder.append("&uid=");
						builder.append(uid);
			return builder.toString();
		}

		/**
		 * 我收藏的文章 RQ项目
		 */

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17924,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map<String, Object>) result.result;
			}
			// The keys are the same as in toString. pn, rn and type are stored as Integer values
			// and uid as a Long.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("pn", pn);
			map.put("rn", rn);
			map.put("type", type);
			map.put("uid", uid);
			return map;
		}

										}

	public Comparticlefollowlist() {
	}
}
