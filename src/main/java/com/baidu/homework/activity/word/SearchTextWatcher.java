/*
 * Keeps the details fragment's userOpinion in step with its opinion edit box by copying the whole
 * current text into the field on each change. The before and after callbacks do nothing.
 */
package com.baidu.homework.activity.word;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * * @Description: 単語検索テキストウォッチャー
 */
public final class SearchTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect; // changeQuickRedirect は、update するかどうかを判断します。
    public final WordSearchEnglishWordDetailsFragment fragment;

    public SearchTextWatcher(WordSearchEnglishWordDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (PatchProxy.proxy(new Object[]{charSequence, i, i1, i2}, this, changeQuickRedirect, false, 14752,
                new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reads the full text from opinionEdit rather than the changed range passed in, so the
        // field always holds the complete text, including an empty string after the box is
        // cleared.
        fragment.userOpinion = fragment.opinionEdit.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
