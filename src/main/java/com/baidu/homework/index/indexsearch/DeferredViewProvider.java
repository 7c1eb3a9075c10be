/*
 * Kotlin Function0 that produces one lazily created value for one of several owners, chosen by
 * switching_field, with receiver cast to that case's owner type. Cases 0, 4 and the default run
 * their own Robust PatchProxy check against the owner class's changeQuickRedirect before building
 * the value. Cases 1 to 3 delegate to a static method on the owner.
 */
package com.baidu.homework.index.indexsearch;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.baidu.homework.R;
import com.alrato.csj.half.reward.CsjRewardActivity;
import com.alrato.ylh.half.splash.YlhSplashAd;
import com.homework.alrato.strategy.ComparatorUtil;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.CorrectDialogWebActivity;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import kotlin.jvm.functions.Function0;

import views.CorrectDialogWebActivityHook;

public final class DeferredViewProvider implements Function0 {
    /**
     * Selects the case in invoke; any value other than 0 to 4 falls to the default branch.
     */
    public final int switching_field;
    /**
     * Must be of the type its case casts to, or invoke throws ClassCastException.
     */
    public final Object receiver;

    public DeferredViewProvider(Object obj, int i) {
        this.switching_field = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy;
        switch (this.switching_field) {
            case 0:
                IndexSearchActivity indexSearchActivity = (IndexSearchActivity) this.receiver;
                Object[] objArr = {indexSearchActivity};
                proxy = PatchProxy.proxy(objArr, null, IndexSearchActivity.changeQuickRedirect, true, 24399, new Class[]{IndexSearchActivity.class}, IndexSearchViewModel.class);
                if (proxy.isSupported) {
                    return (IndexSearchViewModel) proxy.result;
                }
                // ViewModelProvider returns the IndexSearchViewModel scoped to the activity, so
                // repeated invokes for the same activity get the same instance.
                return (IndexSearchViewModel) new ViewModelProvider(indexSearchActivity).get(IndexSearchViewModel.class);
            case 1:
                return CsjRewardActivity.lazyPrimaryValue((CsjRewardActivity) this.receiver);
            case 2:
                return YlhSplashAd.lazySplashValue((YlhSplashAd) this.receiver);
            case 3:
                return ComparatorUtil.lazyStrategyValue((ComparatorUtil) this.receiver);
            case 4:
                CorrectMultiGroupResultActivity correctMultiGroupResultActivity = (CorrectMultiGroupResultActivity) this.receiver;
                Object[] objArr4 = {correctMultiGroupResultActivity};
                proxy = PatchProxy.proxy(objArr4, null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39697, new Class[]{CorrectMultiGroupResultActivity.class}, ImageView.class);
                if (proxy.isSupported) {
                    return (ImageView) proxy.result;
                }
                // findViewById returns null if the layout has no open_tts view.
                return correctMultiGroupResultActivity.findViewById(R.id.open_tts);
            default:
                CorrectDialogWebActivity correctDialogWebActivity = (CorrectDialogWebActivity) this.receiver;
                // The same numeric view id is passed to the patch check and to findViewById below.
                proxy = PatchProxy.proxy(new Object[]{correctDialogWebActivity, 2131302697}, null, CorrectDialogWebActivityHook.changeQuickRedirect, true, 40031, new Class[]{Activity.class, Integer.TYPE}, View.class);
                if (proxy.isSupported) {
                    return (View) proxy.result;
                }
                return correctDialogWebActivity.findViewById(2131302697);
        }
    }
}
