/*
 * Runs two native model-file checks against the application context: first the one-argument
 * overload, then the overload with false.
 */
package app.voice.model;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.recognition.ModelManager;

import app.ranking.RankedItem;

public final class ModelFileCheckTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24703, new Class[0], Void.TYPE).isSupported) {
            try {
                ModelManager.checkModelFileNative(BaseApplication.getApplication());
                ModelManager.checkModelFileNative(BaseApplication.getApplication(), false);
            } catch (UnsatisfiedLinkError unused) {
            }
        }
    }

    public ModelFileCheckTask(String name) {
        super(name);
    }
}
