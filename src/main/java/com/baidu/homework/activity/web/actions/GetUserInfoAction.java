/*
 * Builds a JSON snapshot of the current user's profile and sends it back to the page in one call.
 * onAction reads LoginManager and fills only a few fields when logged out. When logged in with a
 * User record, it adds identity, school, grade, phone binding, avatar and a masked phone number.
 * getIdentityName turns the numeric identity into a string resource, and invalidPhone checks the
 * phone against the 11-digit pattern before it is masked. Enrollment year and education system are
 * added in every case.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.activity.user.UserCommon;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.R;
import com.dradenor.parent.activity.practice.PracticePreference;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.usergrade.GradeCatalog;
import stats.LoginManager;

public class GetUserInfoAction extends WebAction {
    /**
     * Patch redirect passed to every PatchProxy.proxy call in this class; when a patch reports
     * isSupported, the patched result is used and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * JSON key for the phone number with its middle digits hidden; it is always written, as an
     * empty string when there is no phone number or the number fails the pattern.
     */
    private static final String MASK_PHONE = "maskPhone";

    /**
     * 11位手机号
     */
    private static final String pattern = "[1](([3][0-9])|([4][0,1,4-9])|([5][0-3,5-9])|([6][2,5,6,7])|([7][0-8])|([8][0-9])|([9][0-3,5-9]))[0-9]{8}";

    /**
     * Maps a user's identity code to display text: 1 and 2 each get their own resource, 3 through
     * 6 share one, and any other value, including 0 or negative, falls to the unidentified-role
     * string.
     */
    public static String getIdentityName(Context context, int identity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(identity)}, null, changeQuickRedirect, true, 13957, new Class[]{Context.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int id;
        switch (identity) {
            case 1:
                id = R.string.identity_primary;
                break;
            case 2:
                id = R.string.identity_middle;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                id = R.string.identity_homeschoolingteacher;
                break;
            default:
                id = R.string.identity_unidentifyrole;
                break;
        }
        // The string is resolved against the caller's context, so the text follows the app's
        // current locale resources.
        return context.getString(id);
    }

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback jc) {
        if (PatchProxy.proxy(new Object[]{activity, json, jc}, this, changeQuickRedirect, false, 13955, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject jsonObject = new JSONObject();

        LoginManager manager = LoginManager.getInstance();
        try {
            // Logged-in users get uid and uname strings; a uid of -1 is sent as an empty string
            // rather than "-1".
            if (manager.isLoggedIn()) {
                if (manager.getUid() != -1) {
                    jsonObject.put("uid", manager.getUid() + "");
                } else {
                    jsonObject.put("uid", "");
                }
                User user = manager.getUser();
                if (user != null && user.uname != null && !user.uname.equals("")) {
                    jsonObject.put("uname", user.uname);
                } else {
                    jsonObject.put("uname", "");
                }
                // Without a User record only uid and uname are filled here; the profile fields
                // below are left out of the JSON entirely instead of being sent empty.
                if (user != null) {
                    jsonObject.put("identityName", getIdentityName(activity, user.identity));
                    jsonObject.put("schoolCid", user.schoolCid);
                    jsonObject.put("schoolName", user.schoolName);
                    jsonObject.put("gradeId", user.gradeId);
                    jsonObject.put("gradeTxt", GradeCatalog.getGradeName(activity, user.gradeId));
                    jsonObject.put("bindPhone", manager.getUser().bindPhone);
                    jsonObject.put("playRole", user.playRole);
                    jsonObject.put("avatar", StringUtils.nullToEmpty(user.avatar));
                    // The selected Chinese book id comes from stored preferences, not from the
                    // User object, so it is sent in both the logged-in and logged-out branches.
                    jsonObject.put("ywBookId", PreferenceHelper.getInt(PracticePreference.KEY_SELECTED_CHINESE_BOOK_ID));
                    String phoneNum = user.phone;
                    if (StringUtils.isEmpty(phoneNum)) {
                        jsonObject.put(MASK_PHONE, "");
                    } else {
                        // Masking keeps the first 3 and last 4 digits: for example, 13800000000
                        // matches the pattern and becomes 138****0000. The pattern only matches
                        // exactly 11 digits, so substring(7) cannot run past the end.
                        if (invalidPhone(phoneNum)) {
                            jsonObject.put(MASK_PHONE, phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
                        } else {
                            jsonObject.put(MASK_PHONE, "");
                        }
                    }
                }
            } else {
                // Logged-out callers still get playRole, taken from the stored identity preference
                // instead of a User record.
                jsonObject.put("uid", "");
                jsonObject.put("uname", "");
                jsonObject.put("ywBookId", PreferenceHelper.getInt(PracticePreference.KEY_SELECTED_CHINESE_BOOK_ID));
                jsonObject.put("playRole", PreferenceHelper.getInt(UserCommon.USER_IDENTITY_ID));
            }
            jsonObject.put("enrollmentYear", GradeCatalog.getEnrollmentYear());
            jsonObject.put("eduSystem", GradeCatalog.getEduSystem());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback runs exactly once per action, whether or not the user is logged in.
        jc.call(jsonObject);
    }

    /**
     * Returns true only when the whole string matches pattern, because matches() needs the full
     * input to match; the pattern is recompiled on each call.
     */
    private boolean invalidPhone(String phoneNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phoneNum}, this, changeQuickRedirect, false, 13956, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }
}
