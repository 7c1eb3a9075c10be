/*
 * Initializes base parameters through BaseApplication.mInitApplication and then the network
 * performance monitor, as a background launch task that reports priority 0.
 */
package com.baidu.homework.launch.init;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ServerConfig;
import com.homework.launchmanager.task.BackgroundTask;

/**
 * 基础参数配置
 */

public class BaseParameterTask extends BackgroundTask {
    public BaseParameterTask() {
        super("BaseParameterTask");
    }

    @Override
    public void run() {
        BaseApplication.mInitApplication.initBaseParameters();
        ServerConfig.initNetPerfMonitor();
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
