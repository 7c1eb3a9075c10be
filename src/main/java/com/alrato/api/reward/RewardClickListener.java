package com.alrato.api.reward;

import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.homework.alrato.common.tool.AppInfoLayout;
import com.homework.translate.TranslateLoadActivity;
import com.meituan.robust.PatchProxy;

// Shared click listener; the selector picks which handler receives the click.
public final class RewardClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;


    /**
     * Target comes first, then selector. The selector decides which cast is applied to target when
     * a click arrives.
     */
    public RewardClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case casts target to its own type, so a mismatched target and selector throws
        // ClassCastException on the first click, not at construction.
        switch (this.selector) {
            case 0:
                RewardAd1Activity.onAdContentClick((RewardAd1Activity) this.target, view);
                return;
            // Kind 1, ending the edit of a sent message, stands inline in AiBottomView (its
            // mIvInputCancelEdit click); nothing builds kind 1 here.
            case 1:
                throw new UnsupportedOperationException("AiBottomView keeps its edit-end click inline");
            case 2:
                AppInfoLayout.onInfoClick((AppInfoLayout) this.target, view);
                return;
            case 3:
                TranslateLoadActivity it = (TranslateLoadActivity) this.target;
                // When the proxy reports the call as supported, startTranslate is skipped.
                if (!PatchProxy.proxy(new Object[]{it, view}, null, TranslateLoadActivity.changeQuickRedirect, true, 32711, new Class[]{TranslateLoadActivity.class, View.class}, Void.TYPE).isSupported) {
                    TranslateLoadActivity.startTranslate(it);
                    return;
                }
                return;
            // Kind 4 was the chapter page's retry click, which stands inline in
            // PracticeMathInitiationChapterActivity (the lambda it hands to ListStateView).
            case 4:
                throw new UnsupportedOperationException("kind 4 is kept inline in PracticeMathInitiationChapterActivity");
            // Any selector other than 0 to 4 lands here.
            default:
                AISearchBottomInputView.onArrowDownClick((AISearchBottomInputView) this.target, view);
                return;
        }
    }
}
