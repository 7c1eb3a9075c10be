/*
 * Startup task that refreshes directory paths, loads several activity and utility classes early,
 * initializes the device utilities and stores the device CUID once. Every step after the directory
 * update shares one try block, so an error in any step skips the rest and is only printed.
 */
package com.baidu.homework.launchtasks;

import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.StartUpPrefs;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.homework.launchmanager.task.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PreloadDataTask extends LaunchTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PreloadDataTask() {
        super("PreloadingDataTask");
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19819, new Class[0], Void.TYPE).isSupported) {
            DirectoryManager.update(BaseApplication.getApplication());
            try {
                // Load classes ahead of first use
                Class.forName(InitActivity.class.getName());
                // Class.forName with only a name also runs each class's static initializers, so
                // that cost is paid inside this task.
                Class.forName(IndexActivity.class.getName());
                Class.forName(DisplayUtils.class.getName());
                Class.forName(StatusBarUtils.class.getName());
                Class.forName(MessageUnreadManager.UnreadType.class.getName());
                Class.forName(IndexActivity.TabBarController.class.getName());
                DeviceUtils.init();
                // DP_CUID is written only when it is missing or empty, so a value stored earlier
                // is never replaced.
                if (TextUtils.isEmpty(StartUpPrefs.INSTANCE.getString("DP_CUID", null))) {
                    StartUpPrefs.INSTANCE.putString("DP_CUID", BaseApplication.getCuid());
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
