/*
 * TextWatcher that, after each edit, reports the trimmed text length to an optional callback and
 * shows a toast naming the limit once that length reaches maxLength.
 */
package app.paper.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import animation.ResultCallback;
import ui.ToastUtil;

public final class LengthLimitWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultCallback callback;
    public final int maxLength;

    public LengthLimitWatcher(ResultCallback resultCallback, int i) {
        this.callback = resultCallback;
        this.maxLength = i;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 32022, new Class[]{Editable.class}, Void.TYPE).isSupported && editable != null) {
            // Trimming means leading and trailing spaces don't count: "  ab " reports 2. Because
            // the check is >=, reaching exactly maxLength already shows the toast, and it shows
            // again on every later edit at that length.
            int length = editable.toString().trim().length();
            if (this.callback != null) {
                this.callback.callback(Integer.valueOf(length));
            }
            if (length >= this.maxLength) {
                ToastUtil.showToast("最多输入" + this.maxLength + "个字");
            }
        }
    }
}
