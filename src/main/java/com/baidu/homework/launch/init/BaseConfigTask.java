/*
 * Runs the base main-thread setup at launch: crash handling, local directories, module loading
 * from modules.json, cold-boot timing, activity lifecycle tracking and a download-complete
 * receiver. Boot time is measured once at this point as elapsed realtime minus
 * BaseApplication.mColdBootStartTime. That value goes to an ActivityTracker, which serves both as
 * the splash listener and as a lifecycle callback. PagePerfReporter is registered as a second
 * lifecycle callback before the activity manager proxy is installed.
 */
package com.baidu.homework.launch.init;

import android.content.IntentFilter;
import android.os.SystemClock;

import com.baidu.homework.base.ActivityManagerHook;
import com.baidu.homework.base.ActivityTracker;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.CrashHandlerInstaller;
import com.baidu.homework.base.PagePerfReporter;
import com.baidu.homework.common.module.ModuleManager;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.receiver.CompleteReceiver;
import com.homework.launchmanager.task.MainThreadTask;

/**
 * 基础配置
 */

public class BaseConfigTask extends MainThreadTask {

    public BaseConfigTask() {
        super("BaseConfigTask");
    }
    /**
     * The crash handler is installed before the remaining setup steps run.
     */
    @Override
    public void run() {
        //Crash 统计
        CrashHandlerInstaller.install(BaseApplication.getApplication());

        //建立本地目录
        DirectoryManager.init();

        //模块方式加载
        try {
            // A module loading failure is printed and skipped, so boot timing, the lifecycle
            // listeners and the receiver registration still run.
            ModuleManager.getInstance().init(BaseApplication.getApplication(), "modules.json");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //统计冷启动耗时
        long bootTime = SystemClock.elapsedRealtime() - BaseApplication.mColdBootStartTime;
        // Example: with mColdBootStartTime at 1,000 ms and elapsedRealtime now at 1,850 ms,
        // bootTime is 850, and "850" is logged under BOOT only when performance logging is
        // enabled; the ActivityTracker receives the value either way.
        if (BaseApplication.enablePerformanceLog()) {
            StatsManager.logTagEventDirect("BOOT", String.valueOf(bootTime));
        }

        //Activity生命周期监听添加
        final ActivityTracker activityTracker = new ActivityTracker(bootTime);
        //设置启动页监听
        BaseApplication.setMSplashListener(activityTracker);
        //Activity生命周期监听
        BaseApplication.getApplication().registerActivityLifecycleCallbacks(activityTracker);
        //页面性能监听
        BaseApplication.getApplication().registerActivityLifecycleCallbacks(new PagePerfReporter());
        //Activity生命周期Hook
        ActivityManagerHook.installActivityManagerProxy();
        //监听文件下载完成
        registerDownloadCompleteReceiver();
    }

    /**
     * 注册文件下载完成广播
     */
    private void registerDownloadCompleteReceiver() {
        // The filter holds only the system download-complete action, so CompleteReceiver is
        // invoked for that broadcast alone, and it is registered on the application context.
        CompleteReceiver completeReceiver = new CompleteReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        BaseApplication.getApplication().registerReceiver(completeReceiver, filter);
    }
}
