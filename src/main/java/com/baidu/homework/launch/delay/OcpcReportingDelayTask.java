/*
 * Logs device state and, until activation succeeds, sends an activation request, all inside the
 * Task handed to AsyncRunner. The work first logs whether notifications are enabled and the root
 * and Xposed check results as stat events. If the KEY_USER_STARTED preference is false, it then
 * builds an Activation input and sends it with NetRequest. That preference is set to true only by
 * a response with ocpc true, so the request is built again each time this task runs until that
 * happens.
 */
package com.baidu.homework.launch.delay;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.RootDetector;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.async.AsyncRunner;
import com.baidu.homework.common.async.Task;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Activation;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.NotificationUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.UserAgentHelper;
import com.homework.launchmanager.task.LaunchTask;

/**
 * @describe OCPC 激活上报与设备信息采集
 */
public class OcpcReportingDelayTask extends LaunchTask {
    public OcpcReportingDelayTask() {
        super(10000, "BaiduOcpcReportingDelayTask");
    }

    @Override
    public void run() {
        AsyncRunner.execute(new Task() {
            @Override
            public void work() {
                // One catch covers every step, so a Throwable from the notification check, the
                // root checks or the request setup skips all steps after it, including the
                // activation request.
                try {
                    //是否开启通知栏
                    StatsManager.logParamsEvent("IS_NOTIFICATION_PERMISSION_ON", new String[]{"flagON", String.valueOf(NotificationUtils.INSTANCE.isNotificationEnabled())});
                    //是否root,是否hook
                    StatsManager.logParamsEvent("ROOT_CHECK", new String[]{"root", String.valueOf(RootDetector.isRooted()), "xposed", String.valueOf(RootDetector.isHookedByXposed())});
                    //激活
                    if (!PreferenceUtils2.getBoolean(CommonPreference.KEY_USER_STARTED)) {
                        // The input carries the user agent string from UserAgentHelper and the
                        // channel from BaseApplication.
                        Activation.Input input = Activation.Input.buildInput(UserAgentHelper.INSTANCE.getUserAgent(), BaseApplication.getChannel());
                        NetRequest.request(BaseApplication.getApplication(), input, new NetRequest.ResponseListener<Activation>() {
                            @Override
                            public void onResponse(Activation response) {
                                handleActivation(response);
                            }

                            private void handleActivation(Activation response) {
                                // A response with ocpc false leaves KEY_USER_STARTED false, so the
                                // activation is requested again the next time this task runs.
                                if (response.ocpc) {
                                    PreferenceUtils2.setBoolean(CommonPreference.KEY_USER_STARTED, true);
                                }
                            }
                        }, null);
                    }

                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        });
    }
}
