package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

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
            default: {
                RecyclerView.ViewHolder holder = (HPVideoHolder) obj;
                // The patched result, when supported, replaces the lookup in the holder's
                // itemView.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, HPVideoHolder.changeQuickRedirect, true, 23643, new Class[]{HPVideoHolder.class}, TextView.class);
                return result.isSupported ? (TextView) result.result : (TextView) holder.itemView.findViewById(2131301596);
            }
            // Kinds 2 to 5 and the rest were the community holder's image, the AI loading view's
            // text, the camera demo's lazy value, the SQLite helper's database and the AI input's
            // toggle; those classes build them themselves, so nothing builds them here.
        }
    }
}
