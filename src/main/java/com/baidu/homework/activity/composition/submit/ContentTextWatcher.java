/*
 * Keeps the essay body at no more than 3000 characters and tracks whether it is long enough. After
 * each edit it trims the text and cuts off any excess. It then updates the word-count label and
 * the activity's draftEdited flag. Last, it asks the activity to refresh the next button.
 */
package com.baidu.homework.activity.composition.submit;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class ContentTextWatcher implements TextWatcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZuoWenSubmitEditActivity activity;

    public ContentTextWatcher(ZuoWenSubmitEditActivity activity) {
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
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1578, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        ZuoWenSubmitEditActivity context = activity;
        // A null Editable counts as not edited, but the button is still refreshed below.
        if (s == null) {
            context.draftEdited = false;
        } else {
            String contentText = s.toString().trim();
            int nameLength = contentText.length();
            // Length is measured after trim(), so leading and trailing spaces do not count. For
            // example, 3005 characters are cut to the first 3000, written back to the field, and
            // the cursor is placed at the end.
            if (nameLength > 3000) {
                contentText = contentText.substring(0, 3000);
                context.contentEdit.setText(contentText);
                ToastUtil.showToast("同学，超出字数限制啦");
                context.contentEdit.setSelection(3000);
                nameLength = 3000;
            }
            final String wordCountText = context.getString(R.string.zuowen_submit_content_count_hint, nameLength);
            // Only lengths from 300 to 3000 inclusive mark the draft as edited and write the label
            // directly. For example, 120 characters clears the flag and passes the count and text
            // to showWordCount instead.
            if (nameLength >= 300 && nameLength <= 3000) {
                context.draftEdited = true;
                context.wordCountView.setText(wordCountText);
            } else {
                context.draftEdited = false;
                context.showWordCount(nameLength, wordCountText);
            }
        }
        context.updateNextButton();
    }
}
