/*
 * Opens the personal profile page in a full-screen web activity, with no native title bar, for the
 * uid the page sends.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ZybUrl;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人名片
 */
public class UserCardAction extends WebAction {

    private String PAGE_INDEX = "uid";

    @Override
    public void onAction(Activity act, JSONObject object, HybridWebView.JsCallback returnCallback) throws JSONException {
        try {
            // When the uid key is absent, optLong returns the logged-in user's id, so an empty
            // object opens the current user's own profile.
            long uid = object.optLong(PAGE_INDEX, LoginManager.getInstance().getUid());
            act.startActivity(ZybWebActivity.createIntent(act, ZybUrl.ZYB_USER_PERSONAL.getUrl() + "?ZybScreenFull=1&hideNativeTitleBar=1" + "&uid=" + uid));
        } catch (Exception e) {
            // A failure while building or starting the intent is only printed, and the page gets
            // no reply either way.
            e.printStackTrace();
        }
    }

}
