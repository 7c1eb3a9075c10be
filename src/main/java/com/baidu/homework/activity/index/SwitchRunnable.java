/*
 * Packs five unrelated deferred jobs into one Runnable: the constructor stores a target object and
 * a selector, and run() casts the target to the type that selector expects and does that job. The
 * caller must pair them correctly, because a mismatched target only fails with ClassCastException
 * when the task runs, not when it is built.
 */
package com.baidu.homework.activity.index;

import com.baidu.homework.activity.exercises.ui.autoscrollviewpager.AutoScrollViewPager;
import com.baidu.homework.common.ui.widget.BannerPagerView;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnBannerBottomHolder;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager$SendStepCallback;
import com.syronix.homework.video.clip.utils.LifecycleViewBindingProperty;
import com.dradenor.org.chromium.base.task.TaskRunnerImpl;

// One runnable shared by several posted tasks; switching_field selects which one runs.
public final class SwitchRunnable implements Runnable {
    public final int switching_field;
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Selector 0 calls attachTabs on a TabAttachTask's owner, 1 finishSend, 2 clearBinding, 3
        // runPreNativeTask, and any other value restarts a banner holder's auto-scroll.
        switch (this.switching_field) {
            case 0:
                ModifiedFragmentTabHost.TabAttachTask task = (ModifiedFragmentTabHost.TabAttachTask) this.target;
                // This check is keyed on TabAttachTask's redirect, so a patch for that task can
                // skip the attach.
                if (!PatchProxy.proxy(new Object[0], task, ModifiedFragmentTabHost.TabAttachTask.changeQuickRedirect, false, 3407, new Class[0], Void.TYPE).isSupported) {
                    ModifiedFragmentTabHost.attachTabs(task.owner);
                    return;
                }
                return;
            case 1:
                BluetoothManager$SendStepCallback.finishSend((BluetoothManager$SendStepCallback) this.target);
                return;
            case 2:
                LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver.clearBinding((LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver) this.target);
                return;
            case 3:
                ((TaskRunnerImpl) this.target).runPreNativeTask();
                return;
            default:
                // The default branch takes every selector outside 0 to 3, so any unknown value is
                // treated as a KnBannerBottomHolder.
                KnBannerBottomHolder holder = (KnBannerBottomHolder) this.target;
                if (!PatchProxy.proxy(new Object[]{holder}, (Object) null, KnBannerBottomHolder.changeQuickRedirect, true, 23885, new Class[]{KnBannerBottomHolder.class}, Void.TYPE).isSupported) {
                    BannerPagerView bannerPagerView = holder.bannerPager;
                    // A holder without a banner pager, or a pager without its inner
                    // AutoScrollViewPager, is skipped rather than throwing.
                    if (!(bannerPagerView == null)) {
                        AutoScrollViewPager pager = bannerPagerView.getPager();
                        if (!(pager == null)) {
                            pager.startAutoScroll(5000);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
