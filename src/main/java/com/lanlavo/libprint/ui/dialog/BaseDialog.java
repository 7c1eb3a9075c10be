/*
 * Base for the library's dialogs. The constructor inflates the layout named by getLayoutResId,
 * sizes the window and lets the subclass look up its views. Listeners and data are bound later in
 * onCreate, which Dialog runs when the dialog is first created or shown. A Yes or No click goes
 * through clickYes or clickNo, which dismiss the dialog and then report to the shared listener.
 */
package com.lanlavo.libprint.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lanlavo.libprint.R;

public abstract class BaseDialog extends Dialog {

    /**
     * Receives Yes and No clicks; it may stay null, in which case a click only dismisses the
     * dialog.
     */
    protected IDialogClickListener listener;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        initFirst();
    }

    public BaseDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initFirst();
    }

    private int getDialogGravity() {
        return Gravity.CENTER;
    }

    // 初始化
    private void initFirst() {
        initLayout();
        setWindowParams();
        findViewById();
    }

    private void initLayout() {
        // isCancelable is read here during construction, and touch-outside cancelling is then
        // switched off; a subclass can turn it back on after calling super.
        setCancelable(isCancelable());
        setContentView(getLayoutResId());
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        setViewListener();
        setViewData();
    }

    // 窗口默认参数
    public void setWindowParams() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }

        //设置Dialog的位置
        dialogWindow.setGravity(getDialogGravity());

        //设置大小
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.format = PixelFormat.TRANSLUCENT;//设置透明
        dialogWindow.setAttributes(lp);
    }

    // 初始化控件
    public abstract void findViewById();

    // 初始化监听器
    public abstract void setViewListener();

    // 初始化数据
    public abstract void setViewData();

    // 布局
    public abstract int getLayoutResId();

    // 是否可取消
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    public void clickNo() {
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onNoBtnClick(this);
        }
    }

    public void clickYes() {
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onYesBtnClick(this);
        }
    }

    public void setListener(IDialogClickListener listener) {
        this.listener = listener;
    }


}
