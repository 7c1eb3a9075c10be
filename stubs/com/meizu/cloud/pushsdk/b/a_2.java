// Stand-in for the push SDK (com.meizu.cloud.pushsdk, not served by any registry): its registration
// task: a() runs it for a context. The stand-in registers nothing.
package com.meizu.cloud.pushsdk.b;

import android.content.Context;

public class a_2 {
    public static void a(a_2 task, Context context) {
    }
}
