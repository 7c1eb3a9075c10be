package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.DeviceUtils;
import com.alrato.baidu.BDInterstitialAdapter;
import com.homework.alrato.strategy.BiddingErrorListener;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.adapter.CommunitySelectViewAdapter;
import com.syronix.lib_correct.widget.CorrectAiLoadingView;

import kotlin.jvm.functions.Function0;

/**
 * Shared lazy initializer; {@code kind} selects which value is created for {@code target}.
 */
public final class MidaRioWidthLazyProvider implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioWidthLazyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // This is the left margin used when the view or its margin params are missing.
        int i = 0;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Activity activity = (MidaRioActivity) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9901, new Class[]{MidaRioActivity.class},
                        LinearLayout.class);
                return result.isSupported ? (LinearLayout) result.result
                        : (LinearLayout) activity.findViewById(2131299543);
            }
            case 1:
                return BDInterstitialAdapter.createInterstitialListener((BDInterstitialAdapter) target);
            case 2: {
                NetException exception = (NetException) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{exception}, null,
                        BiddingErrorListener.changeQuickRedirect, true, 30304,
                        new Class[]{NetException.class}, String.class);
                // The message is the fixed prefix followed by the exception's toString().
                return result.isSupported ? (String) result.result
                        : "startBidding:\u670d\u52a1\u7aef\u961f\u5217\u8fd4\u56de" + exception;
            }
            case 3: {
                CommunitySelectViewAdapter adapter = (CommunitySelectViewAdapter) target;
                // Example: a 1080 px wide screen with a 36 px left margin gives (1080 - 36) / 6 =
                // 174.0. Float division keeps any fraction.
                int widthPixels = DeviceUtils.getDisplayMetrics(adapter.b0).widthPixels;
                View view = adapter.g0;
                ViewGroup.MarginLayoutParams params = null;
                ViewGroup.LayoutParams layoutParams;
                // g0 may be null, and the margin then counts as 0.
                if (view != null) {
                    layoutParams = view.getLayoutParams();
                } else {
                    layoutParams = null;
                }
                // Plain LayoutParams carry no margins, so only MarginLayoutParams contribute a
                // left margin.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                }
                // item width: screen width minus the left margin, split into six columns
                return (widthPixels - (params != null ? params.leftMargin : i)) / 6.0F;
            }
            case 4:
                return CorrectAiLoadingView.createProgressView((CorrectAiLoadingView) target);
            default:
                return AISearchBottomInputView.createInputAnimator((AISearchBottomInputView) target);
        }
    }
}
