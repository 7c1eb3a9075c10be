/*
 * Startup task that initializes SmAnti with the application, an app id and the set of names apps,
 * mac and sensor, passing null as the last argument.
 */
package com.baidu.homework.launchtasks;

import androidx.collection.ArraySet;

import com.baidu.homework.base.BaseApplication;
import com.homework.launchmanager.task.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.utils.SmAntiUtils;

public class SmAntiInitTask extends LaunchTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SmAntiInitTask() {
        super("SmAntiInitTask");
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19828, new Class[0], Void.TYPE).isSupported) {
            // ArraySet keeps each name only once, so adding a name twice has no effect.
            ArraySet<String> arraySet = new ArraySet<>();
            arraySet.add("apps");
            arraySet.add("mac");
            arraySet.add("sensor");
            SmAntiUtils.initSmAnti(BaseApplication.getApplication(), "YOUR_SM_APP_ID", arraySet, null);
        }
    }
}
