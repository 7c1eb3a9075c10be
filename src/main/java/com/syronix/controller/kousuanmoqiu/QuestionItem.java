/*
 * A question record that Gson fills from the JSON keys content, answer and errorAnswer, with a
 * validity check and a trimmed-content accessor.
 */
package com.syronix.controller.kousuanmoqiu;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class QuestionItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("content")
    public String mContent;

    @SerializedName("answer")
    public String mAnswer;

    @SerializedName("errorAnswer")
    public String mErrorAnswer;

    public boolean isValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24493, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Valid only when content has at least one non-whitespace character and both answers are
        // non-empty. Answers are not trimmed, so an answer of " " still counts as present.
        return !(TextUtils.isEmpty(mContent) || TextUtils.isEmpty(mContent.trim()) || TextUtils.isEmpty(mAnswer) || TextUtils.isEmpty(mErrorAnswer));
    }

    public String getTrimContent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24494, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns "" for null or empty content and never returns null.
        return !TextUtils.isEmpty(mContent) ? mContent.trim() : "";
    }
}
