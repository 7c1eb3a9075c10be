/*
 * Static helpers for the picture-search screens: they build small JSON flag strings, tie a search
 * box's keyboard action to its button, ration and show a prompt that forwards the captured image
 * bytes to another activity, and derive query-type and timestamp strings. Most methods first call
 * PatchProxy.proxy with their own numeric id and return its result when isSupported is set, so the
 * body runs only otherwise. Shared state lives in preferences reached through PreferenceUtils2 and
 * SearchPreference: the prompt's day and counter are read and written there, and draroLioShow is
 * loaded from them once.
 */
package com.baidu.homework.activity.search.bubble;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.core.SearchResult;
import app.search.intent.SearchIntentKt;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.utils.DateUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.SearchView;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHelper {
    /**
     * Hook passed to the PatchProxy.proxy call in each proxied static method; the anonymous
     * listeners below declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once when the class initializes, so later preference changes are not seen unless this
     * public field is reassigned.
     */
    public static boolean draroLioShow = PreferenceUtils2.getBoolean(
            CommonPreference.KEY_FE_PIC_SEARCH_SHOW);

    /**
     * Reports the cached field, not the current preference value.
     */
    public static int getDraroLioShow() {
        return draroLioShow ? 1 : 0;
    }

    /**
     * Builds {"ugcQuestion":0} whenever the proxy supplies no result.
     */
    public static String getUgcQuestionJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7841, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("ugcQuestion", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * Produces {"newFirstCamera":"0"}, "1" or "2" from getFirstCameraState, with the value stored
     * as a JSON string, not a number; getFirstCameraStateJson builds the same payload.
     */
    public static String getNewFirstCameraJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7842, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("newFirstCamera", getFirstCameraState());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    public static String getNewFePageJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7843, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // This gives 1 when draroLioShow is true and 0 otherwise.
            jSONObject.put("isNewFePage", getDraroLioShow());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    // "2" once a picture has been taken; otherwise "0" on the first camera open and "1" after it.
    public static String getFirstCameraState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7844, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing or empty last-picture time (TextUtils.isEmpty also treats null as empty) means
        // no picture has been recorded, so the answer falls back to the first-open flag.
        if (TextUtils.isEmpty(
                PreferenceUtils2.getString(SearchPreference.LAST_TAKE_PICTURE_TIME))) {
            // The cast assumes IS_FIRST_OPEN_CAMERA holds a Boolean; string concatenation turns
            // the int into the returned text, e.g. false gives "1".
            return invertBoolToInt(((Boolean) SearchPreference.IS_FIRST_OPEN_CAMERA.getValue()).booleanValue()) + "";
        }
        return "2";
    }

    public static String getFirstCameraStateJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7845, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("newFirstCamera", getFirstCameraState());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * Ties the view's own edit text to its own search button; searchView must not be null because
     * its getters are called directly.
     */
    public static void bindSearchView(SearchView searchView) {
        if (PatchProxy.proxy(new Object[]{searchView}, null, changeQuickRedirect, true, 7850,
                new Class[]{SearchView.class}, Void.TYPE).isSupported) {
            return;
        }
        bindEditorActionClick(searchView.getSearchEditText(), searchView.getSearchButton());
    }

    // The keyboard's search action (IME action 3) clicks the given button.
    public static void bindEditorActionClick(EditText editText, final View actionButton) {
        if (PatchProxy.proxy(new Object[]{editText, actionButton}, null, changeQuickRedirect,
                true, 7851, new Class[]{EditText.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // If either view is null nothing is installed; otherwise this replaces any editor-action
        // listener already set on editText.
        if (editText != null && actionButton != null) {
            editText.setOnEditorActionListener(
                    new TextView.OnEditorActionListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // android.widget.TextView.OnEditorActionListener
                        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{textView, new Integer(i), keyEvent}, this,
                                    changeQuickRedirect, false, 7862, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class},
                                    Boolean.TYPE);
                            if (result.isSupported) {
                                return ((Boolean) result.result).booleanValue();
                            }
                            // Returning true consumes the action; returning false for every other
                            // action id lets TextView apply its default handling.
                            if (i == 3) {
                                actionButton.performClick();
                                return true;
                            }
                            return false;
                        }
                    });
        }
    }

    // Returns 1 if the whole-page prompt may be shown (once per day), else 0.
    public static int checkManySearchDailyQuota() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7852, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The stored value is the millisecond time of the last reset, and DateUtils.isToday
        // decides whether it falls on the current day.
        if (DateUtils.isToday((Long) SearchPreference.PIC_GO_TO_MANY_DAY.getValue())) {
            int c = PreferenceUtils2.getInt(
                    SearchPreference.PIC_GO_TO_MANY_COUNT);
            // Same day: a count of 1 or more blocks the prompt; otherwise the count is raised by
            // one and the prompt is allowed.
            if (c >= 1) {
                return 0;
            }
            PreferenceUtils2.setInt(SearchPreference.PIC_GO_TO_MANY_COUNT, c + 1);
            return 1;
        }
        // Any other day resets the window: the current time is stored, the count goes back to 0
        // and the prompt is allowed; the next same-day call then sees 0 and raises it to 1.
        PreferenceUtils2.setLong(SearchPreference.PIC_GO_TO_MANY_DAY, System.currentTimeMillis());
        PreferenceUtils2.setInt(SearchPreference.PIC_GO_TO_MANY_COUNT, 0);
        return 1;
    }

    /**
     * Builds a two-button dialog through the activity's DialogUtils and logs an event after
     * building it. bArr, i and iArr are only captured here and are passed unchanged to
     * createManyIntent if the right button is pressed.
     */
    public static void showManySearchDialog(final BaseActivity baseActivity,
            final byte[] bArr, final int i, final ResultCallback resultCallback,
            final int... iArr) {
        if (PatchProxy.proxy(
                new Object[]{baseActivity, bArr, new Integer(i), resultCallback, iArr}, null,
                changeQuickRedirect, true, 7853,
                new Class[]{BaseActivity.class, byte[].class, Integer.TYPE, ResultCallback.class, int[].class},
                Void.TYPE).isSupported) {
            return;
        }
        final DialogUtils dialogUtils = baseActivity.getDialogUtils();
        // The title, message and button labels are fixed literal text; the listener below handles
        // both buttons.
        MessageDialogBuilder messageDialogBuilder = (MessageDialogBuilder) dialogUtils.messageDialog(
                baseActivity).title("\u662f\u5426\u8981\u4f7f\u7528\u641c\u6574\u9875").message(
                "\u8bc6\u522b\u5b58\u5728\u591a\u9053\u9898\u76ee\uff0c\u641c\u6574\u9875\u53ef\u4e00\u6b21\u641c\u7d22\u591a\u9053\u9898\u76ee").leftButton(
                "\u53d6\u6d88").rightButton("\u641c\u6574\u9875").listener(
                new DialogUtils.DialogButtonListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                    public void OnLeftButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7863, new Class[0],
                                Void.TYPE).isSupported) {
                            return;
                        }
                        // Logs the left-button event with the user id and resolved grade turned
                        // into strings, then only closes the dialog.
                        StatsManager.logEvent("PS_N53_0_2", new String[]{"uid",
                                LoginManager.getInstance().getUid() + "", "grade",
                                GradeUtils.resolveGrade() + ""});
                        dialogUtils.dismissDialog();
                    }

                    @Override
                    // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7864, new Class[0],
                                Void.TYPE).isSupported) {
                            return;
                        }
                        // Order matters: the caller's callback runs with an empty string before
                        // the new activity starts and before baseActivity is asked to finish.
                        resultCallback.callback("");
                        StatsManager.logEvent("PS_N52_0_2", new String[]{"uid",
                                LoginManager.getInstance().getUid() + "", "grade",
                                GradeUtils.resolveGrade() + ""});
                        dialogUtils.dismissDialog();
                        BaseActivity baseActivity2 = baseActivity;
                        // Apart from the captured arguments, createManyIntent gets the fixed tag
                        // "drarolio", false and four nulls.
                        baseActivity2.startActivity(
                                SearchIntentKt.createManyIntent(baseActivity2, bArr,
                                        i, "drarolio", iArr, false, null, null, null, null));
                        // Finishing after startActivity removes the current screen, so going back
                        // from the new screen does not return here.
                        baseActivity.finish();
                    }
                });
        messageDialogBuilder.create();
        // This event is logged once per call, right after create() on the builder, with the same
        // uid and grade fields as the button events.
        StatsManager.logEvent("PS_N51_0_1", new String[]{"uid",
                LoginManager.getInstance().getUid() + "", "grade",
                GradeUtils.resolveGrade() + ""});
    }

    /**
     * Maps true to 2 and false to 1, so the result is never 0.
     */
    public static int boolToTwoOrOne(boolean z) {
        return z ? 2 : 1;
    }

    public static int invertBoolToInt(boolean z) {
        return z ? 0 : 1;
    }

    /**
     * Returns "?" followed by the current epoch milliseconds, e.g. "?1000" at 1000 ms, ready to
     * append to a URL as a query part that changes from one millisecond to the next.
     */
    public static String createTimestampSuffix() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7855, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "?" + System.currentTimeMillis();
    }

    public static String getQueryType(SearchResult searchResult, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchResult, new Integer(i)}, null, changeQuickRedirect,
                true,
                7856, new Class[]{SearchResult.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null result or empty logExt becomes "", which the JSONObject constructor rejects with
        // JSONException, so i comes back unchanged.
        String str = (searchResult == null || TextUtils.isEmpty(
                searchResult.logExt)) ? "" : searchResult.logExt;
        try {
            // optInt falls back to i when querytype is absent or not numeric; e.g. logExt
            // {"querytype":5} with i=0 gives "5", while {} with i=3 gives "3".
            i = new JSONObject(str).optInt("querytype", i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.valueOf(i);
    }
}
