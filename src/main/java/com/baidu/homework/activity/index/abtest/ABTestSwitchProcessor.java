/*
 * When the class loads, a static initializer builds an ArrayMap from three experiment names to the
 * keys KEY_INDEX_VIP_TAB_TYPE, KEY_PIC_MANY_SEARCH and KEY_PIGAI_WHOLE_STAGE.
 */
package com.baidu.homework.activity.index.abtest;

import androidx.collection.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;

public final class ABTestSwitchProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        ArrayMap<String, ABTestPreference> arrayMap = new ArrayMap<>();
        arrayMap.put("VIPTabTest", ABTestPreference.KEY_INDEX_VIP_TAB_TYPE);
        arrayMap.put("singleToWholeTest", ABTestPreference.KEY_PIC_MANY_SEARCH);
        arrayMap.put("PigaiWholeStageTest", ABTestPreference.KEY_PIGAI_WHOLE_STAGE);
    }
}
