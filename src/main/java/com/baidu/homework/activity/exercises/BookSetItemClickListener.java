/*
 * Handles a tap on a book in a book set's list by taking the book at the tapped row and passing it
 * to the textbook-choice page's BookSelectCallback. When the user is logged out, the page returns
 * the book set id and its grade id as its result and closes. When logged in, the choice is sent to
 * the server, and the outcome goes to the two listeners created here.
 */
package com.baidu.homework.activity.exercises;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import stats.LoginManager;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PracBookList;
import com.baidu.homework.common.net.model.v1.UserPracBookUpdate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookSetItemClickListener implements AdapterView.OnItemClickListener {

    // ChangeQuickRedirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public final BookSetListAdapter adapter;
    /**
     * Its vBooklist is indexed by the tapped row position, so the list shown must be this same
     * list in the same order.
     */
    public final PracBookList.BookSetListItem bookSet;

    public BookSetItemClickListener(BookSetListAdapter adapter, PracBookList.BookSetListItem bookSet) {
        this.adapter = adapter;
        this.bookSet = bookSet;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the Robust patch hook reports the call handled, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 2418, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BookSetListAdapter.BookSetSelectListener listener = adapter.listener;
        if (listener != null) {
            PracBookList.BookSetListItem.VBooklistItem item = this.bookSet.vBooklist.get(position);
            // This works only when the listener is a BookSelectCallback. Any other type fails the
            // cast.
            TextbookChoiceActivity.BookSelectCallback handler = (TextbookChoiceActivity.BookSelectCallback) listener;
            TextbookChoiceActivity activity = handler.activity;
            // The same check runs for the callback's own hook, and a handled call skips both the
            // result path and the request.
            if (PatchProxy.proxy(new Object[]{item}, handler, TextbookChoiceActivity.BookSelectCallback.changeQuickRedirect, false, 2452, new Class[]{PracBookList.BookSetListItem.VBooklistItem.class}, Void.TYPE).isSupported) {
                return;
            }
            String bookSetId = item.bookSetId;
            // Without a login the choice is only handed back to the caller
            if (!LoginManager.getInstance().isLogin()) {
                Intent intent = new Intent();
                intent.putExtra("RESULT_BOOK_ID", bookSetId);
                intent.putExtra("RESULT_GRADE_ID", activity.gradeId);
                // -1 is Activity.RESULT_OK, so the caller reads the two extras as a completed
                // choice.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            NetRequest.request(activity,
                    UserPracBookUpdate.Input.buildInput(activity.gradeId, activity.courseId, bookSetId),
                    new ChooseBookResponseListener(handler, bookSetId), new ChooseBookErrorListener(handler));
        }
    }
}
