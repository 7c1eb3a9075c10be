/*
 * Describes the "/composition/compcircle/compcirclebannerinfo" request, whose reply is split into
 * five sections: review group, banner, home page, literature and magazine. Each section has its
 * own small nested class of strings and int flags. Input carries only grade. buildInput is the
 * only way to create an Input, toString writes grade as the single query key, and getParams puts
 * it in a one-entry map. Each Input method returns the PatchProxy answer instead whenever
 * isSupported is set.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取banner?RQ项目
 */
public class Compcirclebannerinfo implements Serializable {

	/**
	 * Every section is created up front, so reading a field such as banner.url never meets a null
	 * section on an unfilled instance.
	 */
	public ReviewGroup reviewGroup = new ReviewGroup(); // 自己的评语组消息
	public Banner banner = new Banner(); // banner
	public HomePage homePage = new HomePage(); // 自己的首页消息
	public Literature literature = new Literature(); //  文学社消息
	public Magazine magazine = new Magazine(); // 投稿消息

	/**
	 * 获取banner?RQ项目
	 */

	public static class Magazine implements Serializable {


		public Magazine() {
		}

		public String url = "";
		/**
		 * msg and isShow are plain ints that default to 0.
		 */
		public int msg = 0;
		public int isShow = 0;
		public String showName = "";
	}



	/**
	 * 获取banner?RQ项目
	 */

	public static class Banner implements Serializable {


		public Banner() {
		}

		public int isShowBanner = 0; //  是否展示banner，0.不展示，1.展示
		public String title = "";
		public String figure = ""; //  图片地址
		public String url = ""; //  url 地址
	}



	/**
	 * 获取banner?RQ项目
	 */

	public static class Literature implements Serializable {


		public Literature() {
		}

		public String url = ""; //  文学社消息地址
	}



	/**
	 * 获取banner?RQ项目
	 */

	public static class HomePage implements Serializable {


		public HomePage() {
		}

		public String url = ""; //  跳转地址
		public int msg = 0; // 自己的首页消息0：无小红点  1：有小红点
	}



	/**
	 * 获取banner?RQ项目
	 */

	public static class ReviewGroup implements Serializable {


		public ReviewGroup() {
		}

		public int isLogin = 0; // 0：未登录  1：已登录
		public int reviewLevel = 0; // 0：无名小卒 1：见习录取老师  2：评语男神/女神  3：评语大牛 4：评语大神 5：评语导师
		public String reviewUrl = ""; // 跳转地址
		public int msg = 0; // 消息角标
	}



	/**
	 * 获取banner?RQ项目
	 */

	public static class Input extends InputBase {

		/**
		 * This static field is shared by all Input instances and passed to PatchProxy.proxy before
		 * each method body.
		 */
		public static ChangeQuickRedirect changeQuickRedirect;



		/**
		 * 获取banner?RQ项目
		 */
		private Input(int grade) {
			// The private constructor fixes the endpoint path, __pid "apiugc" and __method for
			// every instance. toString repeats the same path literal.
			__aClass=Compcirclebannerinfo.class;
			__url="/composition/compcircle/compcirclebannerinfo";
			__pid="apiugc";
			__method=1;
			this.grade = grade;
		}



		/**
		 * No check is made on this value, so any int given to buildInput is sent unchanged.
		 */
		public int grade = 0; // 年级 2小学 1初中 3高中


		/**
		 * 获取banner?RQ项目
		 */

		public static Input buildInput(int grade
													) {
			// The single int is boxed and declared as int.class. A supported result is cast to
			// Input; otherwise the private constructor runs.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{grade}, null, changeQuickRedirect, true,
					17929, new Class[]{int.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(grade
																		);
		}




		/**
		 * 获取banner?RQ项目
		 */

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17928,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
						StringBuilder builder = new StringBuilder();
			// For example, grade 2 gives "/composition/compcircle/compcirclebannerinfo?&grade=2"
			// after the __pid part.
			StringHelper.appendEncoded(__pid, "/composition/compcircle/compcirclebannerinfo?&grade=", builder);
						builder.append(grade);
			return builder.toString();
		}

		/**
		 * 获取banner?RQ项目
		 */

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17927,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map<String, Object>) result.result;
			}
			// The map holds one entry, grade, boxed as an Integer, and a new map is built on each
			// call.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("grade", grade);
			return map;
		}

																	}

	public Compcirclebannerinfo() {
	}
}
