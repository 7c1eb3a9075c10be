/*
 * Receives a polish level response, logs its item count at error level under the
 * BaseCacheHybridActivity tag and passes the level to a PolishLevelPopupHandler. The Object entry
 * point and the typed step each have their own PatchProxy check, and a registered replacement for
 * either one ends the call.
 */
package app.correct.result;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.net.NetRequest;
import com.syronix.lib_correct.entity.PolishLevel;

import java.util.List;

public final class PolishLevelCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PolishLevelPopupHandler handler;

    public PolishLevelCallback(PolishLevelPopupHandler handler) {
        this.handler = handler;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 39826, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any response of another type throws ClassCastException here.
        PolishLevel level = (PolishLevel) obj;
        if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 39825, new Class[]{PolishLevel.class}, Void.TYPE).isSupported) {
            return;
        }
        List<PolishLevel.LevelItem> levels;
        Integer count;
        // The count is the size of level.levels, or null when the response or its list is null;
        // String.valueOf then writes "null".
        if (level != null && (levels = level.levels) != null) {
            count = levels.size();
        } else {
            count = null;
        }
        Log.e("BaseCacheHybridActivity", String.valueOf(count));
        // The handler receives the level unchanged, null included.
        this.handler.invoke(level);
    }
}
