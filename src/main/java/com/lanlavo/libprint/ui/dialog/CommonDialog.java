/*
 * Confirmation dialog with a title, a message and two buttons over pp_dialog_common; close calls
 * clickNo and OK calls clickYes. Its setters can be used right after construction, because the
 * views are looked up in the base constructor. An empty title or message hides that view.
 */
package com.lanlavo.libprint.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlavo.libprint.R;

public class CommonDialog extends BaseDialog {

    private TextView tvTitle;

    private TextView tvContent;

    private TextView tvClose;

    private TextView tvOk;

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void findViewById() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvClose = findViewById(R.id.tv_close);
        tvOk = findViewById(R.id.tv_ok);
    }

    @Override
    public void setViewListener() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNo();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickYes();
            }
        });
    }

    /**
     * Nothing is bound on first show; all content comes from the setters.
     */
    @Override
    public void setViewData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.pp_dialog_common;
    }

    /**
     * 设置标题
     */
    public void setContentTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * 设置消息
     *
     * @param msg
     */
    public void setMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(msg);
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    public void setMsgGravity(int gravity) {
        // Zero, which is Gravity.NO_GRAVITY, and negative values are ignored, so the layout's
        // gravity is kept.
        if (gravity > 0) {
            tvContent.setGravity(gravity);
        }
    }

    /**
     * 负面按钮
     */
    public void setNoName(String name) {
        // null hides the button, an empty string leaves its visibility and text unchanged, and any
        // other text shows the button with that text.
        if (name == null) {
            tvClose.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(name)) {
            tvClose.setVisibility(View.VISIBLE);
            tvClose.setText(name);
        }
    }

    /**
     * 确定按钮
     *
     * @param name
     */
    public void setYesName(String name) {
        // An empty or null name keeps the layout's default OK text; this method never hides the
        // button.
        if (!TextUtils.isEmpty(name)) {
            tvOk.setText(name);
        }
    }
}
