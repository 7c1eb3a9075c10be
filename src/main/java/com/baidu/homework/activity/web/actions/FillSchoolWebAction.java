/*
 * Lets the page ask the user for a school. onAction opens the school chooser with request code
 * 2000. When that code comes back, onActivityResult pushes the logged-in user's school name into
 * the page by calling window.setSchool. The two halves are tied only by the shared code 2000, so
 * changing it in one place breaks the round trip.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.user.UserSchoolChooseActivity;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.LoginManager;

import org.json.JSONObject;

/**
 * 学校选择界面事件
 */
@Deprecated
public class FillSchoolWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13898, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.startActivityForResult(UserSchoolChooseActivity.createIntent(activity), 2000);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView hybridWebView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, hybridWebView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13899, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // resultCode is not checked, so a cancelled chooser still pushes whatever school name the
        // user record already holds. Nothing is sent when there is no user or no school name.
        if (requestCode == 2000) {
            User user = LoginManager.getInstance().getUser();
            if (user != null && user.schoolName != null) {
                // quote() yields a safely escaped JavaScript string literal
                hybridWebView.loadUrl("javascript:window.setSchool(" + JSONObject.quote(user.schoolName) + ");void(0);");
            }
        }
    }
}
