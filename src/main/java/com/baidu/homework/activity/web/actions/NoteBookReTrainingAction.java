/*
 * Handles the page's reTraining request from the notebook. It reads course, source and tag ids,
 * and when the host is a NoteBookCollectActivity it either shows a one-time intro popup or goes
 * straight to loading. Loading shows a waiting dialog, then laodData asks the server through
 * Favoritegetexamid for an exam id and opens a practice screen or a paper detail screen with
 * request code 20. The dialogUtil field links the steps: onAction creates it, and the response and
 * error listeners dismiss its waiting dialog. On the popup path, loading waits until the popup is
 * dismissed.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Favoritegetexamid;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import app.display2.DisplayUtils;
import app.notebook.ui.DismissDialogClickListener;
import app.notebook.ui.NoOpClickListener;
import practice.bridge.PracticeLauncher;
import ui.AlertDialogBuilder;
import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "reTraining")
public class NoteBookReTrainingAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listeners read this field when they run, so they act on whichever instance the latest
     * onAction call stored.
     */
    ToastUtil dialogUtil;
    /**
     * These are JSON keys for the request: courseId and sourceId are read as ints and tagIds as a
     * string.
     */
    private String COURSE_ID = "courseId";
    private String SOURCE_ID = "sourceId";
    private String TAG_IDS = "tagIds";

    @Override
    public void onAction(final Activity component, JSONObject arguments, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{component, arguments, callback}, this, changeQuickRedirect, false, 14076, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument object ends the call with no dialog and no callback to the page.
        if (arguments == null) {
            return;
        }
        // optInt yields 0 when a key is missing or not numeric, so {"courseId":"12"} gives 12
        // while {} gives 0. optString yields an empty string for a missing tagIds.
        final int courseId = arguments.optInt(COURSE_ID, 0);
        final int sourceId = arguments.optInt(SOURCE_ID, 0);
        final String tagIds = arguments.optString(TAG_IDS);
        dialogUtil = new ToastUtil();
        // Any other host activity does nothing: no popup, no load and no callback.
        if (component instanceof NoteBookCollectActivity) {
            NoteBookCollectActivity collectActivity = (NoteBookCollectActivity) component;
            // This listener runs when the intro popup is dismissed, so the first-time path loads
            // only after the user closes it.
            DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 14078, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialogUtil.showWaitingDialog(component, "加载中");
                    laodData(component, courseId, sourceId, tagIds);
                }
            };
            boolean isShow = false;
            // A patch registered on NoteBookCollectActivity can decide whether to load at once;
            // when it handles the call, its boolean result replaces the preference check below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, collectActivity, NoteBookCollectActivity.changeQuickRedirect, false, 5084, new Class[]{DialogInterface.OnDismissListener.class}, Boolean.TYPE);
            if (result.isSupported) {
                isShow = (Boolean) result.result;
            } else {
                CommonPreference preference = CommonPreference.KEY_NOTEBOOK_RETRAIN_POP_SHOW;
                // Once the popup flag is stored, later calls skip the popup and load immediately.
                if (PreferenceHelper.getBoolean(preference)) {
                    isShow = true;
                } else {
                    // first time: show the popup and load once it is dismissed
                    PreferenceHelper.setBoolean(preference, true);
                    // Both flags are written before the popup appears, so the next call takes the
                    // immediate-load path even if this popup is never dismissed.
                    PreferenceHelper.setBoolean(CommonPreference.KEY_NOTE_BOOK_HAS_SHOW_POP, true);
                    View view = View.inflate(collectActivity, 2131494048, null);
                    ((TextView) view.findViewById(2131299924)).setOnClickListener(new NoOpClickListener());
                    AlertDialogBuilder builder = collectActivity.dialogUtil.viewDialog(collectActivity);
                    builder.customView = view;
                    // The popup width is 280 dp, converted to pixels by DisplayUtils.dpToPx.
                    builder.width = DisplayUtils.dpToPx(280.0F);
                    builder.height = -2;
                    AlertDialog dialog = builder.show();
                    // The same view gets the dismiss listener and the shown dialog here, replacing
                    // the no-op click listener set on it earlier.
                    view.findViewById(2131299924).setOnClickListener(new DismissDialogClickListener(collectActivity, listener, dialog));
                }
            }
            // isShow stays false on the popup path, so loading there is left to the dismiss
            // listener.
            if (isShow) {
                dialogUtil.showWaitingDialog(component, "加载中");
                laodData(component, courseId, sourceId, tagIds);
            }
        }
    }

    /**
     * Requests the exam id for the given course, source and tags. The caller shows the waiting
     * dialog first, and each listener below dismisses it.
     */
    public void laodData(final Activity component, final int courseId, final int sourceId, String tagIds) {
        if (PatchProxy.proxy(new Object[]{component, new Integer(courseId), new Integer(sourceId), tagIds}, this, changeQuickRedirect, false, 14077, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request type is fixed at "0" and the grade id is left empty.
        String type = "0";
        String gradeId = "";
        NetRequest.request(component, Favoritegetexamid.Input.buildInput(androidx.collection.ValueSuffixText.b(courseId, ""), androidx.collection.ValueSuffixText.b(sourceId, ""), tagIds, type, gradeId),
                new NetRequest.ResponseListener<Favoritegetexamid>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Favoritegetexamid favoritegetexamid) {
                        if (PatchProxy.proxy(new Object[]{favoritegetexamid}, this, changeQuickRedirect, false, 14079, new Class[]{Favoritegetexamid.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (dialogUtil != null) {
                            dialogUtil.dismissWaitingDialog();
                        }
                        // An empty examId, or PaperEntryHelper.checkJumpInterval() returning false, opens
                        // nothing. The loader has already been hidden.
                        if (TextUtils.isEmpty(favoritegetexamid.examId) || !PaperEntryHelper.checkJumpInterval()) {
                            return;
                        }

                        // A useTestPaper of 1 opens the practice screen built from examId,
                        // paperType and extra; any other value opens PaperDetailActivity's
                        // notebook intent. Both mark the source as "recorrect" and use request
                        // code 20, so the host sees the result under the same code either way.
                        if (favoritegetexamid.useTestPaper == 1) {
                            PracticeLauncher.startActivityForResult(component, new PaperDataBeanBuilder(favoritegetexamid.examId).setmType(favoritegetexamid.paperType).setExtra(favoritegetexamid.extra).setPageComeFrom("recorrect").build(), 20);
                            return;
                        }
                        component.startActivityForResult(PaperDetailActivity.createNoteBookIntent(component, favoritegetexamid.examId,
                                111, favoritegetexamid.type, "recorrect"), 20);
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 14081, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (dialogUtil != null) {
                            dialogUtil.dismissWaitingDialog();
                        }
                        // On failure the waiting dialog is closed and the error code's message is
                        // shown as a toast. Nothing is opened, and the page gets no callback.
                        ToastUtil.showToast(e.getErrorCode().message);
                    }
                });
    }
}
