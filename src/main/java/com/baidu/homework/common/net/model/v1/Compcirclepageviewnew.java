/*
 * Describes the "/composition/compcircle/compcirclepageviewnew" request, which sends one articleId
 * and gets back a list of items holding view, comment and score strings plus a deletion flag.
 * buildInput is the only way to create an Input. toString ends by returning whatever
 * RatingBundleReader.appendConverted produces from articleId and the builder. getParams returns
 * articleId under the same key, and every Input method yields to PatchProxy whenever isSupported
 * is set.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.media.RatingBundleReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询文章浏览次数、评分、评论数?RQ项目
 */
public class Compcirclepageviewnew implements Serializable {

	public static class ListItem implements Serializable {


		public ListItem() {
		}

		public String articleId = ""; // 文章id
		public String pageView = ""; // 文章浏览次数
		public String commentNum = ""; // 文章评论数
		public String commentScore = ""; // 文章分数
		/**
		 * isDeleted is a real boolean, while the counters above stay strings.
		 */
		public boolean isDeleted = false; // 是否删除 true：删除, false：正常
	}

	/**
	 * The list starts empty, so an instance that has not been filled yields zero items rather than
	 * a null.
	 */
	public List<ListItem> list = new ArrayList();




	/**
	 * 查询文章浏览次数、评分、评论数?RQ项目
	 */

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;



		/**
		 * 查询文章浏览次数、评分、评论数?RQ项目
		 */
		private Input(String articleId) {
			// The constructor is private, so only buildInput can call it. The path set here must
			// stay equal to the literal in toString.
			__aClass=Compcirclepageviewnew.class;
			__url="/composition/compcircle/compcirclepageviewnew";
			__pid="apiugc";
			__method=1;
			this.articleId = articleId;
		}



		public String articleId = ""; // 文章id


		/**
		 * 查询文章浏览次数、评分、评论数?RQ项目
		 */

		public static Input buildInput(String articleId
													) {
			// The one String argument is boxed into the array and declared as String.class. A
			// supported result is cast to Input and returned.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId}, null, changeQuickRedirect, true,
					17932, new Class[]{String.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(articleId
																		);
		}




		/**
		 * 查询文章浏览次数、评分、评论数?RQ项目
		 */

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17931,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
						StringBuilder builder = new StringBuilder();
			// articleId is handed to RatingBundleReader.appendConverted, and that call's return
			// value is the final string. Nothing can be appended after it without restructuring
			// this return.
			StringHelper.appendEncoded(__pid, "/composition/compcircle/compcirclepageviewnew?&articleId=", builder);
			return RatingBundleReader.appendConverted(articleId, builder);
		}

		/**
		 * 查询文章浏览次数、评分、评论数?RQ项目
		 */

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17930,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map<String, Object>) result.result;
			}
			// The map holds the single articleId entry under the key used in the query string.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("articleId", articleId);
			return map;
		}

																	}

	public Compcirclepageviewnew() {
	}
}
