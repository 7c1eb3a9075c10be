/*
 * Requests the list of practice books for a grade and models the reply. The reply pairs a bookList
 * with the user's selected book and version. Each bookList entry is a version that holds its
 * books, and each book carries its grade and semester ids and names. Input takes a single gradeId,
 * fixes the path and pid in its private constructor, and exposes the value both as a one-entry map
 * and as a query string.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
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
 * 口算题本列表获取
 **/
public class OralarithmeticBookselector implements Serializable {

	/**
	 * 书本列表
	 **/
	public List<BookListItem> bookList = new ArrayList<BookListItem>();
 
	/**
	 * 用户选择的版本以及年级信息
	 **/
	public UserSelectedBook userSelectedBook = new UserSelectedBook();

	/**
	 * 用户选择的版本以及年级信息
	 **/
	public static class UserSelectedBook implements Serializable {

		/**
		 * 书本id
		 **/
		public  String bookId = "";
	 
		/**
		 * 版本id
		 **/
		public  String versionId = "";
	
	}
	
	/**
	 * 书本列表
	 **/
	public static class BookListItem implements Serializable {

		/**
		 * 版本id
		 **/
		public  String versionId = "";
	 
		/**
		 * 版本名称
		 **/
		public  String versionName = "";
	 
		/**
		 * 书本列表内容
		 **/
		public List<BookItemsItem> bookItems = new ArrayList<BookItemsItem>();
	
		/**
		 * 书本列表内容
		 **/
		public static class BookItemsItem implements Serializable {

			/**
			 * 题本id
			 **/
			public  String bookId = "";
		 
			/**
			 * 题本名称
			 **/
			public  String bookName = "";
		 
			/**
			 * 年级id
			 **/
			public  String gradeId = "";
		 
			/**
			 * 年级名称
			 **/
			public  String gradeName = "";
		 
			/**
			 * 学期Id
			 **/
			public  String semesterId = "";
		 
			/**
			 * 学期名称
			 **/
			public  String semesterName = "";
		
		}
	}

	public static class Input extends InputBase {


        public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * 年级id
		 **/
		public String gradeId;


		/**
		 * The constructor is private, so code outside Input must call buildInput. The inherited
		 * route fields are set here once per instance.
		 */
		private Input(String gradeId) {			

			__aClass = OralarithmeticBookselector.class;
			__url = "/practice/oralarithmetic/bookselector";
			__pid = "apiprac";
			__method = 0;

			this.gradeId = gradeId;
		}

		/**
		 * 构造Input类对象的方法
		 * @param gradeId 年级id
		 */
		public static Input buildInput(String gradeId) {
            // A patched buildInput may return its own Input. Otherwise a plain Input is made from
            // gradeId.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gradeId}, null, changeQuickRedirect, true, 18209, new Class[]{String.class}, Input.class);
			if (proxyResult.isSupported) {
				return (Input) proxyResult.result;
			}			
			return new Input(gradeId);
		}

		/**
		 * @return 构造HTTP GET查询字符串和POST表单字符串
		 */
		@Override
		public Map<String,Object> getParams() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18207, new Class[0], Map.class);
			if (proxyResult.isSupported) {
				return (Map<String,Object>) proxyResult.result;
			}
			
			Map<String,Object> data = new HashMap<String,Object>();
		
			// gradeId is the only parameter, and a null gradeId is kept as a null map value rather
			// than being dropped.
			data.put("gradeId",gradeId);
			
			return data;
		}
	
		@Override
		public String toString() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18208, new Class[0], String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}			
			StringBuilder sb =new StringBuilder();
			
			// The path literal already ends with the gradeId key, so only the value is left to add
			// after this call.
			StringHelper.appendEncoded(__pid, "/practice/oralarithmetic/bookselector?&gradeId=", sb);			

            // With a single value, appendConverted writes gradeId and returns the whole string, shaped
            // like <pid part>/practice/oralarithmetic/bookselector?&gradeId=<gradeId>.
            return RatingBundleReader.appendConverted(gradeId, sb);
		}
	}
}
