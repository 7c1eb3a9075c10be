/*
 * Describes the "/composition/compcircle/compcirclesubmissioncheck" request, which takes no
 * parameters, and its reply of a submission count plus a url. buildInput creates an Input whose
 * private constructor fixes the path, __pid and __method. toString gets its text from
 * UrlIntentHelper.b, and getParams returns an empty map. Each Input method returns the PatchProxy
 * answer instead of its own body whenever isSupported is set.
 */
package com.baidu.homework.common.net.model.v1;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 作文圈查询用户投稿数量?RQ项目
 */
public class Compcirclesubmissionchecknew implements Serializable {

	/**
	 * Both fields default to 0 and an empty string on an instance that has not been filled.
	 */
	public int submissionNum = 0; // 当天投稿数量
	public String url = ""; // 提示跳转url





	/**
	 * 作文圈查询用户投稿数量?RQ项目
	 */

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;



		/**
		 * 作文圈查询用户投稿数量?RQ项目
		 */
		private Input() {
			__aClass=Compcirclesubmissionchecknew.class;
			// The path ends in "compcirclesubmissioncheck" without the "new" that appears in the
			// class name. toString uses the same literal, so keep the two in step.
			__url="/composition/compcircle/compcirclesubmissioncheck";
			__pid="apiugc";
			__method=1;
		}





		/**
		 * 作文圈查询用户投稿数量?RQ项目
		 */

		public static Input buildInput() {
			// The method has no arguments, so both arrays are empty. A supported result is cast to
			// Input; otherwise a plain new Input is returned.
			PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17935,
					new Class[0], Input.class);
			if (result.isSupported) {
				return (Input) result.result;
			}
			return new Input();
		}




		/**
		 * 作文圈查询用户投稿数量?RQ项目
		 */

		@Override
		public String toString() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17934,
					new Class[0], String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
						StringBuilder builder = new StringBuilder();
			// UrlIntentHelper.b receives __pid, a path ending at "?" with no keys after it, and
			// the empty builder; its return value is the result.
			return UrlIntentHelper.b(__pid, "/composition/compcircle/compcirclesubmissioncheck?", builder);
		}

		/**
		 * 作文圈查询用户投稿数量?RQ项目
		 */

		@Override
		public Map<String, Object> getParams() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17933,
					new Class[0], Map.class);
			if (result.isSupported) {
				return (Map<String, Object>) result.result;
			}
			// The map is empty because this request carries no parameters, and a new one is built
			// on each call.
			HashMap<String, Object> map = new HashMap<String, Object>();

			return map;
		}


	}

	public Compcirclesubmissionchecknew() {
	}
}
