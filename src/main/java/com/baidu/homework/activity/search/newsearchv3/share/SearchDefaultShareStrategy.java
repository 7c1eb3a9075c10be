/*
 * Starts a share from a search activity by choosing a web-view callback from the activity's
 * concrete type. The mark string comes from the social media config, with null turned into an
 * empty string, and is handed to whichever callback is chosen. WebViewHelper then runs that
 * callback against the activity.
 */
package com.baidu.homework.activity.search.newsearchv3.share;

import android.app.Activity;

import app.share2.ActivityConsumer;
import app.share2.MultiCorrectCallback;
import app.share2.WebViewHelper;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public final class SearchDefaultShareStrategy implements ActivityConsumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void accept(@NotNull AbstractSearchV2Activity abstractSearchV2Activity) {
        // When PatchProxy reports the call as supported, nothing below runs.
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity}, this, changeQuickRedirect, false, 8197, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        String markStr = SocialMediaShareUtils.INSTANCE.getSocialMediaConfig().getMarkStr();
        if (markStr == null) {
            markStr = "";
        }
        // The multi-correct check runs first. The single correct activity gets
        // InterstitialCallback with argument 2, and any other search activity falls through to
        // ActionProvider with argument 1.
        if (abstractSearchV2Activity instanceof NewV2CorrectMultiSearchActivity) {
            WebViewHelper.INSTANCE.withWebView(abstractSearchV2Activity, new MultiCorrectCallback(abstractSearchV2Activity, markStr));
        } else if (abstractSearchV2Activity instanceof NewV2CorrectSearchActivity) {
            WebViewHelper.INSTANCE.withWebView(abstractSearchV2Activity, new com.alrato.api.interstitial.InterstitialCallback(2, abstractSearchV2Activity, markStr));
        } else {
            WebViewHelper.INSTANCE.withWebView(abstractSearchV2Activity, new com.alrato.api.interstitial.ActionProvider(1, abstractSearchV2Activity, markStr));
        }
    }
}
