/*
 * Dialog body for an account-offline notice. The constructor stores the title, content and ok
 * text, then inflates the layout and finds the child views. It then registers itself as click
 * listener on the ok and close controls and copies the stored texts in. The order matters, because
 * initListener and initData use the views that initView finds. Taps on ok or close go to the
 * OfflineDialogCallBack given to setUpdateCallBack, and with no callback set they are ignored.
 */
package com.baidu.homework.activity.index;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogQQAccountOfflineView extends LinearLayout implements View.OnClickListener {
    private static final boolean DEBUG = false;
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mCloseBtn;
    private TextView mContentText;
    private String mContent;
    private OfflineDialogCallBack mIUpdateCallBack;
    private CustomDialogButton mOkButton;
    private String mOkText;
    private TextView mTitleText;
    private String mTitle;
    private long mType;

    /**
     * Receives the ok and close taps that onClick routes by view id.
     */
    public interface OfflineDialogCallBack {
        void onOkClick();

        void onCloseClick();
    }

    public DialogQQAccountOfflineView(Context context, String title, String content, String okText, long type) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
        this.mOkText = okText;
        this.mType = type;
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // Each method wrapped in PatchProxy.proxy runs its own body only when the proxy does not
        // report isSupported. A null or empty text leaves the layout's default text in place.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3280, new Class[0], Void.TYPE).isSupported) {
            if (StringUtils.isNotEmpty(this.mTitle)) {
                this.mTitleText.setText(this.mTitle);
            }
            if (StringUtils.isNotEmpty(this.mContent)) {
                this.mContentText.setText(this.mContent);
            }
            if (StringUtils.isNotEmpty(this.mOkText)) {
                this.mOkButton.setText(this.mOkText);
            }
        }
    }

    private void initListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3279, new Class[0], Void.TYPE).isSupported) {
            this.mCloseBtn.setOnClickListener(this);
            this.mOkButton.setOnClickListener(this);
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3278, new Class[0], Void.TYPE).isSupported) {
            // Inflates with this view as root, so the layout's views become children of this
            // LinearLayout and findViewById can reach them.
            View.inflate(getContext(), 2131493449, this);
            this.mTitleText = findViewById(2131301693);
            this.mContentText = findViewById(2131297360);
            this.mOkButton = findViewById(2131300018);
            this.mCloseBtn = findViewById(2131297105);
        }
    }

    public CustomDialogButton getOkButton() {
        return this.mOkButton;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With no callback set, taps do nothing. The ids are compared with the ok button and close
        // view that initView looked up.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3282, new Class[]{View.class}, Void.TYPE).isSupported && this.mIUpdateCallBack != null) {
            int id = view.getId();
            if (id == 2131300018) {
                this.mIUpdateCallBack.onOkClick();
            } else if (id == 2131297105) {
                this.mIUpdateCallBack.onCloseClick();
            }
        }
    }

    public void setOkButtonText(String text) {
        // Null or empty text is ignored and the current label stays.
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 3281, new Class[]{String.class}, Void.TYPE).isSupported && StringUtils.isNotEmpty(text)) {
            this.mOkButton.setText(text);
        }
    }

    /**
     * Replaces any earlier callback; passing null makes taps do nothing.
     */
    public void setUpdateCallBack(OfflineDialogCallBack offlineDialogCallBack) {
        this.mIUpdateCallBack = offlineDialogCallBack;
    }
}
