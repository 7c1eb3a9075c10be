/*
 * Applies a server environment saved in KeyValueStore and then initializes NetRequest with
 * ServerConfig's common params, in the background. Because of this order, NetRequest is set up
 * only after any saved environment has been applied.
 */
package com.baidu.homework.launch.init;

import android.text.TextUtils;

import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.KeyValueStore;
import com.baidu.homework.common.net.NetRequest;
import com.homework.launchmanager.config.LaunchConfig;
import com.homework.launchmanager.task.BackgroundTask;

/**
 * @describe 网络统计相关设置
 */

public class BaseNetStatisticsTask extends BackgroundTask {
    public BaseNetStatisticsTask() {
        super("BaseNetStatisticsTask");
    }

    @Override
    public void run() {
        applyEnvironmentConfig();
        initNetStatistics();
    }

    private void applyEnvironmentConfig() {
        String envString = KeyValueStore.getInstance().getString("env", "");
        // A saved env is applied only when it is non-empty and subdomain hosting is off; otherwise
        // ServerConfig keeps whatever env it already had.
        if (!TextUtils.isEmpty(envString)
                && !ServerConfig.useSubdomainHost) {
            // valueOf needs the stored string to be an exact Env constant name; any other value
            // throws IllegalArgumentException.
            ServerConfig.Env env = ServerConfig.Env.valueOf(envString);
            if (envString.equals(ServerConfig.Env.TEMP.name())) {
                // For TEMP the host is read from env_host and written into the TEMP constant's url
                // field, which becomes empty if env_host was never stored.
                env.url = KeyValueStore.getInstance().getString("env_host", "");
            }
            ServerConfig.setEnv(env);
        }
    }

    private void initNetStatistics() {
        NetRequest.init(LaunchConfig.INSTANCE.getContext(), ServerConfig.getCommonParams());
    }
}
