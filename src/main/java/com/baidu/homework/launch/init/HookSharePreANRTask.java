/*
 * Hooks the SharedPreferences queue wait through SpWaitKillerHelper on the main thread, passing a
 * flag that is false for a fixed list of device models.
 */
package com.baidu.homework.launch.init;

import android.os.Build;

import com.homework.launchmanager.task.MainThreadTask;
import com.dradenor.spwaitkiller.SpWaitKillerHelper;

/**
 * @describe Hook SP 的队列等待，部分机型不需要
 */

public class HookSharePreANRTask extends MainThreadTask {
    public HookSharePreANRTask() {
        super("HookSharePreANRTask");
    }

    @Override
    public void run() {
        SpWaitKillerHelper.INSTANCE.hookSpQueueWork(isHookSafeDevice());
    }

    private boolean isHookSafeDevice() {
        String model = Build.MODEL;
        if (model == null) {
            return true;
        }
        // contains is a substring match, so any model name that includes one of these six codes
        // returns false, such as a model string "V2002A-X". A null model is handled above and
        // returns true.
        if (model.contains("V1965A") || model.contains("KOZ-AL00")
                || model.contains("HLK-AL00") || model.contains("V1938CT")
                || model.contains("V2002A") || model.contains("KOZ-AL40")) {
            return false;
        }
        return true;
    }
}
