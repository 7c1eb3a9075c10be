/*
 * Creates notification channels at startup in two steps. First it calls
 * FileUriUtils.createSubscribeChannel; its exceptions are printed and ignored, so the second step
 * still runs. Then, on Android O or later, it takes a channel from DownloadChannelHelper, passes
 * it through four helper calls in a fixed order, and registers it with the system
 * NotificationManager.
 */
package app.voice.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.widget.DownloadChannelHelper;
import androidx.appcompat.widget.MessageChannelHelper;
import androidx.appcompat.widget.ChannelLightsHelper;
import androidx.core.app.ChannelBypassDndSetter;
import androidx.core.app.ChannelBypassDndCheck;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.DownloadUtils;
import com.baidu.homework.common.utils.FileUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ranking.RankedItem;

public final class NotificationChannelTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24706, new Class[0], Void.TYPE).isSupported) {
            try {
                FileUriUtils.createSubscribeChannel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Notification channels exist only from Android O on.
            if (!PatchProxy.proxy(new Object[0], null, DownloadUtils.changeQuickRedirect, true, 20875, new Class[0], Void.TYPE).isSupported
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = DownloadChannelHelper.b();
                NotificationManager systemService = (NotificationManager) AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE);
                // All four helper calls come before createNotificationChannel, since Android keeps
                // most of a channel's settings from the moment it is first created.
                ChannelLightsHelper.d(channel);
                ChannelBypassDndSetter.d(channel);
                ChannelBypassDndCheck.d(channel);
                MessageChannelHelper.f(channel);
                // If getSystemService returns null, no channel is registered; if registration
                // throws, the exception is printed and the task ends normally.
                if (systemService != null) {
                    try {
                        systemService.createNotificationChannel(channel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public NotificationChannelTask(String name) {
        super(name);
    }
}
