/*
 * Saves the user's chosen book. Input sends the book id, version name, grade id and name, and
 * semester id and name, and the reply holds a single numeric state that starts at 0. As in the
 * other requests, buildInput is the only constructor path, and getParams and toString expose the
 * same six values, the first as a map and the second as a query string in a fixed order.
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
import java.util.HashMap;
import java.util.Map;

/**
 * 设置题本
 **/
public class OralarithmeticSetbook implements Serializable {

	/**
	 * 状态码
	 **/
	public  long state = 0;
 
	public static class Input extends InputBase {


        public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * 书本id
		 **/
		public String bookId;

		/**
		 * 版本名称
		 **/
		public String versionName;

		/**
		 * 年级id
		 **/
		public String gradeId;

		/**
		 * 年级名称
		 **/
		public String gradeName;

		/**
		 * 学期Id
		 **/
		public String semesterId;

		/**
		 * 学期名称
		 **/
		public String semesterName;


		private Input(String bookId, String versionName, String gradeId, String gradeName, String semesterId, String semesterName) {			

			__aClass = OralarithmeticSetbook.class;
			__url = "/practice/oralarithmetic/setbook";
			__pid = "apiprac";
			// __method is 1 here, as in the registration request, while the bookselector, chapters
			// and index requests in this package set 0.
			__method = 1;

			this.bookId = bookId;
			this.versionName = versionName;
			this.gradeId = gradeId;
			this.gradeName = gradeName;
			this.semesterId = semesterId;
			this.semesterName = semesterName;
		}

		/**
		 * 构造Input类对象的方法
		 * @param bookId 书本id
		 * @param versionName 版本名称
		 * @param gradeId 年级id
		 * @param gradeName 年级名称
		 * @param semesterId 学期Id
		 * @param semesterName 学期名称
		 */
		public static Input buildInput(String bookId, String versionName, String gradeId, String gradeName, String semesterId, String semesterName) {
            // If a patch handles the six arguments, its Input is returned. Otherwise the private
            // constructor stores them in the same order.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bookId,versionName,gradeId,gradeName,semesterId,semesterName}, null, changeQuickRedirect, true, 18218, new Class[]{String.class,String.class,String.class,String.class,String.class,String.class}, Input.class);
			if (proxyResult.isSupported) {
				return (Input) proxyResult.result;
			}			
			return new Input(bookId, versionName, gradeId, gradeName, semesterId, semesterName);
		}

		/**
		 * @return 构造HTTP GET查询字符串和POST表单字符串
		 */
		@Override
		public Map<String,Object> getParams() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18216, new Class[0], Map.class);
			if (proxyResult.isSupported) {
				return (Map<String,Object>) proxyResult.result;
			}
			
			Map<String,Object> data = new HashMap<String,Object>();
		
			// Six keys go into the map, each named after its field. Names travel alongside ids, so
			// the map carries both versionName and gradeName, not just the ids.
			data.put("bookId",bookId);
			
			data.put("versionName",versionName);
			
			data.put("gradeId",gradeId);
			
			data.put("gradeName",gradeName);
			
			data.put("semesterId",semesterId);
			
			data.put("semesterName",semesterName);
			
			return data;
		}
	
		@Override
		public String toString() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18217, new Class[0], String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}			
			StringBuilder sb =new StringBuilder();
			
			// The path literal ends at the bookId key. Each following call adds one value and the
			// next key prefix, in the order bookId, versionName, gradeId, gradeName, semesterId.
			StringHelper.appendEncoded(__pid, "/practice/oralarithmetic/setbook?&bookId=", sb);			

            PreferenceHelper.appendEncodedPart(bookId, "&versionName=", sb);

            PreferenceHelper.appendEncodedPart(versionName, "&gradeId=", sb);

            PreferenceHelper.appendEncodedPart(gradeId, "&gradeName=", sb);

            PreferenceHelper.appendEncodedPart(gradeName, "&semesterId=", sb);

            PreferenceHelper.appendEncodedPart(semesterId, "&semesterName=", sb);

            // semesterName is the last value, and appendConverted returns the completed string.
            return RatingBundleReader.appendConverted(semesterName, sb);
		}
	}
}
