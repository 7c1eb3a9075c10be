/*
 * Lazily supplies views for MidaRioActivity: id 0 inflates a fresh empty-state layout and any
 * other id finds the toast TextView already in the activity's layout. Each case first lets
 * PatchProxy return a replacement.
 */
package com.baidu.homework.activity.midario;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class MidaRioViewProvider implements Function0 {

    public final int classId;
    public final MidaRioActivity target;

    public MidaRioViewProvider(MidaRioActivity midaRioActivity, int classId) {
        this.classId = classId;
        this.target = midaRioActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{this.target}, null, MidaRioActivity.changeQuickRedirect, true, 9898, new Class[]{MidaRioActivity.class}, View.class);
                if (proxy.isSupported) {
                    return (View) proxy.result;
                }
                // A null parent leaves the inflated root unattached and drops its XML layout
                // params; every invoke builds a new view.
                return View.inflate(this.target, R.layout.layout_study_aids_search_empty, null);
            default:
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{this.target}, null, MidaRioActivity.changeQuickRedirect, true, 9911, new Class[]{MidaRioActivity.class}, TextView.class);
                if (proxy2.isSupported) {
                    return (TextView) proxy2.result;
                }
                return this.target.findViewById(R.id.study_aids_toast_text);
        }
    }
}
