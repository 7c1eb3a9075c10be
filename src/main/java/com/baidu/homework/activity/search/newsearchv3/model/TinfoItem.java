/*
 * Holds per-answer feature flags stored as ints; hasAI returns true only when hasAi is exactly 1,
 * so values such as 2 or -1 count as false.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class TinfoItem implements Serializable, INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int hasVideo = 0;
    public int hasAi = 0;
    public int hasAiTab = 0;
    public int hasAiAnswer = 0;
    public boolean hasAI() {
        return this.hasAi == 1;
    }
}
