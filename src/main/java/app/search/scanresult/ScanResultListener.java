/*
 * Receives decoded codes from the scan layout. A code that passes IsbnValidator is either returned
 * to the caller, when the screen was opened from web input, or opened in the scan result screen.
 * Any other code is rejected and scanning is retried after a toast.
 */
package app.search.scanresult;

import android.content.Intent;
import android.text.TextUtils;

import app.grade2.IsbnValidator;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout;
import com.baidu.homework.activity.search.scancode.SearchScanCodeActivity;
import com.baidu.homework.activity.search.scancode.SearchScanCodeResultActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ScanResultListener implements ScanCodeLayout.ScanCodeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchScanCodeActivity activity;

    public ScanResultListener(SearchScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanResult(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9283,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        SearchScanCodeActivity activity = this.activity;
        // Second patch check guards the activity's own handling of the result; when a patch takes
        // it, neither branch below runs.
        if (PatchProxy.proxy(new Object[]{result}, activity, SearchScanCodeActivity.changeQuickRedirect, false, 9276,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (IsbnValidator.isValid(result)) {
            // For web-source launches, the ISBN goes back as the SCANCODERESULT extra with result
            // code -1, which is Activity.RESULT_OK, and this screen closes.
            if (TextUtils.equals(activity.inputSource, "SOURCE_WEB")) {
                Intent intent = new Intent();
                intent.putExtra("SCANCODERESULT", result);
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            // For any other source, the result screen opens with the ISBN; this path does not call
            // finish.
            activity.startActivity(SearchScanCodeResultActivity.createIntent(activity, result));
            return;
        }
        // A code that IsbnValidator rejects shows a toast, then retryRunnable runs after 1000 ms.
        ToastUtil.showToast(activity.getString(R.string.student_search_scan_error));
        activity.scanLayout.postDelayed(activity.retryRunnable, 1000);
    }
}
