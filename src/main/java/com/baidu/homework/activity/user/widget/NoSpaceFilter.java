/*
 * Used as an EditText filter: LoginFilter drops each character for which isAllowed returns false,
 * and only the plain space is refused.
 */
package com.baidu.homework.activity.user.widget;

import android.text.LoginFilter;

import com.meituan.robust.ChangeQuickRedirect;

/** Rejects space characters in the input. */
public final class NoSpaceFilter extends LoginFilter.UsernameFilterGMail {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean isAllowed(char c) {
        return c != ' ';
    }
}
