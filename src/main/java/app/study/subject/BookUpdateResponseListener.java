/*
 * Success callback for the book-update request sent from SubjectSelectListener: it ignores the
 * response body and reloads the fragment's data.
 */
package app.study.subject;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserPracBookUpdate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookUpdateResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 外层 Fragment */
    public final StudySubFragment fragment;

    public BookUpdateResponseListener(StudySubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object resp) {
        // Two patch hooks are checked in turn, first for the generic Object signature and then for
        // the typed UserPracBookUpdate one. If either handles the call, the reload is skipped. The
        // cast throws ClassCastException for a response of another type.
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1963, new Class[]{Object.class},
                Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{(UserPracBookUpdate) resp}, this,
                changeQuickRedirect, false, 1962, new Class[]{UserPracBookUpdate.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.loadData();
    }
}
