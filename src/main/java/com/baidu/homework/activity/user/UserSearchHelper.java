/*
 * Groups shared search helpers: fixed integer-to-label tables, access to the search-record state
 * kept on the logged-in user's ask-VIP object, and a task that shows a login-restriction dialog.
 * The state is read and written through LoginManager, and isSearchRecordLimited derives its answer
 * from getSearchRecordState. The task reschedules itself through AsyncRunner until a live top
 * activity exists or its retries run out.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.android.volley.Request;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

/**
 *  实现Search搜索相关的一些公用方法
 *
 */
public class UserSearchHelper {
    /**
     * Shared by the static methods here; each of them first offers its call to PatchProxy and
     * returns the proxy result when one is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Subject codes 1 to 9; SparseArray.get returns null for any other code.
     */
    public static SparseArray<String> subjectNames = new SparseArray<String>() {{
        put(1, "语文");
        put(2, "数学");
        put(3, "英语");
        put(4, "物理");
        put(5, "化学");
        put(6, "生物");
        put(7, "政治");
        put(8, "历史");
        put(9, "地理");
    }};

    /**
     * Code 0 maps to an empty string, so a lecture with no type yields blank text rather than
     * null.
     */
    public static SparseArray<String> lectureTypeNames = new SparseArray<String>() {{
        put(0, "");
        put(1, "偷听");
        put(2, "精讲");
    }};

    /**
     * Uses the same keys 1 to 4 as labelColorNames, so a label's drawable and its color name are
     * looked up with one code.
     */
    public static SparseArray<Integer> labelDrawables = new SparseArray<Integer>() {{
        put(1, R.drawable.user_ask_record_label_blue);
        put(2, R.drawable.user_ask_record_label_red);
        put(3, R.drawable.user_ask_record_label_green);
        put(4, R.drawable.user_ask_record_label_yellow);
    }};

    public static SparseArray<String> labelColorNames = new SparseArray<String>() {{
        put(1, "蓝色");
        put(2, "红色");
        put(3, "绿色");
        put(4, "黄色");
    }};

    public static int getSearchRecordState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8941, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        UserInfo.Vip vip = LoginManager.getInstance().getAskVip();
        // Defaults to 0 when there is no VIP object or it has no search-record tag.
        int state = 0;
        if (vip != null && vip.searchRecordTag != null) {
            state = vip.searchRecordTag.state;
        }
        return state;
    }

    public static void setSearchRecordState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, null, changeQuickRedirect, true, 8942, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        UserInfo.Vip vip = LoginManager.getInstance().getAskVip();
        // Only updates an existing tag; nothing is created when it is missing, and the changed
        // object is stored back through setAskVip.
        if (vip != null && vip.searchRecordTag != null) {
            vip.searchRecordTag.state = state;
            LoginManager.getInstance().setAskVip(vip);
        }
    }

    public static boolean isSearchRecordLimited() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8943, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int state = getSearchRecordState();
        // Only states 1 and 2 count as limited; 0, the default, and any other value such as 3
        // return false.
        return state == 1 || state == 2;
    }

    public static Request<?> fetchUserInfo(Context context, NetRequest.ResponseListener<UserInfo> responseListener, NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, responseListener, errorListener}, null, changeQuickRedirect, true, 8944, new Class[]{Context.class, NetRequest.ResponseListener.class, NetRequest.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Returns the request so the caller can keep a handle on it.
        return LoginManager.getInstance().fetchUserInfo(context, responseListener, errorListener);
    }

    /**
     * Shows the login-restriction dialog on the current top activity when run.
     */
    public static class LoginRestrictionTask extends Task {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Counts reschedules for this instance and is never reset.
         */
        private int retryCount = 0;

        @Override
        public void work() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8945, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Activity activity = BaseApplication.getTopActivity();
            // A finishing activity is treated like a missing one, since the dialog needs a live
            // window.
            if (activity == null || activity.isFinishing()) {
                // Retry a limited number of times while no usable activity is available
                if (this.retryCount < 4) {
                    this.retryCount++;
                    // Runs at most five times: the first attempt plus 4 reschedules, each with a
                    // delay of 300. Once retryCount reaches 4, the task stops rescheduling and
                    // shows the dialog only if an activity is available.
                    AsyncRunner.execute(this, 300);
                }
                return;
            }
            new DialogUtils().showDialog(activity, "登录限制", "", "知道了", null,
                    "发现账号异常，被强制退出登录，有问题请联系客服：0123456789");
        }
    }
}
