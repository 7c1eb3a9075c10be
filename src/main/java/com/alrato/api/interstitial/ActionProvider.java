package com.alrato.api.interstitial;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils;

import app.share.FeShareParamsData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks chosen by kind: 1, a search page's share params arrived from the web
 * page (the answer is shared with the mark picture, with scene info when the params support it).
 */
public final class ActionProvider implements Function1 {
    public final int kind;
    public final Object target;
    public final Object value;

    public ActionProvider(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public Object invoke(Object p0) {
        AbstractSearchV2Activity<?> activity = (AbstractSearchV2Activity<?>) target;
        String markStr = (String) value;
        FeShareParamsData params = (FeShareParamsData) p0;
        if (params != null && params.getSupportDyXhs()) {
            activity.shareAnswer(true, true, markStr, SocialMediaShareUtils.INSTANCE.buildSceneInfo(activity,
                    params.getHasAnalysis(), params.getFeCurIndex(), params.getScene(), params.getSceneTag(),
                    params.getForbiddenReqMarket(), params.getAiExif()), params.isAiIcon(), params.getProduceId());
        } else {
            activity.shareAnswer(true, false, markStr, null,
                    params != null ? params.isAiIcon() : 0, params != null ? params.getProduceId() : "");
        }
        return Unit.INSTANCE;
    }
}
