/*
 * Declares empty marker interfaces for the success and error holders that a send-code request
 * uses.
 */
package com.baidu.homework.activity.user.bind;

import com.meituan.robust.ChangeQuickRedirect;

public final class BindSmsCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface TokenSuccessListener {
    }

    public interface TokenErrorListener {
    }
}
