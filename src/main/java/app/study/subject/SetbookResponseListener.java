/*
 * Success callback for the OralarithmeticSetbook request sent from SubjectSelectListener; it does
 * not use the response content and only reloads the fragment's data.
 */
package app.study.subject;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.OralarithmeticSetbook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SetbookResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 外层 Fragment */
    public final StudySubFragment fragment;

    public SetbookResponseListener(StudySubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object resp) {
        // The Object-signature patch is tried first and the typed one second. Because ||
        // short-circuits, the cast to OralarithmeticSetbook runs only when the first patch does
        // not handle the call.
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1966, new Class[]{Object.class},
                Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{(OralarithmeticSetbook) resp}, this,
                changeQuickRedirect, false, 1965, new Class[]{OralarithmeticSetbook.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        this.fragment.loadData();
    }
}
