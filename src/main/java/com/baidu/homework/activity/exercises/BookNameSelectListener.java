/*
 * Handles a book pick on the new textbook-choice screen and records the pick's name on the
 * activity. A user who is not logged in gets the book and grade returned to the caller at once. A
 * logged-in user instead triggers a UserPracBookUpdate request: BookUpdateResponseListener handles
 * its success and NoOpErrorListener its failure.
 */
package com.baidu.homework.activity.exercises;

import android.content.Intent;

import app.course.BookSelection;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserPracBookUpdate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.LoginManager;

public final class BookNameSelectListener implements TextBookNewBookNameAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextbookNewChoiceActivity activity;

    public BookNameSelectListener(TextbookNewChoiceActivity textbookNewChoiceActivity) {
        this.activity = textbookNewChoiceActivity;
    }

    @Override // com.baidu.homework.activity.exercises.TextBookNewBookNameAdapter.OnItemClickListener
    public final void onItemClick(BookSelection.MajorGroup.SubjectItem subjectItem) {
        Object[] objArr = {subjectItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {BookSelection.MajorGroup.SubjectItem.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2469, clsArr, cls).isSupported) {
            return;
        }
        TextbookNewChoiceActivity textbookNewChoiceActivity = this.activity;
        // selectedSubId receives the subject's display name, not its id; the id itself is what
        // gets returned or sent below.
        textbookNewChoiceActivity.selectedSubId = subjectItem.subName;
        String subId = subjectItem.subId;
        // This second patch check covers the activity-side step; when a patch handles it, the name
        // stored above stays set but no result or request follows.
        if (PatchProxy.proxy(new Object[]{subId}, textbookNewChoiceActivity, TextbookNewChoiceActivity.changeQuickRedirect, false, 2461, new Class[]{String.class}, cls).isSupported) {
            return;
        }
        if (!LoginManager.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.putExtra("RESULT_BOOK_ID", subId);
            intent.putExtra("RESULT_GRADE_ID", textbookNewChoiceActivity.gradeId);
            // -1 is Activity.RESULT_OK; the book goes under RESULT_BOOK_ID and the grade under
            // RESULT_GRADE_ID.
            textbookNewChoiceActivity.setResult(-1, intent);
            textbookNewChoiceActivity.finish();
            return;
        }
        NetRequest.request(textbookNewChoiceActivity, UserPracBookUpdate.Input.buildInput(textbookNewChoiceActivity.gradeId, textbookNewChoiceActivity.courseId, subId),
                new BookUpdateResponseListener(textbookNewChoiceActivity, subId), new NoOpErrorListener());
    }
}
