package com.baidu.homework.activity.midario;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.midario.utils.MidaRioDownloadHelper;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.activity.TestCanvasActivity;

import kotlin.jvm.functions.Function0;

/**
 * Shared lazy initializer; {@code kind} selects which value is created for {@code target}.
 */
public final class MidaRioLazyProvider implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioLazyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case casts target to the type it expects, so a kind paired with the wrong target throws
     * ClassCastException on first use.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) target;
                // If a patch supplies a result, that object is returned instead of a new helper.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9941, new Class[]{MidaRioActivity.class},
                        MidaRioDownloadHelper.class);
                // Without a patch, each call builds a new helper from the activity's current tid,
                // source and book id.
                return result.isSupported ? (MidaRioDownloadHelper) result.result
                        : new MidaRioDownloadHelper(activity, activity.getTid(), activity.getPageFrom(),
                        activity.getBookId(), -1);
            }
            case 1: {
                RecyclerView.ViewHolder holder = (HPVideoHolder) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                        HPVideoHolder.changeQuickRedirect, true, 23637, new Class[]{HPVideoHolder.class},
                        ImageView.class);
                // This returns null if the item view lacks this id.
                return result.isSupported ? (ImageView) result.result
                        : (ImageView) holder.itemView.findViewById(2131296721);
            }
            // Kinds 2 to 5 were the reward container, the half interstitial's listener, the CSJ
            // splash view and the AI loading animator; those classes build them themselves, so
            // nothing builds those kinds here.
            default: {
                AppCompatActivity activity = (TestCanvasActivity) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        TestCanvasActivity.changeQuickRedirect, true, 39844, new Class[]{TestCanvasActivity.class},
                        ConstraintLayout.class);
                return result.isSupported ? (ConstraintLayout) result.result
                        : (ConstraintLayout) activity.findViewById(2131299682);
            }
        }
    }
}
