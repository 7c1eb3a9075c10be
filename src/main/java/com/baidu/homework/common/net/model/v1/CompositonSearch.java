/*
 * Models the combined composition search reply and builds the request for it. The reply holds a
 * question list, a composition list with filters and an ad slot, and a common block of item
 * counts, filters and a feedback link. Input carries thirteen values set through buildInput.
 * getParams maps each value under its own name, and toString writes the same thirteen in the same
 * order after the compositionsearch path. title, tags and filters pass through
 * PreferenceHelper.appendEncodedPart with the next key, location goes last through
 * appendConverted, and the ints are appended as they are.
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

public class CompositonSearch implements Serializable{
	/**
	 * The three sections start as new objects, so a caller can read their lists and flags without
	 * null checks on a fresh reply.
	 */
	public QuestionList questionList = new QuestionList();				/* 问题列表 */
	public CompositionList compositionList = new CompositionList();				/* 作文列表 */
	public CommonShow commonShow = new CommonShow();			/* 通用搜索模块 */


	/* 问题列表 */
	public static class QuestionList implements Serializable{
		public boolean hasMore = false;					/* 是否有下一页 */
		public String flowTitle = "";					/* 明细标题 */
		public List<QuestionsItem> questions = new ArrayList<QuestionsItem>();		/* 问题文案 */

		public static class QuestionsItem implements Serializable{
			public String articleId = "";				/* 文章ID */
			public int hasFavor = 0;					/* 是否收藏 */
			public String analysisUrl = "";				/* 跳转url */
			public String materialUrl = "";				/* 素材页跳转地址（如有） */
			public String title = "";					/* 丛书标题 */
			public String content = "";					/* 丛书内容 */
			public String grade = "";					/* 年级（如有） */
			public String questionType = "";			/* “#分析”的类型（如有） */
			public String showArticleItems = "";			/* 显示分析类型项目 */
			public int articleType = 0;					/* 文章类型 */
		}
	}

	/* 作文列表 */
	public static class CompositionList implements Serializable{
		public boolean hasMore = false;					/* 是否有下一页 */
		public String keyWord = "";						/* 需求词 */
		public List<CompositionsItem> compositions = new ArrayList<CompositionsItem>();		/* 作文列表 */
		/**
		 * Unlike the typed filter lists elsewhere, this list declares its elements only as Object,
		 * so each element must be cast before its fields can be read.
		 */
		public List<Object> filter = new ArrayList<Object>();		
		public Ad ad = new Ad();							/* 广告位 */

		public static class CompositionsItem implements Serializable{
			public String articleId = "";				/* 文章id */
			public int hasFavor = 0;					/* 是否收藏 */
			public String url = "";						/* jump2url */
			public String extUrl = "";					/* 拓展jump2url */
			public String title = "";					/* 文章标题 */
			public String content = "";					/* 文章内容 */
			public String wordCountDesc = "";			/* 字数描述 */
			public List<String> tags = new ArrayList<String>();				/* 文章标签 */
			public String grade = "";					/* 文章年级 */
			public String theme = "";					/* 文章主题 */
			public int qualityFlag = 0;					/* 是否优质文章 */
			public String showArticleItems = "";			/* 显示分析类型项目 */
			public int articleType = 0;					/* 文章类型 */
			public int channel = 0;						/* 文章渠道 */
		}

		/* 广告位 */
		public static class Ad implements Serializable{
			public String title = "";						/* 广告位文案 */
			public int courseId = 0;
			public int showType = 0;						/* 显示类型 */
		}

	}

	/* 通用搜索模块 */
	public static class CommonShow implements Serializable{
		public List<ItemShowItem> itemShow = new ArrayList<ItemShowItem>();		/* item块展示 */
		public List<CommonFilterItem> commonFilter = new ArrayList<CommonFilterItem>();		/* 通用filter条件列表 */
		public Numshow numshow = new Numshow();					/* 个数展现：题目和个数 */
		public String feedbackUrl = "";					/* 反馈跳转地址 */

		public static class ItemShowItem implements Serializable{
			public String itemName = "";				/* item名称 */
			public int itemType = 0;					/* 类型 */
			public String itemQuestionNum = "";			/* 题目个数展现 */
			public String itemArtNum = "";				/* 作文个数展现 */
		}

		/**
		 * Same shape as CompositionSearchList.FilterItem: a dimension name, its display name, the
		 * candidate values and an int choice.
		 */
		public static class CommonFilterItem implements Serializable{
			public String name = "";						/* field纬度 */
			public String showname = "";					/* field纬度名称 */
			public List<String> candidates = new ArrayList<String>();		/* 纬度值 */
			public int choice = 0;						/* 选择条件 */
		}

		/* 个数展现：题目和个数 */
		public static class Numshow implements Serializable{
			public String questionNumShow = "";			/* 题库题目个数展现 */
			public String artNumShow = "";				/* 作文题目个数展现 */
		}

	}


	/**
	 * 请求结构体
	 */
	public static class Input extends InputBase {
		public static ChangeQuickRedirect changeQuickRedirect;
		public int rn;
		public int pn;
		public String title;
		public int type;
		public int grade;
		public int less;
		public int more;
		public String tags;
		public int mold;
		public String filters;
		public int change;
		public int category;
		public String location;

		/**
		 * Private; with nine int parameters among thirteen, a misordered argument in buildInput or
		 * at a call site would still compile, so the order here is the one to follow.
		 */
		private Input(int rn, int pn, String title, int type, int grade, int less, int more, String tags, int mold, String filters, int change, int category, String location) {
			__aClass = CompositonSearch.class;
			__url = "/composition/search/compositionsearch";
			__pid = "apiugc";
			__method = 1;
			this.rn = rn;
			this.pn = pn;
			this.title = title;
			this.type = type;
			this.grade = grade;
			this.less = less;
			this.more = more;
			this.tags = tags;
			this.mold = mold;
			this.filters = filters;
			this.change = change;
			this.category = category;
			this.location = location;
		}

		public static Input buildInput(int rn, int pn, String title, int type, int grade, int less, int more, String tags, int mold, String filters, int change, int category, String location) {
			// The Object and Class arrays list all thirteen parameters in declaration order and
			// must change together with the signature.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{rn, pn, title, type, grade, less, more, tags, mold, filters, change, category, location}, null, changeQuickRedirect, true, 17960, new Class[]{int.class, int.class, String.class, int.class, int.class, int.class, int.class, String.class, int.class, String.class, int.class, int.class, String.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(rn, pn, title, type, grade, less, more, tags, mold, filters, change, category, location);
		}

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17958, new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			}
			// Map keys are the same names toString uses as query keys.
			Map<String, Object> map = new HashMap<>();
			map.put("rn", rn);
			map.put("pn", pn);
			map.put("title", title);
			map.put("type", type);
			map.put("grade", grade);
			map.put("less", less);
			map.put("more", more);
			map.put("tags", tags);
			map.put("mold", mold);
			map.put("filters", filters);
			map.put("change", change);
			map.put("category", category);
			map.put("location", location);
			return map;
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17959, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			StringBuilder stringBuilder = new StringBuilder();
			// The query starts with '?&rn=', so with rn=10 and pn=2 it continues as
			// '?&rn=10&pn=2'.
			StringHelper.appendEncoded(__pid, "/composition/search/compositionsearch?&rn=", stringBuilder);
			stringBuilder.append(rn);
			stringBuilder.append("&pn=");
			stringBuilder.append(pn);
			stringBuilder.append("&title=");
			// appendEncodedPart writes title and then the next key, '&type=', after which the int
			// type follows.
			PreferenceHelper.appendEncodedPart(title, "&type=", stringBuilder);
			stringBuilder.append(type);
			stringBuilder.append("&grade=");
			stringBuilder.append(grade);
			// less and more are plain ints appended in that order; with less 0 and more 800 this
			// reads '&less=0&more=800'.
			stringBuilder.append("&less=");
			stringBuilder.append(less);
			stringBuilder.append("&more=");
			stringBuilder.append(more);
			stringBuilder.append("&tags=");
			// tags is passed with '&mold=' so the int mold can follow it.
			PreferenceHelper.appendEncodedPart(tags, "&mold=", stringBuilder);
			stringBuilder.append(mold);
			stringBuilder.append("&filters=");
			// filters is passed with '&change=', the key of the next int.
			PreferenceHelper.appendEncodedPart(filters, "&change=", stringBuilder);
			stringBuilder.append(change);
			// category is the last int; only location comes after it.
			stringBuilder.append("&category=");
			stringBuilder.append(category);
			stringBuilder.append("&location=");
			// location goes last through appendConverted, which returns the finished string. A value
			// added after location would need this call moved to the new end.
			return app.media.RatingBundleReader.appendConverted(location, stringBuilder);
		}
	}

}
