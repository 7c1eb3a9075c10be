/*
 * Caps a tag's text at 12 characters as an InputFilter. Typed or pasted text is trimmed to what
 * still fits, and a toast is shown through the manager once the field is full. It reads
 * manager.activity when filtering, so that field must be set before input arrives.
 */
package com.baidu.homework.activity.notebook.tag;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 限定标签长度的过滤器
 */
public final class TagLengthFilter implements InputFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int MAX_TAG_TEXT_LENGTH = 12;

    public final NoteTagInputManager manager;

    public TagLengthFilter(NoteTagInputManager manager) {
        this.manager = manager;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        PatchProxyResult patchProxyResult;
        if ((patchProxyResult = PatchProxy.proxy(new Object[]{source, start, end, dest, dstart, dend}, this, changeQuickRedirect, false, 5162, new Class[]{CharSequence.class, int.class, int.class, Spanned.class, int.class, int.class}, CharSequence.class)).isSupported) {
            return (CharSequence) patchProxyResult.result;
        }
        // The room left is the limit minus the length that stays after the replaced span
        // dest[dstart, dend) is removed; for example, 10 chars with 2 being replaced leaves
        // 12-(10-2)=4.
        final int remainedLength = MAX_TAG_TEXT_LENGTH - (dest.length() - (dend - dstart));
        if (remainedLength <= 0) {
            String toast = String.format("标签最多只能%d个字哦～", MAX_TAG_TEXT_LENGTH);
            manager.showToast(manager.activity, toast);
            // An empty result blocks the whole insertion.
            return "";
        } else if (remainedLength >= end - start) {
            return null;
        } else {
            // keep is an absolute index into source; with start=0 and 4 chars of room, keep=4
            // keeps source[0,4).
            int keep = remainedLength + start;
            // 不截断代理对
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
