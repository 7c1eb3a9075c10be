/*
 * Lets a web page open the school chooser and receive the school now set on the logged-in user.
 * onAction saves the page callback and starts UserSchoolChooseActivity for a result. On the
 * matching request code, onActivityResult reads the user from LoginManager and replies with
 * schoolCid and schoolName. The single mCallback field means a newer request replaces an older
 * callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.user.UserSchoolChooseActivity;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import stats.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "jumpSelectSchoolPage")
public class JumpSelectSchoolPageAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int REQ_SCHOOL= WebAction.generateRequestCode();
    private HybridWebView.JsCallback mCallback;
    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 14030, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // The callback is stored before the chooser starts, so it is already set when the result
        // is delivered.
        mCallback = returnCallback;
        activity.startActivityForResult(UserSchoolChooseActivity.createIntent(activity),REQ_SCHOOL);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14031, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // Any resultCode is accepted, and the returned Intent is ignored; the reply reflects the
        // user record as it stands after the chooser closes.
        if (requestCode == REQ_SCHOOL && mCallback != null){
            JSONObject output = new JSONObject();
            User user = LoginManager.getInstance().getUser();
            // With no logged-in user the page still gets a reply, as an empty JSON object.
            if (user != null) {
                try {
                    output.put("schoolCid",user.schoolCid);
                    output.put("schoolName",user.schoolName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mCallback.call(output);
        }
    }
}
