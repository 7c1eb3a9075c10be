/*
 * Asks the UbaReporter singleton to send its reports in the background when this launch task runs;
 * the constructor passes 3000 and the task name to LaunchTask.
 */
package com.baidu.homework.launch.delay;

import com.homework.launchmanager.task.LaunchTask;
import com.homework.lib_uba.report.UbaReporter;

/**
 * @describe 延迟触发UBA上报
 */
public class UbaUploadStartDelayTask extends LaunchTask {
    public UbaUploadStartDelayTask() {
        super(3000, "UBAUploadStartDelayTask");
    }

    @Override
    public void run() {
        UbaReporter.getInstance().reportInBackground();
    }
}
