package com.baidu.homework.activity.message;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The red points of the app. key names the point to the server (badge read) and to web pages
 * (unreadMessage action).
 */
public enum MessagePointType {
    SYS_RECOMMEND_TIP,
    MALL_ENTRY,
    RADIOLIVE,
    SELF_STUDY_ROOM;

    public static ChangeQuickRedirect changeQuickRedirect;
    public final String key;

    MessagePointType() {
        this.key = name();
    }
}
