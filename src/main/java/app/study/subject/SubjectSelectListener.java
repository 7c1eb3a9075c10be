/*
 * Handles a pick in the textbook choice popup: it stores the chosen id as the fragment's bookId
 * and hides the popup. A logged-out user gets only loadData. For a logged-in user the choice is
 * sent to the server, as OralarithmeticSetbook when position is 997 or 991 and as
 * UserPracBookUpdate otherwise.
 */
package app.study.subject;

import app.course.BookSelection;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.OralarithmeticSetbook;
import com.baidu.homework.common.net.model.v1.UserPracBookUpdate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.LoginManager;
import textbook.choice.ItemSelectListener;

/**
 * 科目选择监听器
 *
 */
public final class SubjectSelectListener implements ItemSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 外层 Fragment */
    public final StudySubFragment fragment;

    public SubjectSelectListener(StudySubFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点选教材版本回调函数
     *
     * @param item     被点的item
     */
    @Override
    public final void onItemSelected(BookSelection.MajorGroup.SubjectItem item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 1960,
                new Class[]{BookSelection.MajorGroup.SubjectItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StudySubFragment studySubFragment = this.fragment;
        // Positions 997 and 991 take the Setbook branch, which builds its input from the item's
        // own book, major, grade and semester fields.
        if (position == 997 || position == 991) {
            if (PatchProxy.proxy(new Object[]{item}, studySubFragment, StudySubFragment.changeQuickRedirect, false, 1940,
                    new Class[]{BookSelection.MajorGroup.SubjectItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // Both branches set bookId from item.subId before anything else, so the fragment's
            // bookId changes even when the user is logged out.
            studySubFragment.bookId = item.subId;
            studySubFragment.hideTip();
            // Without login no request is made; loadData is called directly with bookId already
            // changed.
            if (!LoginManager.getInstance().isLoggedIn()) {
                studySubFragment.loadData();
                return;
            }
            OralarithmeticSetbook.Input buildInput = OralarithmeticSetbook.Input.buildInput(
                    item.bookId, item.majorName, item.gradeId, item.gradeName, item.semesterId, item.semesterName);
            // On success SetbookResponseListener calls loadData; on failure SetbookErrorListener
            // only toasts, so bookId stays changed with no reload.
            NetRequest.request(studySubFragment.getActivity(), buildInput,
                    new SetbookResponseListener(studySubFragment), new SetbookErrorListener());
            return;
        }
        String str = item.subId;
        if (PatchProxy.proxy(new Object[]{str}, studySubFragment, StudySubFragment.changeQuickRedirect, false, 1939,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        studySubFragment.bookId = str;
        studySubFragment.hideTip();
        if (!LoginManager.getInstance().isLoggedIn()) {
            studySubFragment.loadData();
            return;
        }
        // Unlike the Setbook branch, this input takes grade and subject from the fragment and adds
        // only the selected subId from the item.
        UserPracBookUpdate.Input buildInput2 =
                UserPracBookUpdate.Input.buildInput(studySubFragment.gradeId,
                        studySubFragment.subjectId, str);
        NetRequest.request(studySubFragment.getActivity(), buildInput2,
                new BookUpdateResponseListener(studySubFragment), new BookUpdateErrorListener());
    }
}
