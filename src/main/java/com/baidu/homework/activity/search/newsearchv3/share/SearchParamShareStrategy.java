/*
 * Shares a search result with constructor-supplied parameters, choosing the route by activity
 * type. Multi-correct activities get a MultiCorrectResultCallback, and single correct ones get an
 * InterstitialCallback with argument 2; both run through WebViewHelper. Other activities call
 * shareAnswer themselves, and the params decide whether scene info is built.
 */
package com.baidu.homework.activity.search.newsearchv3.share;

import android.app.Activity;

import app.share2.ActivityConsumer;
import app.share2.MultiCorrectResultCallback;
import app.share2.SearchShareMediaParams;
import app.share2.WebViewHelper;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.alrato.api.interstitial.InterstitialCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public final class SearchParamShareStrategy implements ActivityConsumer {
    @NotNull
    public final SearchShareMediaParams params;

    public SearchParamShareStrategy(@NotNull SearchShareMediaParams searchShareMediaParams) {
        this.params = searchShareMediaParams;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void accept(@NotNull AbstractSearchV2Activity abstractSearchV2Activity) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity}, this, changeQuickRedirect, false, 8194, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        SocialMediaShareUtils socialMediaShareUtils = SocialMediaShareUtils.INSTANCE;
        // Null from the config is replaced by an empty string before any branch uses it.
        String markStr = socialMediaShareUtils.getSocialMediaConfig().getMarkStr();
        if (markStr == null) {
            markStr = "";
        }
        if (abstractSearchV2Activity instanceof NewV2CorrectMultiSearchActivity) {
            WebViewHelper.INSTANCE.withWebView(abstractSearchV2Activity, new MultiCorrectResultCallback(abstractSearchV2Activity, markStr));
            return;
        }
        if (abstractSearchV2Activity instanceof NewV2CorrectSearchActivity) {
            WebViewHelper.INSTANCE.withWebView(abstractSearchV2Activity, new InterstitialCallback(2, abstractSearchV2Activity, markStr));
            return;
        }
        // With supportDyXhs set, scene info is built from the params and the second flag is true.
        // Otherwise the flag is false and the scene info argument is null, so hasAnalysis,
        // feCurIndex, scene, sceneTag, forbiddenReqMarket and aiExif go unused. isAiIcon and
        // produceId are passed in both cases.
        if (this.params.supportDyXhs) {
            SearchShareMediaParams searchShareMediaParams = this.params;
            abstractSearchV2Activity.shareAnswer(true, true, markStr, socialMediaShareUtils.buildSceneInfo(abstractSearchV2Activity, searchShareMediaParams.hasAnalysis, searchShareMediaParams.feCurIndex, searchShareMediaParams.scene, searchShareMediaParams.sceneTag, searchShareMediaParams.forbiddenReqMarket, searchShareMediaParams.aiExif), this.params.isAiIcon, this.params.produceId);
        } else {
            abstractSearchV2Activity.shareAnswer(true, false, markStr, null, this.params.isAiIcon, this.params.produceId);
        }
    }
}
