/*
 * Describes one request to "/composition/follow/compositionfollow" that either collects or
 * un-collects an article depending on type, with a reply that carries only a status int. Input
 * holds id, category, type, cuid and clickParamsPackage, and is built only through buildInput.
 * toString strings them together through two PreferenceHelper calls and a final
 * RatingBundleReader.appendConverted. getParams returns the same five values, and every Input
 * method defers to PatchProxy whenever isSupported is set.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.media.RatingBundleReader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 收藏&取消收藏作文圈&大语文&个人界面&编辑器文章RQ
 */
public class CompositionFollow implements Serializable {

	/**
	 * status defaults to 0 on an instance that has not been filled.
	 */
	public int status = 0; // status 0表示取消收藏成功，1表示收藏成功...





	/**
	 * 收藏&取消收藏作文圈&大语文&个人界面&编辑器文章RQ
	 */

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;



		/**
		 * 收藏&取消收藏作文圈&大语文&个人界面&编辑器文章RQ
		 */
		private Input(String id, int category, int type, String cuid, String clickParamsPackage) {
			// The private constructor fixes the path, __pid "apiugc" and __method, and ties
			// __aClass to the outer class for every instance.
			__aClass=CompositionFollow.class;
			__url="/composition/follow/compositionfollow";
			__pid="apiugc";
			__method=1;
			this.id = id;
			this.category = category;
			this.type = type;
			this.cuid = cuid;
			this.clickParamsPackage = clickParamsPackage;
		}



		public String id = ""; // 稿子id
		public int category = 0; // 稿子所属品类
		public int type = 0; // 类型0：取消收藏，1：收藏
		public String cuid = ""; // cuid
		/**
		 * This field is a String even though its comment lists numeric positions, so the values
		 * are passed as text such as "1".
		 */
		public String clickParamsPackage = ""; // 点击位置：1自己主页，2关注主页


		/**
		 * 收藏&取消收藏作文圈&大语文&个人界面&编辑器文章RQ
		 */

		public static Input buildInput(String id, int category, int type, String cuid, String clickParamsPackage
												) {
			// The five arguments are boxed in declaration order. The Class array must read String,
			// int, int, String, String to match the signature.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{id, category, type, cuid, clickParamsPackage},
					null, changeQuickRedirect, true, 17941,
					new Class[]{String.class, int.class, int.class, String.class, String.class}, Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input(id, category, type, cuid, clickParamsPackage
																				);
		}




		/**
		 * 收藏&取消收藏作文圈&大语文&个人界面&编辑器文章RQ
		 */

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17940,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
						StringBuilder builder = new StringBuilder();
			// Each PreferenceHelper call takes a string value plus the next key, so id is followed
			// by "&category=" and cuid by "&clickParamsPackage=". The ints category and type are
			// appended directly, and appendConverted writes clickParamsPackage and returns the
			// whole string.
			StringHelper.appendEncoded(__pid, "/composition/follow/compositionfollow?&id=", builder);
					PreferenceHelper.appendEncodedPart(id, "&category=", builder);
						builder.append(category);
			builder.append("&type=");
						builder.append(type);
			builder.append("&cuid=");
					PreferenceHelper.appendEncodedPart(cuid, "&clickParamsPackage=", builder);
			return RatingBundleReader.appendConverted(clickParamsPackage, builder);
		}

		/**
		 * 收藏&取消收藏作文圈&大语文&个人界面&编辑器文章RQ
		 */

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17939,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map<String, Object>) result.result;
			}
			// The map uses the keys from toString. category and type are boxed as Integer values,
			// and the three strings are stored as given.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("id", id);
			map.put("category", category);
			map.put("type", type);
			map.put("cuid", cuid);
			map.put("clickParamsPackage", clickParamsPackage);
			return map;
		}

															}

	public CompositionFollow() {
	}
}
