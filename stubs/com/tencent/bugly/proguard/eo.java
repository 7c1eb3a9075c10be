// Stand-in for the crash reporting SDK (com.tencent.bugly / feedback, not served by any registry): its wait
// helper: b() releases a latch someone waits on.
package com.tencent.bugly.proguard;

import java.util.concurrent.CountDownLatch;

public final class eo {
    private eo() {
    }

    public static void b(CountDownLatch latch) {
        latch.countDown();
    }
}
