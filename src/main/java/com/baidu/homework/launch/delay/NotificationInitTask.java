/*
 * Creates the subscribe notification channel through FileUriUtils and then initializes
 * DownloadUtils when this launch task runs.
 */
package com.baidu.homework.launch.delay;

import com.baidu.homework.common.utils.DownloadUtils;
import com.baidu.homework.common.utils.FileUriUtils;
import com.homework.launchmanager.task.LaunchTask;

/**
 * @describe 通知相关的初始化
 */
public class NotificationInitTask extends LaunchTask {
    public NotificationInitTask() {
        super(3000, "NotifactionInitTask");
    }

    @Override
    public void run() {
        // Only an exception from the channel call is caught and printed, so DownloadUtils.init
        // still runs after a channel failure.
        try {
            FileUriUtils.createSubscribeChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadUtils.init();
    }
}
