/*
 * Writes the push mid, the push type and a fixed source tag into an Intent as extras, then sets
 * FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity from a non-activity context.
 */
package push2;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushIntentHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void putPushExtras(Intent intent, String pushMid, int pushType) {
        if (PatchProxy.proxy(new Object[]{intent, pushMid, Integer.valueOf(pushType), "homework"}, null, changeQuickRedirect, true, 19411, new Class[]{Intent.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.putExtra("INPUT_FROM_PUSH_MID", pushMid);
        intent.putExtra("INPUT_FROM_PUSH_TYPE", pushType);
        intent.putExtra("INPUT_FROM_PUSH_FROM", "homework");
        // setFlags replaces any flags already on the
        // intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
