package com.baidu.homework.activity.user;

import com.meituan.robust.ChangeQuickRedirect;

// Dummy class for holding Robust patch handler.
public final class UserPatchHolder {
    /**
     * Only holds the PatchProxy redirect field; the class has no other members.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
