/*
 * Opens a bottom sheet for typing a school name. It builds an edit view prefilled with the
 * activity's schoolCode and limited to 20 characters. It attaches a confirm listener and a text
 * watcher, and raises the soft keyboard. The sheet is shown with a close callback unless the
 * activity is finishing.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.baidu.homework.activity.user.widget.DialogEditView;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.dialog2.BottomSheetBuilder;

public final class SchoolNameEditClickListener implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final UserSchoolSetActivity activity;

	public SchoolNameEditClickListener(UserSchoolSetActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10985, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		UserSchoolSetActivity activity = this.activity;
		// This second check covers the activity's own dialog routine, which runs here.
		if (PatchProxy.proxy(new Object[0], activity, UserSchoolSetActivity.changeQuickRedirect, false, 10975, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		DialogEditView editView = new DialogEditView(activity);
		// The confirm listener gets both the activity and this edit view.
		editView.setOnBtnClickListener(new SchoolNameListener(activity, editView));
		editView.setEditHint("请输入学校名称").setEditText(activity.schoolCode).setMaxLength(20).setBtnText("确认");
		editView.setGrayPrompt(activity.getText(2131822460).toString());
		// The keyboard is requested before the sheet is built, and focus goes to the edit field.
		ViewUtils.showSoftInput(editView.getEdit(), activity);
		editView.setOnEditTextChangeListener(new SchoolNameTextWatcher());
		BottomSheetBuilder builder = activity.dialogHelper.createDefaultEditBottomSheet(activity, 2131886372);
		builder.setMargins(0, 0, 0);
		builder.title = "学校名称";
		builder.contentView = editView;
		builder.cancelable = true;
		builder.callback = new DialogCloseListener(activity);
		// A dialog built on a finishing activity would attach a window to a closing context, so
		// the sheet is shown only while the activity is alive.
		if (!activity.isFinishing()) {
			builder.build();
		}
	}
}
