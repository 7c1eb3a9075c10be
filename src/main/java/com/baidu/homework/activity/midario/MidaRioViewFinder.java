/*
 * Lazily returns one of two views from MidaRioActivity: id 0 gives the TextView with id
 * study_aids_search_edit_view and any other id the RecyclerView with id study_aids_rv_view. Each
 * lookup runs findViewById only when PatchProxy does not supply the result first.
 */
package com.baidu.homework.activity.midario;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class MidaRioViewFinder implements Function0 {

    public final int classId;
    public final MidaRioActivity target;

    public MidaRioViewFinder(MidaRioActivity midaRioActivity, int classId) {
        this.classId = classId;
        this.target = midaRioActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{this.target}, null, MidaRioActivity.changeQuickRedirect, true, 9926, new Class[]{MidaRioActivity.class}, TextView.class);
                if (proxy.isSupported) {
                    return (TextView) proxy.result;
                }
                // findViewById yields null when the activity's layout has no such id, and invoke
                // passes that null on to the caller.
                return this.target.findViewById(R.id.study_aids_search_edit_view);
            default:
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{this.target}, null, MidaRioActivity.changeQuickRedirect, true, 9912, new Class[]{MidaRioActivity.class}, RecyclerView.class);
                if (proxy2.isSupported) {
                    return (RecyclerView) proxy2.result;
                }
                return this.target.findViewById(R.id.study_aids_rv_view);
        }
    }
}
