/*
 * Runs one of several unrelated deferred actions, chosen by an integer tag, on a target object
 * given at construction. run casts the target to the type that its tag expects, so a mismatched
 * pair throws ClassCastException. Tags 0 and 3 do their work inline behind a patch check, and the
 * other tags delegate to static helpers. Any tag outside 0 to 4 falls to the input-view action.
 */
package com.syronix.router;

import com.baidu.homework.activity.newhomepage.a_home.holder.ADNativeNewBaseHolder;
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewBaseHolder;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.meituan.robust.PatchProxy;
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior;
import com.dradenor.org.chromium.base.task.ChromeThreadPoolExecutor$1;

import ad.alrato.AdAdapter;

public final class SwitchRunnable implements Runnable {
    public final int tag;
    /**
     * Typed as Object; its real type must match the tag.
     */
    public final Object target;

    public SwitchRunnable(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                PageRouter pageRouter = (PageRouter) this.target;
                // Case 0 runs only when no patch handled the call and scheduling is enabled. The
                // schedule task is created on first use.
                if (!PatchProxy.proxy(new Object[0], pageRouter, PageRouter.changeQuickRedirect, false, 41238, new Class[0], Void.TYPE).isSupported && pageRouter.scheduleEnabled) {
                    if (pageRouter.scheduleTask == null) {
                        pageRouter.createScheduleTask();
                    }
                    // Checked again because createScheduleTask can still leave the task null, and
                    // in that case nothing is executed or logged.
                    if (pageRouter.scheduleTask != null) {
                        pageRouter.executor.execute(pageRouter.scheduleTask);
                        HybridLog.logDebug("%s scheduleAtOnceImpl", "RouteV3RouterManager");
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ChromeThreadPoolExecutor$1.a((Runnable) this.target);
                return;
            case 2:
                ADNewBaseHolder.exposeIfVisible((ADNativeNewBaseHolder) this.target);
                return;
            case 3:
                NewV2DraroLioActivity newV2DraroLioActivity = (NewV2DraroLioActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{newV2DraroLioActivity}, null, NewV2DraroLioActivity.changeQuickRedirect, true, 8359, new Class[]{NewV2DraroLioActivity.class}, Void.TYPE).isSupported) {
                    ViewPagerBottomSheetBehavior viewPagerBottomSheetBehavior = newV2DraroLioActivity.bottomSheetBehavior;
                    // When the activity has no bottom-sheet behavior yet, the action is skipped
                    // without error.
                    if (viewPagerBottomSheetBehavior != null) {
                        viewPagerBottomSheetBehavior.setState(3);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                AdAdapter.runScheduled((AdAdapter) this.target);
                return;
            // Every tag other than 0 to 4 lands here, for example 5 or -1, so the target must then
            // be an AISearchBottomInputView.
            default:
                AISearchBottomInputView.enablePartAsk((AISearchBottomInputView) this.target);
                return;
        }
    }
}
