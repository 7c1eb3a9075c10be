// Stand-in for the Baidu push / device SDK (com.baidu.techain, not served by any registry): its screen that
// guides the user to the notification settings. h0 is the guide's state; b(step, result) records
// how the last step went. The stand-in never opens it.
package com.baidu.techain;

import android.app.Activity;

public class NGuideActivity extends Activity {
    public static int h0;

    private int lastStep;
    private int lastResult;

    public void b(int step, int result) {
        lastStep = step;
        lastResult = result;
    }
}
