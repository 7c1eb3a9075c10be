/*
 * Fetches the chapters of a book and models them as a three-level tree. Each chapter holds
 * subsections, and each subsection holds an example image object with width, height, scale and
 * url. A subsection also carries example text, a question total, the last practice time in
 * milliseconds and a list of tags. Input carries bookId and moduleId and sets the path and pid in
 * its private constructor. getParams exposes the two values as a two-entry map, and toString
 * writes them as a query string with bookId first and moduleId last.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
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
 * 章节列表获取
 **/
public class OralarithmeticChapters implements Serializable {

	/**
	 * 根据书籍ID获取下面的章节列表
	 **/
	public List<ChaptersItem> chapters = new ArrayList<ChaptersItem>();
 

	/**
	 * 根据书籍ID获取下面的章节列表
	 **/
	public static class ChaptersItem implements Serializable {

		/**
		 * 章节ID
		 **/
		public  String chapterId = "";
	 
		/**
		 * 章节名称
		 **/
		public  String chapterName = "";
	 
		/**
		 * 小节列表
		 **/
		public List<SubSectionsItem> subSections = new ArrayList<SubSectionsItem>();
	
		/**
		 * 小节列表
		 **/
		public static class SubSectionsItem implements Serializable {

			/**
			 * 小节ID
			 **/
			public  String sectionId = "";
		 
			/**
			 * 小节名字
			 **/
			public  String sectionName = "";
		 
			/**
			 * 示例图
			 **/
			public ExampleImage exampleImage = new ExampleImage();

			/**
			 * 示例图
			 **/
			public static class ExampleImage implements Serializable {

				/**
				 * 宽度
				 **/
				public  long width = 0;
				/**
				 * 高度
				 **/
				public  long height = 0;
				/**
				 * 比例
				 **/
				public  long scale = 0;

				/**
				 * url
				 **/
				public  String url = "";

			}

			/**
			 * 示例文本
			 **/
			public  String exampleStr = "";
		 
			/**
			 * 题目总量
			 **/
			public  long questionAmount = 0;
		 
			/**
			 * 上一次练习毫秒数（时间戳）
			 **/
			public  long lastExersice = 0;
		 
			/**
			 * 标签列表
			 **/
			public List<String> tags = new ArrayList<String>();
	
		}
	}

	public static class Input extends InputBase {


        public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * 书本ID
		 **/
		public String bookId;

		/**
		 * 模块ID
		 **/
		public String moduleId;


		/**
		 * Only buildInput reaches this constructor. It binds the request to the chapters reply
		 * type before storing the two ids.
		 */
		private Input(String bookId, String moduleId) {			

			__aClass = OralarithmeticChapters.class;
			__url = "/practice/oralarithmetic/chapters";
			__pid = "apiprac";
			__method = 0;

			this.bookId = bookId;
			this.moduleId = moduleId;
		}

		/**
		 * 构造Input类对象的方法
		 * @param bookId 书本ID
		 * @param moduleId 模块ID
		 */
		public static Input buildInput(String bookId, String moduleId) {
            // When a patch supports this call, its result replaces the new Input built below.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bookId,moduleId}, null, changeQuickRedirect, true, 18212, new Class[]{String.class,String.class}, Input.class);
			if (proxyResult.isSupported) {
				return (Input) proxyResult.result;
			}			
			return new Input(bookId, moduleId);
		}

		/**
		 * @return 构造HTTP GET查询字符串和POST表单字符串
		 */
		@Override
		public Map<String,Object> getParams() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18210, new Class[0], Map.class);
			if (proxyResult.isSupported) {
				return (Map<String,Object>) proxyResult.result;
			}
			
			Map<String,Object> data = new HashMap<String,Object>();
		
			// Both ids are stored under keys that match their field names, and null ids become
			// null values.
			data.put("bookId",bookId);
			
			data.put("moduleId",moduleId);
			
			return data;
		}
	
		@Override
		public String toString() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18211, new Class[0], String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}			
			StringBuilder sb =new StringBuilder();
			
			// The path literal ends at the bookId key. The next call is handed bookId together
			// with the moduleId key prefix, so the two ids follow in that order.
			StringHelper.appendEncoded(__pid, "/practice/oralarithmetic/chapters?&bookId=", sb);			

            PreferenceHelper.appendEncodedPart(bookId, "&moduleId=", sb);

            // moduleId is the final value, so appendConverted gets it along with the builder and
            // returns the whole string.
            return RatingBundleReader.appendConverted(moduleId, sb);
		}
	}
}
