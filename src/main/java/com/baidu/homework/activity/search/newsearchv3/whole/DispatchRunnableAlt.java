/*
 * Chooses its action from the type code and casts target to the matching class. Type 0 resets the
 * activity's result pager to the first page. Type 1 runs the reward activity's delayed task, and
 * type 2 requests the Bluetooth print status. Any other type wraps the Exception held in target in
 * a RuntimeException and throws it. A target that does not match its type fails on the cast when
 * run.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.alrato.api.reward.RewardAd3Activity;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.syronix.router.RouterErrorReporter;

public final class DispatchRunnableAlt implements Runnable {

    public final int type;
    public final Object target;

    public DispatchRunnableAlt(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                NewV2PicManySearchActivity activity = (NewV2PicManySearchActivity) target;
                if (PatchProxy.proxy(new Object[]{activity}, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8844,
                        new Class[]{NewV2PicManySearchActivity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The stored position is reset together with the pager, so the activity's index
                // and the shown page agree.
                activity.currentPosition = 0;
                // The false argument turns off smooth scrolling, so the pager jumps straight to
                // page 0.
                activity.resultPager.setCurrentItem(0, false);
                return;
            }
            case 1: {
                RewardAd3Activity activity = (RewardAd3Activity) target;
                RewardAd3Activity.runDelayedTask(activity);
                break;
            }
            case 2: {
                BluetoothManager manager = (BluetoothManager) target;
                BluetoothManager.requestPrintStatus(manager);
                break;
            }
            default: {
                // For this case target must be an Exception; unless the patch proxy handles the
                // call, run always ends by throwing, so the exception propagates out of whatever
                // thread or handler runs it.
                Exception e = (Exception) target;
                if (PatchProxy.proxy(new Object[]{e}, null, RouterErrorReporter.changeQuickRedirect, true, 41073,
                        new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                throw new RuntimeException("Throwable to Process!!!", e);
            }
        }
    }

}
