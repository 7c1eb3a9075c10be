/*
 * Keeps a typing question's check button enabled only while its input box holds text. On each text
 * change it disables the button for empty text and enables it for any non-empty text, and it does
 * nothing when the question has no view holder.
 */
package com.baidu.homework.activity.word.recite;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InputWatcher
        implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The question's holder is read on every change, so a holder assigned after construction is
     * still used.
     */
    public final WordTestActivity.TypingQuestion question;

    public InputWatcher(WordTestActivity.TypingQuestion question) {
        this.question = question;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When PatchProxy reports the call as supported, the body is skipped. Example: clearing
        // the box to length 0 disables the button.
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 15084, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.question.holder != null) {
            if (s.length() <= 0) {
                question.holder.checkButton.setEnabled(false);
            } else {
                if (!question.holder.checkButton.isEnabled()) {
                    question.holder.checkButton.setEnabled(true);
                }
            }
        }

    }
}
