/*
 * Summarizes a load of saved SmartDrop data: the saved business date, the store's current day, its
 * discard flag, the matching flag, and the saved and restored entry counts. Store values are read
 * when invoke runs.
 */
package com.homework.alrato.util;

import com.homework.alrato.model.local.CoolState;
import com.homework.alrato.model.local.SmartDropData;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class SmartDropReadLog implements Function0 {
    public final SmartDropData smartDropData;
    public final CodePosStateTracker store;
    public final boolean matching;

    public SmartDropReadLog(SmartDropData smartDropData, CodePosStateTracker store, boolean matching) {
        this.smartDropData = smartDropData;
        this.store = store;
        this.matching = matching;
    }

    @Override
    public final Object invoke() {
        Object[] args = new Object[]{smartDropData, store, new Byte((byte) (matching ? 1 : 0))};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, CodePosStateTracker.changeQuickRedirect, true, 30677, new Class[]{SmartDropData.class, CodePosStateTracker.class, boolean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null smartDropData gives savedDay=null and leaves savedCount at 0.
        String bizDate = smartDropData != null ? smartDropData.getBizDate() : null;
        String today = store.currentDay;
        boolean discard = store.discard;
        int savedCount = 0;
        if (smartDropData != null) {
            Map<String, CoolState> coolStateMap = smartDropData.getCoolStateMap();
            // A null map also leaves savedCount at 0.
            if (coolStateMap != null) {
                savedCount = coolStateMap.size();
            }
        }
        // Comparing counts shows what the store kept. For example, a saved map of 5 entries with 3
        // in the store prints "savedCount=5, restoredCount=3".
        int restoredCount = store.coolStates.size();
        return androidx.constraintlayout.core.parser.StatTextHelper.d("SmartDrop SP读取 savedDay=", bizDate, ", today=", today, ", discard=").append(discard).append(", matching=").append(matching).append(", savedCount=").append(savedCount).append(", restoredCount=").append(restoredCount).toString();
    }
}
