/*
 * Describes a book detail reply and the request for it, which is sent to
 * /toolcenterv2/searchbook/bookdetail with bookId, grade and sdkVersion strings. The reply puts
 * content and isEncrypted next to decryptdata, a tree of Serializable classes covering the book's
 * metadata, answer images, a nested catalog and a list of other versions. Input collects the three
 * Strings, and getParams and toString list them in the same order. Each method first asks
 * PatchProxy for a supported result.
 */
package com.dradenor.parent.common.net.model.v1;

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

import app.media.RatingBundleReader;

public class Toolcenterv2_searchbook_bookdetail implements Serializable {

	public String content = "";

	public boolean isEncrypted = false;

	/**
	 * Nested types are written with full qualification here, but inside this class simple names
	 * such as Decryptdata resolve to the same types, so either form can be used.
	 */
	public Toolcenterv2_searchbook_bookdetail.Decryptdata decryptdata = new Toolcenterv2_searchbook_bookdetail.Decryptdata();

	/**
	 * All of its fields have initializers, so a default instance holds empty strings, zero longs,
	 * empty lists and default nested objects rather than nulls.
	 */
	public static class Decryptdata implements Serializable {

		public long isOnline = 0;

		public long isExist = 0;

		/**
		 * 0非内部  1内部
		 */
		public long bookType = 0;

		public Toolcenterv2_searchbook_bookdetail.Decryptdata.InnerCase innerCase = new Toolcenterv2_searchbook_bookdetail.Decryptdata.InnerCase();

		public String bookId = "";

		public String name = "";

		public String subject = "";

		public long subjectId = 0;

		public String grade = "";

		public long gradeId = 0;

		public String term = "";

		public long termId = 0;

		public String version = "";

		public long year = 0;

		public String cover = "";
		public String coverOriginal = "";

		public String coverContent = "";

		public long doCount = 0;

		public String upUname = "";

		/**
		 * 答案数据
		 */
		public long hasAnswer = 0;

		public List<String> answers = new ArrayList<String>();

		public List<String> oriAnswers = new ArrayList<String>();

		/**
		 * 0:未收藏 1:已收藏
		 */
		public long isCollected = 0;

		public long collectTime = 0;

		public long isWinterHomework = 0;

		public String sid = "";

		/**
		 * 多版数据
		 */
		public Toolcenterv2_searchbook_bookdetail.Decryptdata.MultiVersionInfo multiVersionInfo = new Toolcenterv2_searchbook_bookdetail.Decryptdata.MultiVersionInfo();

		/**
		 * 答案列表
		 */
		public List<Toolcenterv2_searchbook_bookdetail.Decryptdata.AnswerListItem> answerList = new ArrayList<Toolcenterv2_searchbook_bookdetail.Decryptdata.AnswerListItem>();

		/**
		 * 目录是否有答案
		 */
		public long catalogHasAnswer = 0;

		/**
		 * 是否数字作业，0-不是，1-是
		 */
		public long isHomeworkDigital = 0;

		/**
		 * 目录
		 */
		public List<Toolcenterv2_searchbook_bookdetail.Decryptdata.CatalogItem> catalog = new ArrayList<Toolcenterv2_searchbook_bookdetail.Decryptdata.CatalogItem>();

		public Toolcenterv2_searchbook_bookdetail.Decryptdata.AnswerAnalysisInfo answerAnalysisInfo = new Toolcenterv2_searchbook_bookdetail.Decryptdata.AnswerAnalysisInfo();

		/**
		 * 是否有关联书籍，0-无，1-有
		 */
		public long hasRelatedBook = 0;

		/**
		 * children holds further CatalogItem objects, so the catalog is a tree of any depth. Code
		 * that walks it needs recursion or its own stack, and an item with an empty children list
		 * is a leaf.
		 */
		public static class CatalogItem implements Serializable {

			/**
			 * 大纲标题
			 */
			public String title = "";

			/**
			 * 页码
			 */
			public long index = 0;

			/**
			 * 是否有答案
			 */
			public long isAnswer = 0;

			/**
			 * 子目录
			 */
			public List<Toolcenterv2_searchbook_bookdetail.Decryptdata.CatalogItem> children = new ArrayList<Toolcenterv2_searchbook_bookdetail.Decryptdata.CatalogItem>();

		}

		public static class AnswerListItem implements Serializable {

			/**
			 * 图片链接
			 */
			public String origin = "";

			/**
			 * 缩略图
			 */
			public String thumbnail = "";

			public long w = 0;

			public long h = 0;

		}

		public static class AnswerAnalysisInfo implements Serializable {

			public int hasAnalysis = 0;

		}

		public static class InnerCase implements Serializable {

			public long isInner = 0;

			public String source = "";

			public String updateTime = "";

		}

		/**
		 * Wraps the list in its own object, so reaching an entry goes through
		 * multiVersionInfo.multiVersionList. Both start non-null and empty.
		 */
		public static class MultiVersionInfo implements Serializable {

			public List<Toolcenterv2_searchbook_bookdetail.Decryptdata.MultiVersionInfo.MultiVersionListItem> multiVersionList = new ArrayList<Toolcenterv2_searchbook_bookdetail.Decryptdata.MultiVersionInfo.MultiVersionListItem>();

			public static class MultiVersionListItem implements Serializable {

				public String bookId = "";

				public long isCurrent = 0;

				public String versionName = "";

				public String name = "";

				public String label = "";

			}

		}

	}

	/**
	 * 查题库详情页接口
	 */
	public static class Input extends InputBase {

		// brief 查题库详情页接口
		// uri /toolcenterv2/searchbook/bookdetail
		// method 1
		public static final String URL = "/toolcenterv2/searchbook/bookdetail";
		public static ChangeQuickRedirect changeQuickRedirect;
		/**
		 * The three request values are all Strings with no initializer, so they hold whatever
		 * buildInput was given, null included.
		 */
		public String bookId;
		public String grade;
		public String sdkVersion;

		/**
		 * Private. It sets this class, the URL, the pid "toolcenter" and method 1, then stores the
		 * three arguments unchecked.
		 */
		private Input(String bookId , String grade , String sdkVersion ) {
			__aClass = Toolcenterv2_searchbook_bookdetail.class;
			__url =  URL;
			__pid =  "toolcenter";
			__method = 1;
			this.bookId = bookId;
			this.grade = grade;
			this.sdkVersion = sdkVersion;
		}

		/**
		 * 获取请求参数
		 * @return 参数map
		 */
		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50503, new Class[0], Map.class);
			if (result.isSupported) {
				return (Map) result.result;
			} else {
				// Builds a new map per call with the three Strings unchanged. HashMap accepts null
				// values, so a null grade stays a null entry.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("bookId", bookId);
				map.put("grade", grade);
				map.put("sdkVersion", sdkVersion);
				return map;
			}
		}
		public static Input buildInput(String bookId , String grade , String sdkVersion ) {
			// Three String.class entries match the parameters in order. A new parameter has to be
			// added to both arrays and to the constructor call at the same position.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, grade, sdkVersion}, null, changeQuickRedirect, true, 50505, new Class[]{String.class, String.class, String.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			} else {
				return new Input(bookId, grade, sdkVersion);
			}
		}

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50504, new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			} else {
				// Keys follow the getParams order. bookId and grade are each appended by
				// PreferenceHelper.appendEncodedPart together with the next key, and sdkVersion, the last one, by
				// BuilderFinisher, which returns the string.
				StringBuilder path = new StringBuilder();
				// The keys live in these string literals, separate from the map keys in getParams,
				// so renaming a parameter means editing both places by hand.
				StringHelper.appendEncoded(__pid, "/toolcenterv2/searchbook/bookdetail?&bookId=", path);
				PreferenceHelper.appendEncodedPart(this.bookId, "&grade=", path);
				PreferenceHelper.appendEncodedPart(this.grade, "&sdkVersion=", path);
				return RatingBundleReader.appendConverted(this.sdkVersion, path);
			}
		}


	}




}
