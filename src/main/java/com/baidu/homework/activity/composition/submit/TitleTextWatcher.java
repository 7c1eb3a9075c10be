/*
 * Limits the essay title to 20 characters after trimming, writing the text back with a toast when
 * the limit is exceeded. It sets the activity's contentFilled flag to whether a non-empty title
 * remains, then refreshes the next button.
 */
package com.baidu.homework.activity.composition.submit;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class TitleTextWatcher implements TextWatcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZuoWenSubmitEditActivity activity;

    public TitleTextWatcher(ZuoWenSubmitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1579, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        ZuoWenSubmitEditActivity context = activity;
        // A null Editable clears the flag, and updateNextButton still runs.
        if (s == null) {
            context.contentFilled = false;
        } else {
            String title = s.toString().trim();
            int titleLength = title.length();
            // For example, a trimmed title of 23 characters becomes its first 20, the cursor moves
            // to the end, and the title is counted as 20.
            if (titleLength > 20) {
                title = title.substring(0, 20);
                context.titleEdit.setText(title);
                ToastUtil.showToast("同学，超出字数限制啦");
                context.titleEdit.setSelection(20);
                titleLength = 20;
            }
            // Input made only of whitespace trims to length 0 and leaves the flag false.
            if (titleLength > 0 && titleLength <= 20) {
                context.contentFilled = true;
            } else {
                context.contentFilled = false;
            }
        }
        context.updateNextButton();
    }
}
