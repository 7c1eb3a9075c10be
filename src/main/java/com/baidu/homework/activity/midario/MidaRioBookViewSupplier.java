/*
 * Another selector-driven Function0: a fixed int picks one of five branches, and invoke() casts
 * the stored target to that branch's type. The MidaRioActivity and CorrectMultiGroupResultActivity
 * branches look up a view by id, after giving a Robust patch the chance to supply it. The
 * remaining branches delegate to static factories or accessors on the target's class.
 */
package com.baidu.homework.activity.midario;

import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.midario.widget.BookDetailSeekBar;
import com.baidu.homework.index.indexsearch.widget.IndexSearchTopView;
import com.alrato.api.interstitial.BaseInterstitialTemplate;
import com.alrato.ylh.half.splash.YlhSplashAd;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import kotlin.jvm.functions.Function0;

public final class MidaRioBookViewSupplier implements Function0 {
    /**
     * 0 to 3 are explicit; any other value treats the target as an IndexSearchTopView.
     */
    public final int which;
    public final Object target;

    public MidaRioBookViewSupplier(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0: {
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                // The proxy is told the return type is BookDetailSeekBar, matching the cast
                // applied to a patched result.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{midaRioActivity}, null, MidaRioActivity.changeQuickRedirect, true, 9923, new Class[]{MidaRioActivity.class}, BookDetailSeekBar.class);
                if (proxyResult.isSupported) {
                    return (BookDetailSeekBar) proxyResult.result;
                }
                return midaRioActivity.findViewById(R.id.tps_big_board_v2);
            }
            case 1:
                // No patch check here; BaseInterstitialTemplate builds the value itself.
                return BaseInterstitialTemplate.createTemplateView((BaseInterstitialTemplate) this.target);
            case 2:
                return YlhSplashAd.createAdListener((YlhSplashAd) this.target);
            case 3: {
                CorrectMultiGroupResultActivity correctMultiGroupResultActivity = (CorrectMultiGroupResultActivity) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{correctMultiGroupResultActivity}, null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39710, new Class[]{CorrectMultiGroupResultActivity.class}, TextView.class);
                if (proxyResult.isSupported) {
                    return (TextView) proxyResult.result;
                }
                // invoke() returns Object, so the found view reaches the caller uncast; only the
                // patched path casts to TextView.
                return correctMultiGroupResultActivity.findViewById(R.id.tv_comment_game_download_guide);
            }
            default:
                return IndexSearchTopView.searchBoxOf((IndexSearchTopView) this.target);
        }
    }
}
