/*
 * Turns a Boolean completion result into a call on the dialog task manager's callback, reporting
 * the home guide task as finished with that flag, unless a Robust patch takes over.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide;

import com.baidu.homework.activity.index.dialog.DialogTaskFinishListener;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class GuideDialogTaskCallback implements Function1 {
    public final ZybDialogTaskManager.TaskCallback taskCallback;
    public final HomeGuideTask guideTask;

    /**
     * The constructor takes a DialogTaskFinishListener but stores it as a TaskCallback, which
     * requires the first type to be assignable to the second.
     */
    public GuideDialogTaskCallback(DialogTaskFinishListener taskCallback, HomeGuideTask homeGuideTask) {
        this.taskCallback = taskCallback;
        this.guideTask = homeGuideTask;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing means the argument must be a non-null Boolean. The 1 or 0 kept here is also
        // boxed into a Byte for the patch arguments.
        int booleanValue = ((Boolean) obj).booleanValue() ? 1 : 0;
        Byte boxedFlag = new Byte((byte) booleanValue);
        Object[] args = new Object[3];
        ZybDialogTaskManager.TaskCallback taskCallback = this.taskCallback;
        args[0] = taskCallback;
        HomeGuideTask guideTask = this.guideTask;
        args[1] = guideTask;
        args[2] = boxedFlag;
        PatchProxyResult result = PatchProxy.proxy(args, null, HomeGuideTask.changeQuickRedirect, true, 23778,
                new Class[]{ZybDialogTaskManager.TaskCallback.class, HomeGuideTask.class, boolean.class}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        // With no callback the result is dropped, but Unit is still returned.
        if (taskCallback != null) {
            // The original flag is recovered by comparing with 0, so true arrives as true.
            taskCallback.onTaskFinished(guideTask, booleanValue != 0);
        }
        return Unit.INSTANCE;
    }
}
