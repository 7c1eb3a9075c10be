/*
 * Holds a static table of subject names and a user-info request helper that hands the request to
 * LoginManager. The nested ForcedLogoutChecker task shows a forced-logout dialog on the top
 * activity. If no usable activity exists yet, it reposts itself after 300 ms, up to four times.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.android.volley.Request;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;
import stats.LoginManager;
import ui.ToastUtil;

public final class UserInfoRequests {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Keys 1 to 9 map subject ids to subject names, and SparseArray.get returns null for any other
	 * id.
	 */
	public static final SparseArray<String> SUBJECT_NAMES;

	static {
		SparseArray<String> subjectNames = new SparseArray<>();
		subjectNames.put(1, "语文");
		subjectNames.put(2, "数学");
		subjectNames.put(3, "英语");
		subjectNames.put(4, "物理");
		subjectNames.put(5, "化学");
		subjectNames.put(6, "生物");
		subjectNames.put(7, "政治");
		subjectNames.put(8, "历史");
		subjectNames.put(9, "地理");
		SUBJECT_NAMES = subjectNames;
		SparseArray<String> lessonTypeNames = new SparseArray<>();
		lessonTypeNames.put(0, "");
		lessonTypeNames.put(1, "偷听");
		lessonTypeNames.put(2, "精讲");
		SparseArray<Integer> colorResIds = new SparseArray<>();
		colorResIds.put(1, 2131234469);
		colorResIds.put(2, 2131234471);
		colorResIds.put(3, 2131234470);
		colorResIds.put(4, 2131234472);
		SparseArray<String> colorNames = new SparseArray<>();
		colorNames.put(1, "蓝色");
		colorNames.put(2, "红色");
		colorNames.put(3, "绿色");
		colorNames.put(4, "黄色");
	}

	public static Request<?> requestUserInfo(Context context, NetRequest.ResponseListener<UserInfo> responseListener, NetRequest.ErrorListener errorListener) {
		// A static patch (null receiver, static flag true) can supply the Request in place of
		// LoginManager.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, responseListener, errorListener}, null, changeQuickRedirect, true, 11084, new Class[]{Context.class, NetRequest.ResponseListener.class, NetRequest.ErrorListener.class}, Request.class);
		if (result.isSupported) {
			return (Request) result.result;
		}
		return LoginManager.getInstance().fetchUserInfo(context, responseListener, errorListener);
	}

	public static final class ForcedLogoutChecker extends Task {
		public static ChangeQuickRedirect changeQuickRedirect;
		/**
		 * Counts reposts from 0, so the task runs at most five times: once plus four retries, with
		 * 1200 ms of delay in total.
		 */
		public int retryCount;

		@Override // id.Task
		public final void work() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11085, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			Activity topActivity = BaseApplication.getTopActivity();
			// There must be an activity that is not finishing to host the dialog; otherwise the
			// task waits and tries again.
			if (topActivity != null && !topActivity.isFinishing()) {
				new ToastUtil().showDialog(topActivity, "登录限制", "", "知道了", null, "发现账号异常，被强制退出登录，有问题请联系客服：4000000000");
				return;
			}
			// After the fourth retry the task stops and no dialog is shown.
			if (this.retryCount < 4) {
				this.retryCount++;
				TaskExecutor.postDelayed(this, 300);
			}
		}
	}
}
