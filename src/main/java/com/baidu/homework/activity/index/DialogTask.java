/*
 * Builds the home screen's list of dialog tasks and hands them to the activity's
 * ZybDialogTaskManager, which queues those that should show and then starts showing them. run
 * creates the candidates in a fixed order and uses MidaRioFeedConfig and the first-launch flag to
 * decide whether the factory's default task joins. It then attaches every task to the manager,
 * queues the ones whose shouldShow is true, sorts the queue and calls showNext. Each stage is
 * skipped when a hotfix patch reports that it handled that step.
 */
package com.baidu.homework.activity.index;

import com.baidu.homework.activity.index.dialog.AdDialogTask;
import com.baidu.homework.activity.index.dialog.AnswerTimestampDialog;
import com.baidu.homework.activity.index.dialog.AppUpdateDialog;
import com.baidu.homework.activity.index.dialog.RatingDialog;
import com.baidu.homework.activity.index.dialog.VipPresentDialog;
import com.baidu.homework.activity.index.dialog.ZybDialogTask;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.common.utils.MidaRioFeedConfig;
import com.baidu.homework.feature.home.pages.knowledge.guide.HomeGuideTask;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import collect.CollectionUtils3;
import homedialog.DialogTaskFactory;
import app.brivadex.SchemeLaunchDialog;
import app.index.recent.FenvivoGuideDialogTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * <p/>
 * 弹窗模块task
 */
public final class DialogTask implements Runnable {

    @Override
    public final void run() {
        IndexActivity activity = this.indexActivity;
        ZybDialogTaskManager manager = activity.dialogTaskManager;
        // A patch that handles this call replaces the whole body of run.
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (fristLaunch ? 1 : 0))}, activity,
                IndexActivity.changeQuickRedirect, false, 3351, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DialogTaskFactory factory = activity.getDialogTaskFactory();
        ArrayList<ZybDialogTask> tasks = new ArrayList<>();
        tasks.add(new AdDialogTask());
        tasks.add(new AnswerTimestampDialog());
        // Type 0 makes the provider return the current home tab fragment; the guide task receives
        // this provider.
        FragmentProvider fragmentProvider = new FragmentProvider(activity, 0);
        PatchProxyResult guideResult = PatchProxy.proxy(new Object[]{fragmentProvider}, factory,
                DialogTaskFactory.changeQuickRedirect, false, 22836, new Class[]{Function0.class}, ZybDialogTask.class);
        // Uses the patched task when a patch supplies one, otherwise a HomeGuideTask built on the
        // same provider.
        tasks.add(guideResult.isSupported ? (ZybDialogTask) guideResult.result : new HomeGuideTask(fragmentProvider));
        tasks.add(new AppUpdateDialog());
        PatchProxyResult fenvivoResult = PatchProxy.proxy(new Object[0], factory,
                DialogTaskFactory.changeQuickRedirect, false, 22837, new Class[0], ZybDialogTask.class);
        tasks.add(fenvivoResult.isSupported ? (ZybDialogTask) fenvivoResult.result : new FenvivoGuideDialogTask());
        tasks.add(new RatingDialog(10014));
        tasks.add(new VipPresentDialog());
        tasks.add(new SchemeLaunchDialog(10009));
        // The default task is left out only when the feed config count is positive and this is the
        // first launch. For example, a count of 2 with fristLaunch true adds nothing, while a
        // count of 0 always adds it.
        if (MidaRioFeedConfig.getCount() > 0) {
            if (!fristLaunch) {
                tasks.add(factory.createDefaultTask());
            }
        } else {
            tasks.add(factory.createDefaultTask());
        }
        // This is the manager's own queue list, so the addAll below changes the manager's state
        // directly.
        ArrayList<ZybDialogTask> taskQueue = manager.taskQueue;
        if (!PatchProxy.proxy(new Object[]{tasks}, manager, ZybDialogTaskManager.changeQuickRedirect, false, 3851,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            // Every candidate is attached, including ones that shouldShow will keep out of the
            // queue.
            for (ZybDialogTask task : tasks) {
                manager.attach(task);
            }
            // 只把需要展示的弹窗放进队列
            ArrayList<ZybDialogTask> enabledTasks = new ArrayList<>();
            for (ZybDialogTask task : tasks) {
                if (task.shouldShow()) {
                    enabledTasks.add(task);
                }
            }
            // Tasks are appended to whatever the queue already holds, and the whole queue is then
            // passed to CollectionUtils3.sort.
            taskQueue.addAll(enabledTasks);
            CollectionUtils3.sort(taskQueue);
        }
        // Queuing and starting are patched separately, so a patch may replace one step without the
        // other.
        if (!PatchProxy.proxy(new Object[0], manager, ZybDialogTaskManager.changeQuickRedirect, false, 3846,
                new Class[0], Void.TYPE).isSupported) {
            manager.started = true;
            manager.showNext();
        }
    }

    public DialogTask(IndexActivity indexActivity, boolean fristLaunch) {
        this.indexActivity = indexActivity;
        this.fristLaunch = fristLaunch;
    }

    public final IndexActivity indexActivity;
    public final boolean fristLaunch;
}
