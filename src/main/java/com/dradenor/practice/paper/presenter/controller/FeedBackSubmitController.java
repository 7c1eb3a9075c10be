/*
 * Builds and shows a bottom-sheet dialog in which the user picks feedback types from a two-column
 * grid and types free text, then sends both with the current paper's details as one feedback
 * request. showFeedBackDialog inflates the layout, keeps the adapter and edit field in fields, and
 * wires the listeners. The text watcher and item clicks both call checkContent to enable or
 * disable the confirm button. A confirm click checks the input again, calls submitFeedBackContent
 * with values read from the PaperParamManager, and dismisses the sheet without waiting for the
 * reply, which only produces a toast. Each method first asks PatchProxy whether the call is
 * redirected, and runs its own body only when it is not.
 */
package com.dradenor.practice.paper.presenter.controller;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.R;
import com.dradenor.practice.net.model.PracticeFeedbackprac;
import com.dradenor.practice.paper.adapter.FeedBackAdapter;
import com.dradenor.practice.paper.manager.PaperParamManager;
import com.dradenor.practice.wrapper.bean.TestPaper;

import java.util.List;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;

import ui.dialog.CloseListener;

import ui.ToastUtil;

public class FeedBackSubmitController {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; each anonymous class
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the paper type, current id, mode, review flag and exam id sent with each
     * submission.
     */
    PaperParamManager paramManager;
    DialogFactory dialogUtil;
    /**
     * Created again on each showFeedBackDialog call; it supplies the selected type ids, and
     * checkContent dereferences it without a null check.
     */
    FeedBackAdapter adapter;
    /**
     * Null until showFeedBackDialog runs, so the readers below treat a null field as empty text.
     */
    EditText feedBackEdit;

    public FeedBackSubmitController(PaperParamManager paramManager) {
        this.paramManager = paramManager;
        dialogUtil = new DialogFactory();
    }

    /**
     * Returns true when at least one type is selected, or when the text still has characters after
     * every space and newline is removed. For example, no selection with "  \n " gives false,
     * while "a b" gives true; other whitespace such as tabs is not stripped.
     */
    private boolean checkContent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51574, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String tid = this.adapter.getSelectedTids();
        String feedbackContent = this.feedBackEdit == null ? "" : this.feedBackEdit.getText().toString();
        // When both are empty the method falls through to false; otherwise a selection alone is
        // enough.
        if (!TextUtils.isEmpty(tid) || !TextUtils.isEmpty(feedbackContent)) {
            return !TextUtils.isEmpty(tid) || !feedbackContent.replaceAll(" ", "").replaceAll("\n", "").equals("");
        }
        return false;
    }

    public void showFeedBackDialog(Activity activity, List<TestPaper.Profile.FeedBackTypesItem> typeList) {
        // Builds nothing when the call is redirected or when the type list or activity is null.
        if (!PatchProxy.proxy(new Object[]{activity, typeList}, this, changeQuickRedirect, false, 51573, new Class[]{Activity.class, List.class}, Void.TYPE).isSupported && typeList != null && activity != null) {
            View contentView = View.inflate(activity, R.layout.dialog_paper_feedback, null);
            View recyclerContent = contentView.findViewById(R.id.recyclerview_content);
            TextView valueText = contentView.findViewById(R.id.content_num);
            TextView confirmText = contentView.findViewById(R.id.confirm_text);
            // Kept in a field so checkContent and the click handler read the same widget.
            this.feedBackEdit = contentView.findViewById(R.id.feedback_edit);
            this.feedBackEdit.setFocusable(true);
            this.feedBackEdit.setFocusableInTouchMode(true);
            this.feedBackEdit.requestFocus();
            // Starts disabled because nothing is selected or typed yet; afterwards only
            // checkContent results switch it.
            confirmText.setEnabled(false);
            this.feedBackEdit.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 51577, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        // Shows the current length against 100, so 37 characters give "37/100";
                        // this code only displays the count and does not cap it.
                        valueText.setText(s.length() + "/100");
                    }
                }

                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 51578, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // Runs after every edit, so deleting the last non-blank character disables
                        // the button again.
                        if (FeedBackSubmitController.this.checkContent()) {
                            confirmText.setEnabled(true);
                        } else {
                            confirmText.setEnabled(false);
                        }
                    }
                }
            });
            confirmText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    // Does nothing if the adapter was never created.
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51579, new Class[]{View.class}, Void.TYPE).isSupported && FeedBackSubmitController.this.adapter != null) {
                        String tid = FeedBackSubmitController.this.adapter.getSelectedTids();
                        String feedbackContent = FeedBackSubmitController.this.feedBackEdit == null ? "" : FeedBackSubmitController.this.feedBackEdit.getText().toString();
                        // Applies the checkContent rule again instead of relying on the button
                        // state, and shows the same toast for the empty case and for the
                        // blank-text case.
                        if (TextUtils.isEmpty(tid) && TextUtils.isEmpty(feedbackContent)) {
                            ToastUtil.showToast("请选择问题类型或输入反馈内容！");
                        } else if (!TextUtils.isEmpty(tid) || !feedbackContent.replaceAll(" ", "").replaceAll("\n", "").equals("")) {
                            // The parameters are read from paramManager at click time, not when
                            // the dialog opened.
                            FeedBackSubmitController.this.submitFeedBackContent(activity, FeedBackSubmitController.this.paramManager.getPaperType(), FeedBackSubmitController.this.paramManager.getCurrentTid(), tid, FeedBackSubmitController.this.paramManager.getmType(), FeedBackSubmitController.this.paramManager.isLookUp(), FeedBackSubmitController.this.paramManager.getExamId(), feedbackContent);
                            // The sheet closes right after the request is sent; the outcome is
                            // reported later by toast from submitFeedBackContent's listeners.
                            FeedBackSubmitController.this.dialogUtil.dismissDialog();
                        } else {
                            ToastUtil.showToast("请选择问题类型或输入反馈内容！");
                        }
                    }
                }
            });
            final NestedScrollView scrollView = contentView.findViewById(R.id.dialog_scrollView);
            // When the layout shrinks (e.g. the keyboard opens), scroll past the type list to the input
            contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Reacts only when both bottoms are non-zero and the new bottom is higher, so
                    // a first layout (oldBottom 0) and any growth are ignored.
                    if (!PatchProxy.proxy(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, 51580, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && contentView != null && oldBottom != 0 && bottom != 0 && oldBottom - bottom > 0) {
                        contentView.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                View tipView;
                                // Runs 200 ms after the layout change and scrolls by the grid's
                                // height; a height of zero skips the scroll.
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51581, new Class[0], Void.TYPE).isSupported && scrollView != null && recyclerContent != null && (tipView = recyclerContent) != null) {
                                    int height = tipView.getHeight();
                                    if (height > 0) {
                                        scrollView.smoothScrollTo(0, height);
                                    }
                                }
                            }
                        }, 200);
                    }
                }
            });
            RecyclerView recycleView = contentView.findViewById(R.id.feedback_recycleview);
            recycleView.setLayoutManager(new GridLayoutManager(activity, 2));
            // Selecting or clearing a type runs checkContent again, so the button follows the
            // selection as well as the text.
            this.adapter = new FeedBackAdapter(typeList, new FeedBackAdapter.ItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void itemClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51582, new Class[0], Void.TYPE).isSupported) {
                        if (FeedBackSubmitController.this.checkContent()) {
                            confirmText.setEnabled(true);
                        } else {
                            confirmText.setEnabled(false);
                        }
                    }
                }
            });
            recycleView.setAdapter(this.adapter);
            // The same dialogUtil that builds the sheet is the one whose dismissDialog the close
            // and confirm handlers call.
            BottomSheetBuilder sheetBuilder = this.dialogUtil.createDefaultEditBottomSheet(activity, R.style.BottomSheetDialogIphoneX);
            sheetBuilder.contentView = contentView;
            sheetBuilder.title = "请选择问题类型";
            sheetBuilder.closeListener = new CloseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCloseClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51583, new Class[0], Void.TYPE).isSupported) {
                        FeedBackSubmitController.this.dialogUtil.dismissDialog();
                    }
                }
            };
            sheetBuilder.paddingBottom = 0;
            sheetBuilder.setMargins(0, 0, 0);
            sheetBuilder.showClose = true;
            // The builder's fields are all set before this call.
            sheetBuilder.build();
        }
    }

    /**
     * Sends one feedback request, returns at once and keeps no state; the result is shown only as
     * a toast. A type of 3 is sent as the string "1" and any other value as "0"; isReviewPaper is
     * sent as 1 or 0.
     */
    public void submitFeedBackContent(Activity activity, int paperType, String paperId, String issueIds, int type, boolean isReviewPaper, String examId, String feedbackText) {
        if (!PatchProxy.proxy(new Object[]{activity, Integer.valueOf(paperType), paperId, issueIds, Integer.valueOf(type), Byte.valueOf(isReviewPaper ? (byte) 1 : (byte) 0), examId, feedbackText}, this, changeQuickRedirect, false, 51575, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            NetRequest.request(activity, PracticeFeedbackprac.Input.buildInput(paperId, issueIds, type == 3 ? "1" : "0", isReviewPaper ? 1 : 0, paperType, examId, feedbackText), new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 51585, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        // The untyped callback casts the response and forwards it to the typed
                        // overload below.
                        onResponse((PracticeFeedbackprac) response);
                    }
                }

                public void onResponse(PracticeFeedbackprac response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 51584, new Class[]{PracticeFeedbackprac.class}, Void.TYPE).isSupported) {
                        // The response body is not read; every success shows the same toast.
                        ToastUtil.showToast("提交成功");
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException exception) {
                    if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 51586, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        // Shows the message carried by the exception's error code.
                        ToastUtil.showToast(exception.getErrorCode().message);
                    }
                }
            });
        }
    }
}
