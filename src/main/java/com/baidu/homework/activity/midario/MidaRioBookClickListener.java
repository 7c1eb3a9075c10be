/*
 * Turns a click into one of three actions. The kind given at construction picks the action, and
 * the stored target is cast to the type that kind expects. Kind 0 logs a book-detail event from
 * MidaRioActivity's fields and then runs a login check. Kind 1 hands the click to WordDetailView.
 * Every other kind finishes the activity that hosts a CommunityAlbumSubFragment. A target of the
 * wrong type fails with ClassCastException only when the click arrives.
 */
package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.homework.translate.word.WordDetailView;
import com.meituan.robust.PatchProxy;
import com.zhihu.matisse.community.fragment.CommunityAlbumSubFragment;
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2;

public final class MidaRioBookClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MidaRioBookClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) obj;
                // When a patch reports the call supported, the patch has handled the click, so
                // both the logging and the login check are skipped.
                if (!PatchProxy.proxy(new Object[]{activity, view}, null, MidaRioActivity.changeQuickRedirect, true, 9947, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    String bookId = activity.bookId;
                    Toolcenterv2_searchbook_bookdetailv2.Decryptdata bookDetail = activity.bookDetail;
                    String grade;
                    String gradeText;
                    // A missing detail or grade logs an empty string, so no null value goes into
                    // the event's key-value array.
                    if (bookDetail == null || (grade = bookDetail.grade) == null || (gradeText = grade.toString()) == null) {
                        gradeText = "";
                    }
                    String from = activity.from;
                    Toolcenterv2_searchbook_bookdetailv2.Decryptdata detail = activity.bookDetail;
                    // Without detail, the subject is logged as "0".
                    long subjectId = detail != null ? detail.subjectId : 0L;
                    activity.logEvent("KHV_011_2", new String[]{"bookid", bookId, "bookGrade", gradeText, "from", from, "subject", String.valueOf(subjectId)});
                    // The event is logged before the login check, so it is recorded whether or not
                    // the user is logged in.
                    BaseActivity.checkLogin(activity, new MidaRioBookLoginCallback(activity));
                }
                return;
            }
            case 1:
                WordDetailView.onNotDetailedClick((WordDetailView) obj, view);
                return;
            default: {
                Activity activity = ((CommunityAlbumSubFragment) obj).getActivity();
                // getActivity returns null once the fragment is detached, and then the click does
                // nothing.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
