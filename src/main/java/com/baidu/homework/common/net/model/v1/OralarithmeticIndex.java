/*
 * Loads the home page data for practice. The reply gives the user's selected book, with its
 * semester and version names, and a list of modules. Each module carries an id, name, numeric
 * type, icon, fold flag, selected-section data and a jump url. Input carries vc, os, bookId and
 * gradeId, fixes the path and pid in a private constructor, and offers the four values as a map
 * through getParams or as a query string through toString.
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
 * 口算首页接口
 **/
public class OralarithmeticIndex implements Serializable {

	/**
	 * 用户选择的书本
	 **/
	public UserSelectedBook userSelectedBook = new UserSelectedBook();
 
	/**
	 * 模块列表
	 **/
	public List<ModulesItem> modules = new ArrayList<ModulesItem>();
	/**
	 * 模块列表
	 **/
	public static class ModulesItem implements Serializable {

		/**
		 * 模块ID
		 **/
		public  String moduleId = "";
	 
		/**
		 * 模块名字
		 **/
		public  String moduleName = "";
	 
		/**
		 * 模块类型
		 **/
		public  long moduleType = 0;
	 
		/**
		 * icon: 卡片的icon图片
		 **/
		public  String icon = "";
	 
		/**
		 * fold: 0: 默认展开, 1: 默认折叠
		 **/
		public  long fold = 0;
	 
		/**
		 * sectionInfo: 分章节模块中的选中节数据
		 **/
		public SectionInfo sectionInfo = new SectionInfo();

		/**
		 * sectionInfo: 分章节模块中的选中节数据
		 **/
		public static class SectionInfo implements Serializable {

			/**
			 * 小节ID
			 **/
			public  String sectionId = "";
		 
			/**
			 * 小节名字
			 **/
			public  String sectionName = "";
		
		}
		
		/**
		 * 功能跳转链接, 为空显示非功能模块
		 **/
		public  String url = "";
	
	}
	
	/**
	 * 用户选择的书本
	 **/
	public static class UserSelectedBook implements Serializable {

		/**
		 * 书本ID
		 **/
		public  String bookId = "";
	 
		/**
		 * 书本名字
		 **/
		public  String bookName = "";
	 
		/**
		 * 学期id
		 **/
		public  String semesterId = "";
	 
		/**
		 * 学期name
		 **/
		public  String semesterName = "";
	 
		/**
		 * 版本名字
		 **/
		public  String formatName = "";
	
	}

	public static class Input extends InputBase {


        public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * 当前版本号
		 **/
		public String vc;

		/**
		 * 操作系统
		 **/
		public String os;

		/**
		 * 题本ID
		 **/
		public String bookId;

		/**
		 * 年级ID
		 **/
		public String gradeId;


		/**
		 * The private constructor makes buildInput the only way in. The route fields are set
		 * first, then the four values are stored as given, with no checks.
		 */
		private Input(String vc, String os, String bookId, String gradeId) {			

			__aClass = OralarithmeticIndex.class;
			__url = "/practice/oralarithmetic/index";
			__pid = "apiprac";
			__method = 0;

			this.vc = vc;
			this.os = os;
			this.bookId = bookId;
			this.gradeId = gradeId;
		}

		/**
		 * 构造Input类对象的方法
		 * @param vc 当前版本号
		 * @param os 操作系统
		 * @param bookId 题本ID
		 * @param gradeId 年级ID
		 */
		public static Input buildInput(String vc, String os, String bookId, String gradeId) {
            // A patch may supply the Input for these four arguments. Otherwise the constructor
            // runs with them unchanged.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{vc,os,bookId,gradeId}, null, changeQuickRedirect, true, 18215, new Class[]{String.class,String.class,String.class,String.class}, Input.class);
			if (proxyResult.isSupported) {
				return (Input) proxyResult.result;
			}			
			return new Input(vc, os, bookId, gradeId);
		}

		/**
		 * @return 构造HTTP GET查询字符串和POST表单字符串
		 */
		@Override
		public Map<String,Object> getParams() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18213, new Class[0], Map.class);
			if (proxyResult.isSupported) {
				return (Map<String,Object>) proxyResult.result;
			}
			
			Map<String,Object> data = new HashMap<String,Object>();
		
			// The four keys match the field names, so a caller reading the map sees vc, os, bookId
			// and gradeId as they were set, including nulls.
			data.put("vc",vc);
			
			data.put("os",os);
			
			data.put("bookId",bookId);
			
			data.put("gradeId",gradeId);
			
			return data;
		}
	
		@Override
		public String toString() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18214, new Class[0], String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}			
			StringBuilder sb =new StringBuilder();
			
			// The literal ends at the vc key, so vc is the first value written after the path.
			StringHelper.appendEncoded(__pid, "/practice/oralarithmetic/index?&vc=", sb);			

            // Each helper call takes a value and then the prefix of the next key: vc before os, os
            // before bookId, bookId before gradeId.
            PreferenceHelper.appendEncodedPart(vc, "&os=", sb);

            PreferenceHelper.appendEncodedPart(os, "&bookId=", sb);

            PreferenceHelper.appendEncodedPart(bookId, "&gradeId=", sb);

            // gradeId closes the query, and appendConverted returns the full string.
            return RatingBundleReader.appendConverted(gradeId, sb);
		}
	}
}
