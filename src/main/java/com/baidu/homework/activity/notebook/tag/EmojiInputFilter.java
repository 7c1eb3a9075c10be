/*
 * Rejects any text insertion into a tag field that contains a character from the pattern's ranges.
 * It matches the inserted source against a character-class pattern and discards the whole
 * insertion on a hit.
 */
package com.baidu.homework.activity.notebook.tag;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 过滤Emoji字符
 */
public final class EmojiInputFilter implements InputFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        PatchProxyResult patchProxyResult;
        if ((patchProxyResult = PatchProxy.proxy(new Object[]{source, start, end, dest, dstart, dend}, this, changeQuickRedirect, false, 5176, new Class[]{CharSequence.class, int.class, int.class, Spanned.class, int.class, int.class}, CharSequence.class)).isSupported) {
            return (CharSequence) patchProxyResult.result;
        }
        Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = pattern.matcher(source);

        // Under the InputFilter contract, returning an empty string drops the whole inserted
        // range, not just the matched character. Returning null below keeps the insertion as
        // typed.
        if (emojiMatcher.find()) {
            return "";
        }

        return null;
    }
}
