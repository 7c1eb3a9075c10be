package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.adapter.CommunitySelectViewAdapter;
import com.syronix.lib_correct.widget.CorrectAiLoadingView;
import com.dradenor.camera.util.CameraDemoViewController;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 shared by several unrelated owners. kind picks the branch, and target must be an
 * instance of that branch's cast type, or invoke throws ClassCastException.
 */
public final class MidaRioViewFactory implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioViewFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                Activity activity = (MidaRioActivity) obj;
                // If a Robust patch handles this static accessor, its result is returned and the
                // findViewById lookup below is skipped.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9902, new Class[]{MidaRioActivity.class}, Button.class);
                return result.isSupported ? (Button) result.result : (Button) activity.findViewById(2131296877);
            }
            case 1: {
                RecyclerView.ViewHolder holder = (HPVideoHolder) obj;
                // The patched result, when supported, replaces the lookup in the holder's
                // itemView.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, HPVideoHolder.changeQuickRedirect, true, 23643, new Class[]{HPVideoHolder.class}, TextView.class);
                return result.isSupported ? (TextView) result.result : (TextView) holder.itemView.findViewById(2131301596);
            }
            case 2: {
                View view = (View) obj;
                int ignored = CommunitySelectViewAdapter.Holder.h0;
                return (ImageView) view.findViewById(2131298517);
            }
            case 3:
                return CorrectAiLoadingView.getTv1View((CorrectAiLoadingView) obj);
            case 4:
                return CameraDemoViewController.lazyValueOf((CameraDemoViewController) obj);
            case 5:
                return FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper) obj);
            // Any kind outside 0 to 5 ends up here, so target must then be an
            // AISearchBottomInputView.
            default:
                return AISearchBottomInputView.getMIvAiToggleInputOf((AISearchBottomInputView) obj);
        }
    }
}
