package com.alrato.api.interstitial;

import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.debug.DebugNewActivity;

import app.debug.DebugItem;
import app.share.FeShareParamsData;
import debug.InstantTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks of several screens, chosen by kind: 1, the debug page's instant tracker
 * dialog closed (true on confirm: the tracker is on and its row checked); 2, the correction
 * page's share params arrived from the web page (the answer is shared with the mark picture).
 */
public final class InterstitialCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final Object value;

    public InterstitialCallback(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public Object invoke(Object p0) {
        switch (kind) {
            case 1: {
                DebugNewActivity activity = (DebugNewActivity) target;
                DebugItem debugItem = (DebugItem) value;
                boolean enabled = Boolean.TRUE.equals(p0);
                InstantTracker.INSTANCE.setInstantTrackerEnabled(enabled);
                debugItem.checked = enabled;
                activity.adapter.refresh();
                return Unit.INSTANCE;
            }
            default: {
                FeShareParamsData params = (FeShareParamsData) p0;
                ((NewV2CorrectSearchActivity) target).shareAnswer(true, false, (String) value, null,
                        params != null ? params.isAiIcon() : 0, params != null ? params.getProduceId() : "");
                return Unit.INSTANCE;
            }
        }
    }
}
