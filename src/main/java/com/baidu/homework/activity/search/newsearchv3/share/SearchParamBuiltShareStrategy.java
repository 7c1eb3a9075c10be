/*
 * Shares a search result using parameters fixed at construction. Single and multi correct-search
 * activities are routed to a capture callback run through WebViewHelper, and the params are
 * ignored for them. Any other search activity builds scene info from the params via
 * SocialMediaShareUtils. It then calls its own shareAnswer, with true as the first flag and the
 * params' supportDyXhs as the second.
 */
package com.baidu.homework.activity.search.newsearchv3.share;

import android.app.Activity;

import app.share2.ActivityConsumer;
import app.share2.SearchShareMediaParams;
import app.share2.WebViewHelper;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.common.camera.ImageCaptureCallback;
import com.baidu.homework.common.camera.VideoCaptureCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public final class SearchParamBuiltShareStrategy implements ActivityConsumer {
    @NotNull
    public final SearchShareMediaParams params;

    public SearchParamBuiltShareStrategy(@NotNull SearchShareMediaParams searchShareMediaParams) {
        this.params = searchShareMediaParams;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void accept(@NotNull AbstractSearchV2Activity abstractSearchV2Activity) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity}, this, changeQuickRedirect, false, 8220, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        SocialMediaShareUtils socialMediaShareUtils = SocialMediaShareUtils.INSTANCE;
        // A null mark string becomes empty, so every callback and shareAnswer receive a non-null
        // value.
        String markStr = socialMediaShareUtils.getSocialMediaConfig().getMarkStr();
        if (markStr == null) {
            markStr = "";
        }
        // Both correct-search branches use capture callbacks with a trailing argument of 1 and
        // return early, so shareAnswer is reached only by other activity types.
        if (abstractSearchV2Activity instanceof NewV2CorrectMultiSearchActivity) {
            WebViewHelper.INSTANCE.withWebView(abstractSearchV2Activity, new VideoCaptureCallback(abstractSearchV2Activity, markStr, 1));
            return;
        }
        if (abstractSearchV2Activity instanceof NewV2CorrectSearchActivity) {
            WebViewHelper.INSTANCE.withWebView(abstractSearchV2Activity, new ImageCaptureCallback(abstractSearchV2Activity, markStr, 1));
            return;
        }
        SearchShareMediaParams searchShareMediaParams = this.params;
        // Scene info is built from the params whatever supportDyXhs holds, whereas
        // SearchParamShareStrategy passes null when that flag is false.
        AbstractSearchV2Activity.ShareCallback buildSceneInfo = socialMediaShareUtils.buildSceneInfo(abstractSearchV2Activity, searchShareMediaParams.hasAnalysis, searchShareMediaParams.feCurIndex, searchShareMediaParams.scene, searchShareMediaParams.sceneTag, searchShareMediaParams.forbiddenReqMarket, searchShareMediaParams.aiExif);
        SearchShareMediaParams searchShareMediaParams2 = this.params;
        abstractSearchV2Activity.shareAnswer(true, searchShareMediaParams2.supportDyXhs, markStr, buildSceneInfo, searchShareMediaParams2.isAiIcon, searchShareMediaParams2.produceId);
    }
}
