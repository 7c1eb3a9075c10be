/*
 * Treats a network response as a PolishLevel, logs how many level items it holds and forwards it
 * to a PolishLevelCallback2. Two PatchProxy checks run, one for the untyped entry point and one
 * for the typed value, and either can stop the body.
 */
package app.correct.result;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.net.NetRequest;
import com.syronix.lib_correct.entity.PolishLevel;

import java.util.List;

public final class MultiGroupPolishCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PolishLevelCallback2 callback;

    public MultiGroupPolishCallback(PolishLevelCallback2 polishLevelCallback2) {
        this.callback = polishLevelCallback2;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 39736, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any response that is not a PolishLevel throws ClassCastException here; null passes
        // through.
        PolishLevel level = (PolishLevel) obj;
        if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 39735, new Class[]{PolishLevel.class}, Void.TYPE).isSupported) {
            return;
        }
        List<PolishLevel.LevelItem> levels;
        Integer count;
        // A null response or a null levels list logs "null"; an empty list logs 0.
        if (level != null && (levels = level.levels) != null) {
            count = levels.size();
        } else {
            count = null;
        }
        Log.e("BaseCacheHybridActivity", String.valueOf(count));
        // The callback is invoked even when level is null, so it must handle null.
        this.callback.invoke(level);
    }
}
