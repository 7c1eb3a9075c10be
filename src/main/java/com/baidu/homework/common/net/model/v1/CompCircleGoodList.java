/*
 * Describes the "/composition/compcircle/compcirclegoodlist" request and its reply: a hasMore flag
 * and a Data holding an untyped topArticles list and a list of article items. Input is built only
 * through buildInput, which fixes the endpoint, __pid and __method in the private constructor.
 * toString renders rn, pn, grade and firstPage in that order, and getParams returns the same four
 * values. Each Input method returns the PatchProxy answer instead of running its own body whenever
 * isSupported is set.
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
 * 推荐文章模版RQ项目
 */
public class CompCircleGoodList implements Serializable {

	public boolean hasMore = false;
	public Data data = new Data();

	/**
	 * 推荐文章模版RQ项目
	 */

	public static class Data implements Serializable {

		/**
		 * topArticles is typed List<Object>, so its elements carry no fields here and any reader
		 * must cast them.
		 */
		public List<Object> topArticles = new ArrayList(); // ..无置顶文章
		public List<GoodArticlesItem> goodArticles = new ArrayList(); // 文章列表~总结

		/**
		 * 推荐文章模版RQ项目
		 */

		public static class GoodArticlesItem implements Serializable {


			/**
			 * 推荐文章模版RQ项目
			 */

			public static class CompUserInfo implements Serializable {


				public CompUserInfo() {
				}

				public String nickName = "";
				public String avatar = "";
				public int vipStatus = 0;
			}

			public String articleId = ""; // 文章id
			public int source = 0;
			public String title = ""; // 文章标题
			public String content = ""; // 文章概要
			public String url = ""; // 跳转url
			public String commentNum = ""; // 文章留言数
			public String commentScore = ""; // 文章评分
			public String pageView = ""; // 文章浏览数
			public CompUserInfo compUserInfo = new CompUserInfo(); // 用户信息组件
			public long publishTime = 0L; // 发布时间
			public int hasFavor = 0;


			public GoodArticlesItem() {
			}
		}


		public Data() {
		}
	}



	/**
	 * 推荐文章模版RQ项目
	 */

	public static class Input extends InputBase {

		/**
		 * This static field is shared by all Input instances and passed to PatchProxy.proxy at the
		 * start of each Input method.
		 */
		public static ChangeQuickRedirect changeQuickRedirect;



		/**
		 * 推荐文章模版RQ项目
		 */
		private Input(int rn, int pn, int grade, int firstPage) {
			// Only buildInput can reach this constructor. It sets the endpoint path, __pid
			// "apiugc" and __method for every instance, and ties __aClass to the outer class.
			__aClass=CompCircleGoodList.class;
			__url="/composition/compcircle/compcirclegoodlist";
			__pid="apiugc";
			__method=1;
			this.rn = rn;
			this.pn = pn;
			this.grade = grade;
			this.firstPage = firstPage;
		}



		public int rn = 0; // 页面条数id
		public int pn = 0; // 页码
		public int grade = 0; // 作文圈选择年级 0：默认三个全都拉 1 初中 2小学 3 高中
		/**
		 * A value of 0 marks the first page, which is the reverse of a usual true/false flag. A
		 * caller asking for page one passes 0, not 1.
		 */
		public int firstPage = 0; // 是否为第一页，0是，第一页拉精选


		/**
		 * 推荐文章模版RQ项目
		 */

		public static Input buildInput(int rn, int pn, int grade, int firstPage
															) {
			// The four ints are boxed in declaration order, and the Class array must list int four
			// times to match the signature. A supported result is cast to Input and returned as
			// is.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{rn, pn, grade, firstPage}, null,
					changeQuickRedirect, true, 17923, new Class[]{int.class, int.class, int.class, int.class},
					Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(rn, pn, grade, firstPage
																				);
		}




		/**
		 * 推荐文章模版RQ项目
		 */

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17922,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
						StringBuilder builder = new StringBuilder();
			// With rn 20, pn 0, grade 2 and firstPage 0, the text after the __pid part is
			// "/composition/compcircle/compcirclegoodlist?&rn=20&pn=0&grade=2&firstPage=0".
			StringHelper.appendEncoded(__pid, "/composition/compcircle/compcirclegoodlist?&rn=", builder);
						builder.append(rn);
			builder.append("&pn=");
						builder.append(pn);
			builder.append("&grade=");
						builder.append(grade);
			builder.append("&firstPage=");
						builder.append(firstPage);
			return builder.toString();
		}

		/**
		 * 推荐文章模版RQ项目
		 */

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17921,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map<String, Object>) result.result;
			}
			// A new map is built on each call with the same four keys as toString, each value
			// boxed as an Integer.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("rn", rn);
			map.put("pn", pn);
			map.put("grade", grade);
			map.put("firstPage", firstPage);
			return map;
		}

								}

	public CompCircleGoodList() {
	}
}
