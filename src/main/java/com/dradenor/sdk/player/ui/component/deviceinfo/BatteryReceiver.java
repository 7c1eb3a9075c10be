/*
 * Turns a battery broadcast into a 0 to 100 level on the given image.
 */
package com.dradenor.sdk.player.ui.component.deviceinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shows the battery charge on an image as its level, 0 to 100 percent.
 */
public class BatteryReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ImageView mBatteryLevel;

    public BatteryReceiver(ImageView batteryLevel) {
        mBatteryLevel = batteryLevel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 53335, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A missing extra comes back as -1 and a zero scale would divide by zero, so in either
        // case the image keeps its old level.
        if (mBatteryLevel == null || level < 0 || scale <= 0) {
            return;
        }
        // Integer percent: level 45 of scale 50 gives 4500 / 50 = 90.
        mBatteryLevel.setImageLevel(level * 100 / scale);
    }
}
