/*
 * Handles taps on the "more" menu of a collection item. onItemClick logs the tap and then branches
 * on the index: edit tags opens the tag screen for the current page, delete sends a favorite
 * delete request, change subject builds a subject-picker sheet, and feedback builds an editable
 * feedback sheet. Every branch first closes the menu, and the whole dispatch is guarded by a hook
 * check on the activity's own redirect, so a patch on the activity can replace it. Outcomes of the
 * delete request reach DeleteResponseListener and DeleteErrorListener.
 */
package app.notebook.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.baidu.homework.activity.notebook.CloseClickListener;
import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.baidu.homework.activity.papers.FeedbackLayoutListener;
import com.baidu.homework.activity.notebook.SubjectClickListener;
import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteDel;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;

import java.util.HashMap;

import ui.dialog.ItemDialogListener;

public final class MenuItemClickListener implements ItemDialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CollectionDetailActivity activity;

    public MenuItemClickListener(CollectionDetailActivity collectionDetailActivity) {
        this.activity = collectionDetailActivity;
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the menu through the activity's shared defaultFeedback helper.
        this.activity.defaultFeedback.dismissDialog();
    }

    @Override
    public final void onItemClick(View view, int index) {
        // The activity's dialog helper is read once; it showed this menu and is reused for the
        // delete branch's waiting dialog.
        DialogFactory defaultFeedback = this.activity.defaultFeedback;
        if (PatchProxy.proxy(new Object[]{view, new Integer(index)}, this, changeQuickRedirect, false, 5050, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("NOTEBOOK_COLLECT_REDO_CLICK");
        // This check uses the activity's redirect; if a patch takes it, none of the branches run,
        // but the final dismissDialog still does.
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this.activity, CollectionDetailActivity.changeQuickRedirect, false, 5034, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // 0: edit tags, 1: delete, 2: change subject, 3: feedback
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // An index other than 0 to 3 reaches no branch, and only the closing
                        // dismiss runs.
                        if (index == 3) {
                            if (defaultFeedback != null) {
                                defaultFeedback.dismissDialog();
                            }
                            StatisticsLogger.logEvent("NOTEBOOK_FEEDBACK_CLICK");
                            // Feedback state is reset before the sheet is built; the selections
                            // and draft text are then read back from the activity to set up the
                            // views.
                            this.activity.resetFeedback();
                            View dialogView = View.inflate(this.activity, 2131494046, null);
                            HashMap<String, Boolean> feedbackSelections = this.activity.tagChecked;
                            // Inner hook on the activity: if patched, the view is inflated but not
                            // wired here, and the sheet is still shown with it.
                            if (!PatchProxy.proxy(new Object[]{dialogView}, this.activity, CollectionDetailActivity.changeQuickRedirect, false, 5017, new Class[]{View.class}, Void.TYPE).isSupported) {
                                View anchorView = dialogView.findViewById(2131300884);
                                TextView optionView1 = dialogView.findViewById(2131302100);
                                TextView optionView2 = dialogView.findViewById(2131302122);
                                TextView optionView3 = dialogView.findViewById(2131301978);
                                TextView optionView4 = dialogView.findViewById(2131301886);
                                TextView countView = dialogView.findViewById(2131297648);
                                NestedScrollView scrollView = dialogView.findViewById(2131300882);
                                // The edit box is stored on the activity because CharCountWatcher
                                // reads its text back through the activity.
                                this.activity.feedbackEdit = dialogView.findViewById(2131297636);
                                View submitView = dialogView.findViewById(2131302201);
                                // Focus is requested so the box is active as soon as the sheet
                                // opens.
                                this.activity.feedbackEdit.setFocusable(true);
                                this.activity.feedbackEdit.setFocusableInTouchMode(true);
                                this.activity.feedbackEdit.requestFocus();
                                // The four option views and the submit view all report to the
                                // activity's own onClick.
                                optionView1.setOnClickListener(this.activity);
                                optionView2.setOnClickListener(this.activity);
                                optionView3.setOnClickListener(this.activity);
                                optionView4.setOnClickListener(this.activity);
                                submitView.setOnClickListener(this.activity);
                                // The watcher is attached before the saved draft is put back, so
                                // restoring the text also updates the count label, e.g. a saved
                                // 12-character draft shows "12/100".
                                this.activity.feedbackEdit.addTextChangedListener(new CharCountWatcher(this.activity, countView));
                                // tagChecked must hold Boolean values under the keys "1" to "4";
                                // each true value marks the matching option as selected.
                                if (feedbackSelections.get("1").booleanValue()) {
                                    optionView1.setSelected(true);
                                }
                                if (feedbackSelections.get("2").booleanValue()) {
                                    optionView2.setSelected(true);
                                }
                                if (feedbackSelections.get("3").booleanValue()) {
                                    optionView3.setSelected(true);
                                }
                                if (feedbackSelections.get("4").booleanValue()) {
                                    optionView4.setSelected(true);
                                }
                                // A non-empty feedbackContent, saved earlier by CharCountWatcher,
                                // refills the box; an empty or null draft leaves it blank.
                                if (!TextUtils.isEmpty(this.activity.feedbackContent)) {
                                    this.activity.feedbackEdit.setText(this.activity.feedbackContent);
                                }
                                // The anchor, scroll view and root are handed to a listener that
                                // the framework calls whenever the root's layout changes.
                                dialogView.addOnLayoutChangeListener(new FeedbackLayoutListener(anchorView, scrollView, dialogView));
                            }
                            DialogFactory dialogFactory = new DialogFactory();
                            // The new factory is stored on the activity before the sheet is built,
                            // so DialogCloseListener can dismiss this sheet through
                            // feedbackHelper.
                            this.activity.feedbackHelper = dialogFactory;
                            BottomSheetBuilder bottomSheetBuilder = dialogFactory.createDefaultEditBottomSheet(this.activity, 2131886372);
                            bottomSheetBuilder.contentView = dialogView;
                            bottomSheetBuilder.title = "反馈";
                            bottomSheetBuilder.callback = new DialogCloseListener(this.activity);
                            bottomSheetBuilder.paddingBottom = 0;
                            bottomSheetBuilder.setMargins(0, 0, 0);
                            bottomSheetBuilder.showClose = true;
                            bottomSheetBuilder.build();
                        }
                    } else {
                        StatisticsLogger.logEvent("COLLECT_CLICK_MODIFY_COURSE");
                        if (defaultFeedback != null) {
                            defaultFeedback.dismissDialog();
                        }
                        SubjectClickListener subjectClickListener = new SubjectClickListener();
                        DialogFactory subjectDialog = new DialogFactory();
                        // courseId is read now and used below to preselect the current subject.
                        int courseId = this.activity.courseId;
                        SubjectClickListener.OnSubjectSelectListener subjectListener = this.activity.itemListener;
                        // Hook on SubjectClickListener; if patched, no picker is built or shown
                        // here.
                        if (!PatchProxy.proxy(new Object[]{this.activity, subjectDialog, new Integer(courseId), new Byte((byte) 1), subjectListener}, subjectClickListener, SubjectClickListener.changeQuickRedirect, false, 5003, new Class[]{Activity.class, DialogFactory.class, Integer.TYPE, Boolean.TYPE, SubjectClickListener.OnSubjectSelectListener.class}, Void.TYPE).isSupported) {
                            View subjectView = LayoutInflater.from(this.activity).inflate(2131493189, null);
                            subjectClickListener.subjectListener = subjectListener;
                            subjectClickListener.dialogFactory = subjectDialog;
                            // The lookup uses courseId as a tag string, e.g. courseId 3 looks for
                            // the tag "3"; when no view matches, or the match is not a Button,
                            // nothing is preselected.
                            View selectedView = subjectView.findViewWithTag("" + courseId);
                            if (selectedView != null && selectedView instanceof Button) {
                                (subjectClickListener.selectedButton = (Button) selectedView).setSelected(true);
                            }
                            // All ten subject views share one SubjectClickListener, which holds
                            // the select listener, the dialog and any preselected button set
                            // above.
                            subjectView.findViewById(2131299997).setOnClickListener(subjectClickListener);
                            subjectView.findViewById(2131299998).setOnClickListener(subjectClickListener);
                            subjectView.findViewById(2131299999).setOnClickListener(subjectClickListener);
                            subjectView.findViewById(2131300000).setOnClickListener(subjectClickListener);
                            subjectView.findViewById(2131300001).setOnClickListener(subjectClickListener);
                            subjectView.findViewById(2131300002).setOnClickListener(subjectClickListener);
                            subjectView.findViewById(2131300003).setOnClickListener(subjectClickListener);
                            subjectView.findViewById(2131300004).setOnClickListener(subjectClickListener);
                            subjectView.findViewById(2131300005).setOnClickListener(subjectClickListener);
                            subjectView.findViewById(2131300006).setOnClickListener(subjectClickListener);
                            BottomSheetBuilder subjectSheetBuilder = subjectDialog.createBottomSheet(this.activity);
                            subjectSheetBuilder.contentView = subjectView;
                            subjectSheetBuilder.title = "修改科目";
                            // The close button dismisses through this sheet's own subjectDialog
                            // factory, separate from the activity's helpers.
                            subjectSheetBuilder.callback = new CloseClickListener(subjectDialog);
                            subjectSheetBuilder.paddingBottom = 0;
                            subjectSheetBuilder.setMargins(0, 0, 0);
                            subjectSheetBuilder.showClose = true;
                            subjectSheetBuilder.build();
                        }
                    }
                } else {
                    if (defaultFeedback != null) {
                        defaultFeedback.dismissDialog();
                    }
                    // The id and the position both come from currentPosition now, so the later
                    // response removes the page that was shown when delete was tapped.
                    String favoriteId = this.activity.webPagerAdapter.getFavorIdAt(this.activity.currentPosition);
                    int position = this.activity.currentPosition;
                    // The request is skipped when the activity's hook is patched or the favorite
                    // id is null or empty; the delete statistic below is logged in every case.
                    if (!PatchProxy.proxy(new Object[]{favoriteId, new Integer(position)}, this.activity, CollectionDetailActivity.changeQuickRedirect, false, 5019, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported && !TextUtils.isEmpty(favoriteId)) {
                        // The waiting dialog shown here is closed by whichever of the two
                        // listeners receives the outcome.
                        defaultFeedback.showWaitingDialog(this.activity, "正在删除");
                        NetRequest.request(this.activity, FavoriteDel.Input.buildInput(favoriteId), new DeleteResponseListener(this.activity, favoriteId, position), new DeleteErrorListener(this.activity));
                    }
                    StatisticsLogger.logEvent("COLLECT_CLICK_DELETE_SUBJECT");
                }
            } else {
                if (defaultFeedback != null) {
                    defaultFeedback.dismissDialog();
                }
                try {
                    // The current grade is sent as a string with the tag-edit event.
                    StatisticsLogger.logEvent("NOTEBOOK_LABEL_EDIT_CLICK", "grade", "" + GradeHelper.getCurrentGrade());
                    // The current page's id comes from allIds at the pager's current item, parsed
                    // to an int; request code 123 identifies the result when the tag screen
                    // returns, and that screen opens in "edit" mode with the title "我的错题本" (my
                    // mistake book).
                    this.activity.startActivityForResult(NoteBookTagActivity.createIntent(this.activity, NumberParseUtils.parseInt((String) this.activity.allIds.get(this.activity.viewPager.getCurrentItem())), "edit", false, "我的错题本"), 123);
                } catch (Exception e) {
                }
            }
        }
        // This closing dismiss runs after every path, including when the activity's hook took over
        // the whole dispatch.
        defaultFeedback.dismissDialog();
    }
}
