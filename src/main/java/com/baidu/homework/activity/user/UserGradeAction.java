/*
 * Handles a web page's request to choose the user's grade and reports the choice back to that
 * page. onAction makes a new DialogFactory and passes control to chooseGrade. chooseGrade logs a
 * show event, gives the SelectGradeHelper for the activity that factory and a listener, then shows
 * the grade dialog. The listener logs the change and calls the page's callback with the grade name
 * and id, or logs a close event when the dialog is dismissed.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;

import app.dialog2.DialogFactory;
import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import stats.LoginManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "zybUserGradeChoose")
public class UserGradeAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private and never reassigned in this class, so the close event always reports "2".
     */
    private int gradeCloseType = 2;
    /**
     * Set by onAction just before chooseGrade reads it, so each web request gets its own factory.
     */
    private DialogFactory mDialogUtil;
    private boolean isoutsidedismiss = true;

    private void chooseGrade(final Activity activity, final HybridWebView.JsCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, returnCallback}, this, changeQuickRedirect, false, 10841, new Class[]{Activity.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        String gradeId = GradeIdHelper.appendGradeId("", new StringBuilder());
        // Logged before the dialog opens, with the current grade id text and "1" or "0" for the
        // login state.
        StatisticsLogger.logEvent("JC_N15_0_1", "gradeSource", "8", "gradeId", gradeId, "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0");
        SelectGradeHelper instance = SelectGradeHelper.getInstance(activity);
        instance.setDialogUtil(mDialogUtil);
        // The anonymous listener captures returnCallback, so each choice is reported to the page
        // that asked for it.
        instance.setGradeListener(new SelectGradeHelper.GradeChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGradeChange(int gradeId, @NotNull String gradeName) {
                if (PatchProxy.proxy(new Object[]{gradeId, gradeName}, this, changeQuickRedirect, false, 10842, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                String sb = androidx.collection.ValueSuffixText.b(gradeId, "");
                StatisticsLogger.logEvent("JC_N15_1_2", "gradeSource", "8", "gradeId", sb, "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0");
                HybridWebView.JsCallback jsCallback = returnCallback;
                // A null callback still logs the change; only the reply to the page is skipped.
                if (jsCallback != null) {
                    // The reply is JSON text: for gradeName X and id 5 it is
                    // {"name":"X","grade":5}.
                    jsCallback.call("{\"name\":\"" + gradeName + "\",\"grade\":" + gradeId + "}");
                }
            }

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10843, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                StatisticsLogger.logEvent(
                        "JC_N15_2_2",
                        "gradeSource",
                        "7",
                        "gradeCloseType",
                        UserGradeAction.this.gradeCloseType + "",
                        "login",
                        LoginManager.getInstance().isLoggedIn() ? "1" : "0"
                );
            }
        });
        // Shown only after the dialog factory and listener are set, so the dialog and its
        // callbacks use them.
        instance.showGradeDialogFor(true);
    }

    @Override
    public void onAction(Activity activity, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jSONObject, jsCallback}, this, changeQuickRedirect, false, 10840, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mDialogUtil = new DialogFactory();
        chooseGrade(activity, jsCallback);
    }
}
