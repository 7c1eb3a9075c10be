package com.baidu.homework.common.push;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the push vendor SDK's pass-through handling of a launch intent's extras. Without
 * the SDK no vendor payload can arrive, so no extras are taken and the launch goes on as usual.
 */
public final class PushIntentHandler {
    private PushIntentHandler() {
    }

    /** True when the extras were a push pass-through that was handled; never, here. */
    public static boolean handleExtras(Context context, Bundle extras) {
        return false;
    }
}
