/*
 * Click handler that opens the book feedback screen from the scan-code fragment. It builds the
 * intent from the fragment's host activity and an empty string, then starts it through the
 * fragment.
 */
package app.search.scanresult;

import android.view.View;

import com.baidu.homework.activity.search.scancode.BookFeedbackActivity;
import com.baidu.homework.activity.search.scancode.ScanCodeConditionFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookFeedbackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeConditionFragment fragment;

    public BookFeedbackClickListener(ScanCodeConditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // When PatchProxy reports this call as supported, a patch has handled the click and the
        // default launch below is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9242, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        fragment.startActivity(BookFeedbackActivity.createIntent(fragment.getActivity(), ""));
    }
}
