/*
 * Serializable holder of integer flags, two label values and one id string for a single item;
 * every int field starts at zero.
 */
package com.baidu.homework.activity.search.singlequestion.model;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class LocInfoItem implements Serializable, INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int hasVideo = 0;
    public int hasAiTab = 0;
    public String mappid = "";
    public int pvalLabel = 0;
    public int pvalNLabel = 0;
    public int hasAiAnswer = 0;
    public int tag = 0;

    /**
     * True only when tag is exactly 1, so the default of 0 and any other value give false.
     */
    public boolean showLabel() {
        return this.tag == 1;
    }
}
