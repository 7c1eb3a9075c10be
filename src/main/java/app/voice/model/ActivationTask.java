/*
 * Starts device reporting at launch by submitting a DeviceInfoReporter to TaskExecutor. The
 * reporter logs notification-permission and root/Xposed status as statistics events. It then sends
 * an activation request carrying the user agent and channel, as long as the KEY_USER_STARTED
 * preference is false. ActivationResponseHandler sets that preference only when the response's
 * ocpc field is true. Any other outcome, including a failed request, leaves the flag unset, so the
 * request is sent again on a later run.
 */
package app.voice.model;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.RootDetector;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Activation;
import com.baidu.homework.common.utils.NotificationUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.UserAgentHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ranking.RankedItem;
import app.stat2.StatisticsLogger;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

public final class ActivationTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // run only submits the reporter and returns; the logging and the network call happen
        // through TaskExecutor.
        TaskExecutor.submit(new DeviceInfoReporter());
    }

    public ActivationTask(String name) {
        super(name);
    }

    public static final class DeviceInfoReporter extends Task {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void work() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24700, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Logging and request building share one try block, so an exception from either
            // logEvent call also skips the activation request for this run.
            try {
                StatisticsLogger.logEvent("IS_NOTIFICATION_PERMISSION_ON", "flagON", String.valueOf(NotificationUtils.INSTANCE.isNotificationEnabled()));
                StatisticsLogger.logEvent("ROOT_CHECK", "root", String.valueOf(RootDetector.isRooted()), "xposed", String.valueOf(RootDetector.isHookedByXposed()));
                // Activation is reported until the server confirms it.
                if (!PreferenceUtils2.getBoolean(CommonPreference.KEY_USER_STARTED)) {
                    // The error listener is null, so a failed request leaves KEY_USER_STARTED
                    // unchanged and the check above sends it again next time.
                    NetRequest.request(BaseApplication.getApplication(), Activation.Input.buildInput(UserAgentHelper.instance.loadUserAgent(), BaseApplication.getChannel()), new ActivationResponseHandler(), null);
                }
            } catch (Throwable t) {
                // Any Throwable, including Errors, is printed and swallowed here, so nothing from
                // this work escapes to the executor.
                t.printStackTrace();
            }
        }

        public static final class ActivationResponseHandler extends NetRequest.ResponseListener {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Object obj) {
                // Two redirect checks guard this handler: this one on the raw Object, then a
                // second one below on the cast Activation; either can end the call.
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24702, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // If obj is not an Activation, this cast throws ClassCastException.
                Activation activation = (Activation) obj;
                if (PatchProxy.proxy(new Object[]{activation}, this, changeQuickRedirect, false, 24701, new Class[]{Activation.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (activation.ocpc) {
                    PreferenceUtils2.setBoolean(CommonPreference.KEY_USER_STARTED, true);
                }
            }
        }
    }
}
