/*
 * Holds a private static table from experiment names to preference keys, and returns a fixed
 * default bucket index of -2.
 */
package com.baidu.homework.activity.index.abtest;

import androidx.collection.ArrayMap;

public class ABTestKeyMap {

    /**
     * Filled by the instance initializer of an anonymous ArrayMap subclass, which adds three
     * entries.
     */
    private static ArrayMap<String, Enum> testNameToPreference = new ArrayMap<String, Enum>() {{
        // vip tab index test
        put("VIPTabTest", ABTestPreference.KEY_INDEX_VIP_TAB_TYPE);
        put("singleToWholeTest", ABTestPreference.KEY_PIC_MANY_SEARCH);
        put("PigaiWholeStageTest", ABTestPreference.KEY_PIGAI_WHOLE_STAGE);
    }};

    public static int getDefaultBucketIndex() {
        return -2;
    }

}
