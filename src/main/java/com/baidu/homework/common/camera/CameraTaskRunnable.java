/*
 * A single Runnable that picks its work by kind. Kind 0 runs the camera activity's delayed step,
 * kinds 1 and 2 pass the target to static run helpers, and any other kind goes to
 * TraceEvent.ATrace.b. The target has to be of the class its kind casts to, or run throws
 * ClassCastException.
 */
package com.baidu.homework.common.camera;

import com.alrato.ylh.half.open.YlhBaseTemplate;
import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.util.TaskHelper;
import com.dradenor.org.chromium.base.TraceEvent;

/**
 * Shared runnable; {@code kind} selects which target it runs.
 */
public final class CameraTaskRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public CameraTaskRunnable(Object refObject, int kind) {
        this.kind = kind;
        this.target = refObject;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CameraManyQuestionsActivity activity = (CameraManyQuestionsActivity) this.target;
                // The activity's own PatchProxy redirect is consulted first, and onDelayedRun is
                // skipped when it reports the call as handled.
                if (!PatchProxy.proxy(new Object[0], activity, CameraManyQuestionsActivity.changeQuickRedirect, false, 16205, new Class[0], Void.TYPE).isSupported) {
                    activity.onDelayedRun();
                }
                return;
            }
            case 1:
                YlhBaseTemplate.runDowngrade((YlhBaseTemplate) this.target);
                return;
            case 2:
                TaskHelper.runTask((TaskHelper) this.target);
                return;
            default:
                // This case covers every kind above 2 and every negative kind.
                TraceEvent.ATrace.b((TraceEvent.ATrace) this.target);
        }
    }
}
