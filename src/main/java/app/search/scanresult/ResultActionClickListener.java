/*
 * Click handler on the scan-code result screen that reruns the search. It searches by book id when
 * the activity holds one, and otherwise by the scanned code text.
 */
package app.search.scanresult;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.search.scancode.SearchScanCodeResultActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchScanCodeResultActivity activity;

    public ResultActionClickListener(SearchScanCodeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9302, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        SearchScanCodeResultActivity activity = this.activity;
        // TextUtils.isEmpty treats null and "" alike. For example, a null bookId falls back to
        // searchByScanText(scanCodeText).
        if (TextUtils.isEmpty(activity.bookId)) {
            activity.searchByScanText(activity.scanCodeText);
        } else {
            activity.searchByBookId(activity.bookId);
        }
    }
}
