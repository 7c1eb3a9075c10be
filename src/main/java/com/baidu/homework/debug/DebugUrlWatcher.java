/*
 * Keeps a preview TextView in step with a domain-prefix field by rebuilding the full test URL
 * after every edit; the scheme is fixed when the watcher is created.
 */
package com.baidu.homework.debug;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 文件描述：URL 文本变化监听器。
 */
public final class DebugUrlWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextView textView;
    /**
     * True selects https and false selects http, for every preview this watcher writes.
     */
    public final boolean https;

    public DebugUrlWatcher(TextView textView, boolean https) {
        this.textView = textView;
        this.https = https;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 22120, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // 根据输入的域名前缀拼出预览地址
        String url = new StringBuilder(https ? "https" : "http")
                .append("://www-")
                .append(s.toString().trim())
                .append("-e.debughost.example")
                .toString();
        textView.setText(url);
    }
}
