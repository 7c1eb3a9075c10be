package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPHotTopicHolder;
import com.alrato.csj.half.reward.CsjRewardActivity;
import com.alrato.ylh.half.splash.YlhSplashAd;
import com.alrato.ylh.half.splash.YlhSplashAd$showImageOrVideo$1;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.action.CorrectImageUploadAction;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Lazy suppliers keyed by classId. target is cast per case, and any id above 5 returns target
 * itself.
 */
public final class MidaRioLayoutProvider implements Function0 {

    public final int classId;
    public final Object target;

    public MidaRioLayoutProvider(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                Activity activity = (MidaRioActivity) this.target;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9928, new Class[]{MidaRioActivity.class}, LinearLayout.class);
                if (proxy.isSupported) {
                    return (LinearLayout) proxy.result;
                }
                // Null if the activity's layout has no view with this id.
                return (LinearLayout) activity.findViewById(R.id.mViewBottomAdFeed);
            }
            case 1: {
                MidaRioAdController controller = (MidaRioAdController) this.target;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{controller}, null, MidaRioAdController.changeQuickRedirect, true, 10037, new Class[]{MidaRioAdController.class}, Unit.class);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                // A failed load or render resets the ad state and frees the loader.
                controller.requested = false;
                controller.contentShown = false;
                // The flags and visibility are reset before requestId is raised and the loader is
                // released, so callbacks of the failed request are stale.
                controller.setContainerVisible(false);
                controller.requestId++;
                controller.release();
                return Unit.INSTANCE;
            }
            case 2: {
                RecyclerView.ViewHolder holder = (HPHotTopicHolder) this.target;
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{holder}, null, HPHotTopicHolder.changeQuickRedirect, true, 23565, new Class[]{HPHotTopicHolder.class}, FrameLayout.class);
                if (proxy2.isSupported) {
                    return (FrameLayout) proxy2.result;
                }
                // Looked up in the holder's itemView rather than the activity, so it finds this
                // row's container.
                return (FrameLayout) holder.itemView.findViewById(R.id.csjAdContainerLayout);
            }
            case 3:
                return CsjRewardActivity.initAdContainer((CsjRewardActivity) this.target);
            case 4:
                return YlhSplashAd$showImageOrVideo$1.create((YlhSplashAd) this.target);
            case 5:
                return CorrectImageUploadAction.createUploader((CorrectImageUploadAction) this.target);
            default:
                // target is returned unchanged, with no cast.
                return this.target;
        }
    }
}
