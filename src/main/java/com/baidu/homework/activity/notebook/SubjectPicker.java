/*
 * Shows a dialog of subject buttons and reports the one the user taps. showSubjectPicker inflates
 * the layout, marks the button whose tag matches the current id as selected, routes every subject
 * button to this object and shows the dialog through the passed builder. onClick then moves the
 * selected mark, maps the clicked view id to a subject id and name, calls the listener and
 * dismisses the dialog. The listener, builder and selected button live in fields so onClick can
 * reach them, so showSubjectPicker must run before any click is handled.
 */
package com.baidu.homework.activity.notebook;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.DialogCloseListener;
import com.syronix.knowledge.R;

public class SubjectPicker implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface SubjectSelectListener {
        void onSubjectSelected(int subjectId, String subjectName);
    }

    /**
     * Written by onClick: ids 1 to 9 and 99 each pair with one fixed name; both stay 0 and null
     * until a matching button is clicked.
     */
    int selectedId;
    String selectedName;
    /**
     * The one button currently marked selected, unmarked before the next is marked.
     */
    Button selectedButton;
    DialogBuilder dialog;
    SubjectSelectListener listener;

    public void showSubjectPicker(Activity activity, DialogBuilder dialog, int selectedId, boolean addTextColor, SubjectSelectListener listener) {
        // When the patch hook reports the call as handled, the method returns at once and none of
        // the fields below are set.
        if (PatchProxy.proxy(new Object[]{activity, dialog, new Integer(selectedId), new Byte(addTextColor ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 4933, new Class[]{Activity.class, DialogBuilder.class, Integer.TYPE, Boolean.TYPE, SubjectSelectListener.class}, Void.TYPE).isSupported) {
            return;
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.change_subject_pop, null);
        this.listener = listener;
        this.dialog = dialog;
        // Buttons carry their subject id as a string tag, so selectedId 3 looks up the tag "3"; if
        // no view has it, or it is not a Button, nothing starts selected.
        View selectedSub = dialogView.findViewWithTag("" + selectedId);
        if (selectedSub != null && (selectedSub instanceof Button)) {
            this.selectedButton = (Button) selectedSub;
            selectedButton.setSelected(true);
        }

        // All ten buttons share this listener; onClick tells them apart by view id.
        dialogView.findViewById(R.id.ntsbj_1).setOnClickListener(this);
        dialogView.findViewById(R.id.ntsbj_2).setOnClickListener(this);
        dialogView.findViewById(R.id.ntsbj_3).setOnClickListener(this);
        dialogView.findViewById(R.id.ntsbj_4).setOnClickListener(this);
        dialogView.findViewById(R.id.ntsbj_5).setOnClickListener(this);
        dialogView.findViewById(R.id.ntsbj_6).setOnClickListener(this);
        dialogView.findViewById(R.id.ntsbj_7).setOnClickListener(this);
        dialogView.findViewById(R.id.ntsbj_8).setOnClickListener(this);
        dialogView.findViewById(R.id.ntsbj_9).setOnClickListener(this);
        dialogView.findViewById(R.id.ntsbj_99).setOnClickListener(this);


        // The close listener only dismisses the dialog; closing this way never calls the subject
        // listener.
        dialog.viewDialog(activity).view(dialogView).title("修改科目").closeListener(new DialogCloseListener() {
            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4935, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // This is the builder passed into showSubjectPicker, captured by the anonymous
                // class.
                if (dialog != null) {
                    dialog.dismissDialog();
                }
            }
        }).padding(0, 0, 0, 0).margin(0, 0, 0, 0).cancelable(true).show();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4934, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unmarking the previous button first keeps exactly one button shown as selected.
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }
        if (v instanceof Button) {
            ((Button) v).setSelected(true);
            selectedButton = (Button) v;
        }
        // A view id outside these cases leaves selectedId and selectedName at their previous
        // values, and the listener below is still called with them.
        switch (v.getId()) {
            case R.id.ntsbj_1:
                selectedId = 1;
                selectedName = "语文";
                break;
            case R.id.ntsbj_2:
                selectedId = 2;
                selectedName = "数学";
                break;
            case R.id.ntsbj_3:
                selectedId = 3;
                selectedName = "英语";
                break;
            case R.id.ntsbj_4:
                selectedId = 4;
                selectedName = "物理";
                break;
            case R.id.ntsbj_5:
                selectedId = 5;
                selectedName = "化学";
                break;
            case R.id.ntsbj_6:
                selectedId = 6;
                selectedName = "生物";
                break;
            case R.id.ntsbj_7:
                selectedId = 7;
                selectedName = "政治";
                break;
            case R.id.ntsbj_8:
                selectedId = 8;
                selectedName = "历史";
                break;
            case R.id.ntsbj_9:
                selectedId = 9;
                selectedName = "地理";
                break;
            case R.id.ntsbj_99:
                selectedId = 99;
                selectedName = "其他";
                break;
        }
        // The listener is called before the dialog is dismissed.
        if (listener != null) {
            listener.onSubjectSelected(selectedId, selectedName);
        }
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}
