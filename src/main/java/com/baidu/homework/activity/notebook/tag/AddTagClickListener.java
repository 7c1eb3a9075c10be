/*
 * Opens a bottom sheet with a text editor when the add-tag field is tapped, so the user can type a
 * new tag name. On confirm, an empty name is ignored, and a name already in the selected or
 * recommended layout only raises a toast. Any other name shows a waiting dialog and sends a
 * network request to create the tag. Success closes both dialogs and passes the name and returned
 * id to the presenter's tag listener; failure closes the waiting dialog and toasts the error
 * message. All dialogs and callbacks are reached through the shared presenter and its dataHelper.
 */
package com.baidu.homework.activity.notebook.tag;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.homework.activity.user.widget.DialogEditView;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AddNewFavortiteTag;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.BottomSheetBuilder;
import ui.dialog.CloseListener;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

/**
 * Keeps both flow layouts so the duplicate check covers tags already chosen and tags offered as
 * recommendations.
 */
public final class AddTagClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final NoteTagInputManager presenter;
    public final NoteTagFlowLayout selectedTagLayout;
    public final NoteTagFlowLayout recommendTagLayout;

    public AddTagClickListener(NoteTagInputManager presenter, NoteTagFlowLayout selectedTagLayout, NoteTagFlowLayout recommendTagLayout) {
        this.presenter = presenter;
        this.selectedTagLayout = selectedTagLayout;
        this.recommendTagLayout = recommendTagLayout;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5168, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a click from an EditText opens the sheet; any other view does nothing here.
        if (v instanceof EditText) {
            NoteBookTagActivity activity = presenter.activity;
            NoteBookTagActivity currentActivity = presenter.activity;
            DialogEditView dialogEditView = new DialogEditView(activity);
            dialogEditView.setOnBtnClickListener(new DialogEditView.OnBtnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onConfirm(DialogEditView dialogEditView, String tagName) {
                    if (PatchProxy.proxy(new Object[]{dialogEditView, tagName}, this, changeQuickRedirect, false, 5169, new Class[]{DialogEditView.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // A null or empty name sends no request and shows no message.
                    if (TextUtils.isEmpty(tagName)) return;

                    // Both layouts are checked, so a name that is only shown as a recommendation
                    // is rejected as well.
                    if (presenter.hasDuplicateTag(tagName, selectedTagLayout) || presenter.hasDuplicateTag(tagName, recommendTagLayout)) {
                        ToastUtil.showToast("你已经有这个标签啦 > <");
                    } else {
                        // This waiting dialog is dismissed again in both the response and the
                        // error callback.
                        presenter.dataHelper.showWaitingDialog(presenter.activity, "");
                        NetRequest.request(presenter.activity,
                                AddNewFavortiteTag.Input.buildInput(tagName),
                                new NetRequest.ResponseListener<AddNewFavortiteTag>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onResponse(AddNewFavortiteTag response) {
                                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5170, new Class[]{AddNewFavortiteTag.class}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        presenter.dataHelper.dismissWaitingDialog();
                                        // Close the "new tag" bottom sheet
                                        if (!PatchProxy.proxy(new Object[0], presenter, NoteTagInputManager.changeQuickRedirect, false, 5146, new Class[0], Void.TYPE).isSupported) {
                                            if (presenter.dataHelper != null) {
                                                presenter.dataHelper.dismissDialog();
                                            }
                                        }
                                        // Runs after both dialogs are dismissed, handing on the
                                        // typed name together with the id from the response.
                                        presenter.tagListener.onAddNewTagResponse(tagName, response.tagId);
                                        StatisticsLogger.logEvent("LX_N9_2_2");
                                    }
                                }, new NetRequest.ErrorListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onErrorResponse(NetException e) {
                                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5172, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        presenter.dataHelper.dismissWaitingDialog();
                                        // A failure while reading the error code's message is
                                        // caught and printed, so it does not escape the callback.
                                        try {
                                            ToastUtil.showToast(e.getErrorCode().message);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }

                                    }
                                });
                    }
                }
            });
            // The hint, button text and hidden second text view set this editor up for a single
            // tag name.
            dialogEditView.setEditHint("+请输入标签名称");
            dialogEditView.setBtnText("保存");
            dialogEditView.hideSecondTextView();
            // Asks for the soft keyboard on the edit field as soon as the sheet is prepared.
            ViewUtils.showSoftInput(dialogEditView.getEdit(), currentActivity);
            EditText tagEdit = dialogEditView.getEdit();
            // The presenter's input filters and the TagInputWatcher below act on the same
            // EditText, so typed text passes through both.
            presenter.applyInputFilters(tagEdit);
            dialogEditView.setOnEditTextChangeListener(new TagInputWatcher(tagEdit));

            // 2131886372: dialog style resource
            BottomSheetBuilder builder = presenter.dataHelper.createDefaultEditBottomSheet(currentActivity, 2131886372);
            builder.setMargins(0, 0, 0);
            builder.title = "新建标签";
            builder.contentView = dialogEditView;
            builder.showClose = true;
            // Closing only dismisses the dialog; no tag is created and no request is sent.
            builder.callback = new CloseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCloseClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5174, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    presenter.dataHelper.dismissDialog();
                }
            };
            // Title, content view and close callback are all set on the builder before build is
            // called.
            builder.build();
            // Logs a statistics event each time the sheet is opened; a different event is logged
            // when a tag is created.
            StatisticsLogger.logEvent("LX_N9_1_2");
        }

    }
}
