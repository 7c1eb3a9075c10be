package com.syronix.design.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.R;
import com.syronix.design.picker.contrarywind.view.WheelView;
import com.syronix.design.title.CommonTitleBar;

/**
 * A picker sheet at the bottom of the screen: a title bar (id title_bar) with the title and a
 * cancel text on the right, a row of wheels, and a confirm button under them. Confirming reports
 * the wheels' values through onSubmit and closes the sheet; cancel runs the cancel listener, or
 * closes the sheet when there is none.
 */
public abstract class BasePickerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout wheelLayout;

    protected BasePickerView(Context context, String title, boolean outSideCancelable, View.OnClickListener cancelListener) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        int dp = Math.round(context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        CommonTitleBar titleBar = new CommonTitleBar(context);
        titleBar.setId(R.id.title_bar);
        titleBar.getLeftButton().setVisibility(View.GONE);
        titleBar.getTitleTextView().setText(title);
        TextView cancelView = titleBar.setRightTextView();
        cancelView.setText("取消");
        cancelView.setOnClickListener(cancelListener != null ? cancelListener : v -> dismiss());
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48 * dp));

        wheelLayout = new LinearLayout(context);
        wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView submitView = new TextView(context);
        submitView.setText("确定");
        submitView.setTextSize(16);
        submitView.setTextColor(0xFFFFFFFF);
        submitView.setGravity(Gravity.CENTER);
        submitView.setBackgroundColor(0xFFFF6633);
        submitView.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 44 * dp);
        submitParams.setMargins(16 * dp, 8 * dp, 16 * dp, 16 * dp);
        root.addView(submitView, submitParams);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A new wheel, sharing the row's width equally with the others. */
    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        wheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Reports the wheels' values to the picker's listener. */
    protected abstract void onSubmit(View submitView);

    public <T extends View> T findViewById(int id) {
        return dialog.findViewById(id);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
