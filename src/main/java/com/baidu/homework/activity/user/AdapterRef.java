/*
 * Holds one FanAttentionAdapter reference, set once in the constructor and never reassigned
 * afterwards.
 */
package com.baidu.homework.activity.user;

import com.meituan.robust.ChangeQuickRedirect;

public final class AdapterRef {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FanAttentionAdapter adapter;

    public AdapterRef(FanAttentionAdapter _adapter) {
        this.adapter = _adapter;
    }
}
