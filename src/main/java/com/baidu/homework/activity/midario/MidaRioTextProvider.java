/*
 * Resolves a lazily requested text-related view or value by type: the book detail layout's
 * TextView from the activity, or a value from a reward activity, an AI loading view or a media
 * select view through static helpers on their classes. Only the activity branch consults
 * PatchProxy.
 */
package com.baidu.homework.activity.midario;

import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.homework.R;
import com.alrato.api.reward.RewardAd2Activity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.widget.CommunityMediaSelectView;
import com.syronix.lib_correct.widget.CorrectAiLoadingView;

import kotlin.jvm.functions.Function0;

/**
 * Lazy value provider; {@code type} selects which target is resolved.
 */
public final class MidaRioTextProvider implements Function0 {
    public final int type;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, letting one field
     * hold activity targets and view targets alike.
     */
    public final KeyEvent.Callback target;

    public MidaRioTextProvider(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, MidaRioActivity.changeQuickRedirect, true, 9937, new Class[]{MidaRioActivity.class}, TextView.class);
                if (proxyResult.isSupported) {
                    return (TextView) proxyResult.result;
                }
                // Returns null when the current content view has no view with this id.
                return activity.findViewById(R.id.midario_book_detail_layout_textview);
            }
            case 1:
                return RewardAd2Activity.provideOtherLazyValue((RewardAd2Activity) this.target);
            case 2:
                return CorrectAiLoadingView.getTv1NumberView((CorrectAiLoadingView) this.target);
            default:
                return CommunityMediaSelectView.findPreviewListView$lambda$4((CommunityMediaSelectView) this.target);
        }
    }
}
