/*
 * Describes the "/composition/compcircle/compcircleuserfollowlist" request and its reply: a
 * hasMore flag, a lastTime value and a list of article items with nested user info. Input sends
 * pn, rn and lastTime, and is built only through buildInput. toString writes those three keys in
 * order, and getParams returns the same values. Each Input method gives PatchProxy the first
 * chance to answer and returns that result whenever isSupported is set.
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
public class Compcircleuserfollowlist implements Serializable {

	public boolean hasMore = false; // 是否还有下一页
	/**
	 * This field and Input.lastTime share the same name and long type, so a caller can pass one
	 * page's lastTime into buildInput to ask for the next page.
	 */
	public long lastTime = 0L; // 下页最后一条时间
	public List<ListItem> list = new ArrayList(); // 收藏文章列表~总结

	/**
	 * 我收藏的文章 RQ项目
	 */

	public static class ListItem implements Serializable {


		/**
		 * 我收藏的文章 RQ项目
		 */

		public static class CompUserInfo implements Serializable {


			public CompUserInfo() {
			}

			public String nickName = "";
			public String avatar = "";
			public int vipStatus = 0;
		}

		public String articleId = ""; // 文章id
		public String title = ""; // 稿子标题
		public String content = ""; // 内容摘要
		public String commentNum = ""; // 留言数
		public String commentScore = ""; // 评分
		/**
		 * Page views come as a string, so reading them as a number needs parsing first.
		 */
		public String pageView = ""; // 浏览数（字符串形式) ~有余，无余及数字
		public CompUserInfo compUserInfo = new CompUserInfo(); // 用户信息组件
		public long publishTime = 0L; // 发布时间


		public ListItem() {
		}
	}



	/**
	 * 我收藏的文章 RQ项目
	 */

	public static class Input extends InputBase {

		/**
		 * This static field is shared by all Input instances and passed to PatchProxy.proxy at the
		 * start of each method.
		 */
		public static ChangeQuickRedirect changeQuickRedirect;



		/**
		 * 我收藏的文章 RQ项目
		 */
		private Input(int pn, int rn, long lastTime) {
			// The private constructor leaves buildInput as the only entry point. The endpoint path
			// here matches the literal used in toString.
			__aClass=Compcircleuserfollowlist.class;
			__url="/composition/compcircle/compcircleuserfollowlist";
			__pid="apiugc";
			__method=1;
			this.pn = pn;
			this.rn = rn;
			this.lastTime = lastTime;
		}



		public int pn = 0; // 页码
		public int rn = 0; // 每页条数
		public long lastTime = 0L; // 最后一条时间


		/**
		 * 我收藏的文章 RQ项目
		 */

		public static Input buildInput(int pn, int rn, long lastTime
															) {
			// pn and rn are declared as int.class and lastTime as long.class, in that order, to
			// match the signature being proxied.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{pn, rn, lastTime}, null,
					changeQuickRedirect, true, 17938, new Class[]{int.class, int.class, long.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(pn, rn, lastTime
																		);
		}




		/**
		 * 我收藏的文章 RQ项目
		 */

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17937,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
						StringBuilder builder = new StringBuilder();
			// For example, pn 0, rn 20 and lastTime 0 give "?&pn=0&rn=20&lastTime=0" after the
			// __pid part.
			StringHelper.appendEncoded(__pid, "/composition/compcircle/compcircleuserfollowlist?&pn=", builder);
						builder.append(pn);
			builder.append("&rn=");
						builder.append(rn);
			builder.append("&lastTime=");
						builder.append(lastTime);
			return builder.toString();
		}

		/**
		 * 我收藏的文章 RQ项目
		 */

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17936,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map<String, Object>) result.result;
			}
			// pn and rn are boxed as Integer values and lastTime as a Long, under the same keys as
			// the query string.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("pn", pn);
			map.put("rn", rn);
			map.put("lastTime", lastTime);
			return map;
		}

											}

	public Compcircleuserfollowlist() {
	}
}
