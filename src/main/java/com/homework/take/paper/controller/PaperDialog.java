/*
 * A bottom dialog with one text field for entering a new name. On confirm, the text goes to the
 * stored callback, which must be a PaperTextSetter; it is written into that setter's TextView and
 * the dialog closes. Tapping the background or the title bar's right button closes the dialog
 * without a change. The input is capped at 24 characters, and the keyboard is opened shortly after
 * the views are wired. The callback is only read when confirm is tapped, so call may be used at
 * any time before that.
 */
package com.homework.take.paper.controller;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import animation.ActivityViewTask;
import animation.SoftKeyboardUtil;

import app.paper.ui.DialogViewUtils;

import com.homework.take.paper.view.PaperTextSetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.knowledge.R;

public class PaperDialog extends LoadDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through call; the confirm handler casts it to PaperTextSetter.
     */
    public Callback<String> callback;
    /**
     * Assigned inside initViews during LoadDialog's constructor; it has no initializer, so that
     * value is kept.
     */
    public EditText inputEdit;

    public PaperDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int getLayoutId() {
        return 2131494121;
    }

    /**
     * Gives the anonymous listeners below one shared final handle to the input field.
     */
    public final class InputHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public EditText input;
    }

    @Override
    public final void initViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, PaperDialog.changeQuickRedirect, false, 31785, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // 输入框
        final InputHolder holder = new InputHolder();
        holder.input = rootView.findViewById(2131298415);
        View confirmView = rootView.findViewById(2131298413);
        // The title bar must exist in the layout, because its buttons are used right away.
        final CommonTitleBar titleBar = rootView.findViewById(R.id.title_bar);
        View leftBtn = titleBar.getLeftButton();
        if (leftBtn != null) {
            // The left button is hidden; only the right one is used, to cancel.
            leftBtn.setVisibility(View.GONE);
        }
        View rightBtn = titleBar.getRightButton();
        this.inputEdit = holder.input;
        // 点击空白处dismiss
        rootView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 31787, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PaperDialog.this.dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 31788, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // With no callback or no input field, the tap only closes the dialog.
                if (callback != null && holder.input != null) {
                    // The text is taken as typed, including an empty string.
                    String renameText = holder.input.getText().toString();
                    PaperTextSetter setter = (PaperTextSetter)callback;
                    // Both of PaperTextSetter's patch checks, for its Object and String forms,
                    // must decline before the text is set on its TextView.
                    if (!PatchProxy.proxy(new Object[]{renameText}, setter, PaperTextSetter.changeQuickRedirect, false, 32212, new Class[]{Object.class}, Void.TYPE).isSupported
                            && !PatchProxy.proxy(new Object[]{renameText}, setter, PaperTextSetter.changeQuickRedirect, false, 32211, new Class[]{String.class}, Void.TYPE).isSupported) {
                        TextView nameText = setter.textView;
                        if (nameText != null) {
                            nameText.setText(renameText);
                        }
                    }
                }

                // The dialog closes in every case, after any rename.
                dismiss();
            }
        });
        // 取消也是dismiss
        rightBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 31789, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PaperDialog.this.dismiss();
            }
        });
        // At most 24 characters can be entered, and no callback is attached to the limit.
        DialogViewUtils.setMaxLengthFilter(holder.input, 24, null);

        // Opening the keyboard is posted 100 ms later on the input's own queue; activity here is
        // the field as read when the task runs.
        holder.input.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31790, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PaperDialog.this.showKeyBoard(holder.input, activity);
            }
        }, 100L);

    }

    private void showKeyBoard(EditText editText, Activity activity) {
        if (PatchProxy.proxy(new Object[] {editText, activity}, this, PaperDialog.changeQuickRedirect, false, 31786, new Class[]{EditText.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (editText == null) {
            return;
        }
        // Focus is requested first, because showSoftInput acts on the view that has focus.
        editText.requestFocus();
        if (!PatchProxy.proxy(new Object[]{editText, activity}, null, SoftKeyboardUtil.changeQuickRedirect, true, 32083, new Class[]{View.class, Activity.class}, Void.TYPE).isSupported && activity != null) {
            // ActivityViewTask is given the activity and the field and runs 1 ms later; it is
            // skipped when activity is null.
            editText.postDelayed(new ActivityViewTask(activity, editText), 1L);
        }
        // Apart from the posted task, the keyboard is also requested at once through
        // InputMethodManager.
        if (!PatchProxy.proxy(new Object[]{editText, activity}, null, SoftKeyboardUtil.changeQuickRedirect, true, 32084, new Class[]{View.class, Activity.class}, Void.TYPE).isSupported && editText.getContext() != null) {
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(editText, 0);
            }
        }
    }

    /**
     * Replaces any earlier callback; only the last one set is used on confirm.
     */
    public void call(Callback<String> callback) {
        this.callback = callback;
    }

    /**
     * Has no methods; the confirm handler relies on the concrete PaperTextSetter type instead.
     */
    public interface Callback<ResultType> {}
}
