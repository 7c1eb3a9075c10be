/*
 * Builds launch Intents for VideoLandingActivity, which reuses BaseVideoLandingActivity and only
 * supplies its own layout id. The two shorter createIntent overloads fill in defaults and hand off
 * to the seven-argument one, so every extra is written in one place. Each method first passes its
 * arguments to PatchProxy.proxy, and when the result reports isSupported it returns that result
 * instead of running its own body.
 */
package com.baidu.homework.common.ad;

import android.content.Context;
import android.content.Intent;

import androidx.documentfile.provider.ExtraIntentBuilder;

import com.baidu.homework.adx.VideoMetaData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoLandingActivity extends BaseVideoLandingActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getLayoutId() {
        // Layout resource id handed to the base activity; the animated variant in
        // VideoLandingAnimatorActivity returns a different id.
        return 2131492937;
    }

    public static Intent createIntent(Context context, String buttonContent, String adUrl,
                                      String imgUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, buttonContent, adUrl, imgUrl}, null, changeQuickRedirect, true, 16114, new Class[]{Context.class, String.class, String.class, String.class}, Intent.class);
        if (result.isSupported)
        {
            return (Intent) result.result;
        }
        // Defaults are empty font and button colours and no video creative, so the seven-argument
        // overload leaves out INPUT_VIDEO_CREATIVE.
        return createIntent(context, buttonContent, adUrl, imgUrl, "", "", null);
    }

    public static Intent createIntent(Context context, String buttonContent, String adUrl,
                                      String imgUrl, String fontColor, String bgColor, VideoMetaData videoCreative) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, buttonContent, adUrl, imgUrl, fontColor, bgColor, videoCreative}, null, changeQuickRedirect, true, 16115, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, VideoMetaData.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = ExtraIntentBuilder.a(context, VideoLandingActivity.class,
                "INPUT_ADX_BUTTON_CONTENT", buttonContent);
        intent.putExtra("INPUT_ADX_AD_URL", adUrl);
        intent.putExtra("INPUT_ADX_IMG_URL", imgUrl);
        intent.putExtra("INPUT_ADX_FONT_COLOR", fontColor);
        intent.putExtra("INPUT_ADX_BUTTON_COLOR", bgColor);
        // A null creative is skipped rather than stored, so the receiver finds no
        // INPUT_VIDEO_CREATIVE extra at all, while the colour strings are always stored, even when
        // empty.
        if (videoCreative != null) {
            intent.putExtra("INPUT_VIDEO_CREATIVE", videoCreative);
        }
        return intent;
    }

    public static Intent createIntent(Context context, String buttonContent, String adUrl,
                                      String imgUrl, String fontColor, String bgColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, buttonContent, adUrl, imgUrl, fontColor, bgColor}, null, changeQuickRedirect, true, 16116, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Keeps the caller's colours and leaves out only the video creative.
        return createIntent(context, buttonContent, adUrl, imgUrl, fontColor, bgColor, null);
    }
}
