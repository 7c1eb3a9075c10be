/*
 * Describes one request to "/composition/compcircle/compcirclefeedlist" and the shape of its
 * reply. The outer class and its nested Data hold the reply: paging values plus lists of
 * recommended users, pinned articles and feed articles, each item a Serializable holder of strings
 * and numbers. An Input can only be made through buildInput, because the private constructor sets
 * the endpoint path, __pid and __method. toString writes grade, number, showedIds and pn as a
 * query string, and getParams returns the same four values under the same keys. Every Input method
 * first asks PatchProxy, and returns that answer whenever isSupported is set.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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
 * 作文圈模版RQ项目
 */
public class ComCircleFeedList implements Serializable {

	/**
	 * Every field starts at false, zero or a new Data. An instance that has not been filled
	 * therefore reads as no further pages and empty lists, never null.
	 */
	public boolean hasMore = false;
	public int totalNumber = 0;
	public int pn = 0;
	public Data data = new Data();

	/**
	 * 作文圈模版RQ项目
	 */

	public static class Data implements Serializable {

		/**
		 * All three lists start empty rather than null, so callers can iterate them even when
		 * nothing has been put in.
		 */
		public List<RecommendUsersItem> recommendUsers = new ArrayList();
		public List<TopArticlesItem> topArticles = new ArrayList(); // 置顶文章列表（目前置顶文章为个人文章）~总结
		public List<FeedArticlesItem> feedArticles = new ArrayList(); // 文章列表~总结

		/**
		 * 作文圈模版RQ项目
		 */

		public static class RecommendUsersItem implements Serializable {

			public long uid = 0L;
			public String uname = "";
			public String avatar = "";
			public String recommendDesc = "";
			public int followStatus = 0;
		}



		/**
		 * 作文圈模版RQ项目
		 */

		public static class FeedArticlesItem implements Serializable {


			/**
			 * 作文圈模版RQ项目
			 */

			public static class CompUserInfo implements Serializable {


				public CompUserInfo() {
				}

				public String nickName = "";
				public String avatar = "";
				public int vipStatus = 0;
			}

			public String articleId = ""; // 文章id
			public String title = ""; // 文章标题
			public String content = ""; // 文章概要
			public String url = ""; // 跳转url
			public String commentNum = ""; // 文章留言数
			public String commentScore = ""; // 文章评分
			/**
			 * pageView, commentNum and commentScore are strings, not numbers, so any arithmetic or
			 * sorting on them needs parsing first.
			 */
			public String pageView = ""; // 文章浏览数（字符串）
			public CompUserInfo compUserInfo = new CompUserInfo(); // 用户信息组件
			/**
			 * publishTime is held as a long, while the counters above are strings.
			 */
			public long publishTime = 0L; // 发布时间
			public int hasFavor = 0;


			public FeedArticlesItem() {
			}
		}


		/**
		 * 作文圈模版RQ项目
		 */

		public static class TopArticlesItem implements Serializable {


			public TopArticlesItem() {
			}

			public String articleId = ""; // 文章id
			public String title = ""; // 文章标题
			public String url = ""; // 跳转url
			public int hasFavor = 0;
		}


		public Data() {
		}
	}



	/**
	 * 作文圈模版RQ项目
	 */

	public static class Input extends InputBase {

		/**
		 * This static field is shared by every Input instance, and each Input method hands it to
		 * PatchProxy.proxy before running its own body.
		 */
		public static ChangeQuickRedirect changeQuickRedirect;



		/**
		 * 作文圈模版RQ项目
		 */
		private Input(long grade, long number, String showedIds, int pn) {
			// These assignments give every instance the same endpoint path, __pid "apiugc" and
			// __method, and they point __aClass at the outer class. toString repeats the path
			// literal, so change both together.
			__aClass=ComCircleFeedList.class;
			__url="/composition/compcircle/compcirclefeedlist";
			__pid="apiugc";
			__method=1;
			this.grade = grade;
			this.number = number;
							this.showedIds = showedIds;
							this.pn = pn;
					}



		public long grade = 0L; // 作文圈选择年级 0：默认三个全都拉 1 初中 2小学 3 高中
		public long number = 0L; // 列表数目
		public String showedIds = ""; // 已经展示过的文章id，分割的文章id用英文半角逗号，如：“id1,id2”
		public int pn = 0;



		/**
		 * 作文圈模版RQ项目
		 */

		public static Input buildInput(long grade, long number, String showedIds, int pn
											) {
			// The call is static, so null is passed as the target object. The Object array boxes
			// the four arguments in declaration order, and the Class array must list the matching
			// primitive types. A supported result is cast to Input; otherwise a new Input is
			// built.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{grade, number, showedIds, pn}, null,
					changeQuickRedirect, true, 17920, new Class[]{long.class, long.class, String.class, int.class},
					Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(grade, number, showedIds, pn
														);
		}




		/**
		 * 作文圈模版RQ项目
		 */

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17919,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
						StringBuilder builder = new StringBuilder();
			// Keys follow a fixed order: grade, number, showedIds, pn. For example, grade 1,
			// number 10 and pn 2 give "?&grade=1&number=10&showedIds=" followed by whatever the
			// helper writes for showedIds, then "&pn=2".
			StringHelper.appendEncoded(__pid, "/composition/compcircle/compcirclefeedlist?&grade=", builder);
						builder.append(grade);
			builder.append("&number=");
						builder.append(number);
			builder.append("&showedIds=");
					// The helper receives showedIds together with the next key "&pn=", so pn is
					// appended right after it. Reordering the keys means changing this argument as
					// well.
					PreferenceHelper.appendEncodedPart(showedIds, "&pn=", builder);
						builder.append(pn);
			return builder.toString();
		}

		/**
		 * 作文圈模版RQ项目
		 */

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17918,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map<String, Object>) result.result;
			}
			// A new HashMap is built on each call, using the keys that toString writes. The
			// primitives are boxed, so grade and number become Long values and pn becomes an
			// Integer.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("grade", grade);
			map.put("number", number);
			map.put("showedIds", showedIds);
			map.put("pn", pn);
			return map;
		}

												}

	public ComCircleFeedList() {
	}
}
