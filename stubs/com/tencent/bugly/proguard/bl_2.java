// Stand-in for the crash reporting SDK (com.tencent.bugly / feedback, not served by any registry): its process
// record: al() gives it, ah() the number of crashes recorded in this process, none here.
package com.tencent.bugly.proguard;

public final class bl_2 {
    private static final bl_2 INSTANCE = new bl_2();

    public static bl_2 al() {
        return INSTANCE;
    }

    public int ah() {
        return 0;
    }
}
