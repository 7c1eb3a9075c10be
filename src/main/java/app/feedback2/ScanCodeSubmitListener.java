/*
 * Receives each decoded code from ScanCodeLayout and routes it by the activity's scanCodeType. The
 * feedback branch sends an AnswerFeedback request whose reply goes to
 * ScanCodeSubmitSuccessCallback or ScanCodeSubmitErrorCallback. The return branch puts the code in
 * the extra OUTPUT_SCAN_CODE_RESULT with result code 15 and closes the screen. Any other type
 * leaves the call with no effect.
 */
package app.feedback2;

import android.content.Intent;

import com.baidu.homework.activity.search.feedback.ScanCodeUploadActivity;
import com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AnswerFeedback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScanCodeSubmitListener implements ScanCodeLayout.ScanCodeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeUploadActivity activity;

    public ScanCodeSubmitListener(ScanCodeUploadActivity scanCodeUploadActivity) {
        this.activity = scanCodeUploadActivity;
    }

    @Override // com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout.ScanCodeListener
    public final void onScanResult(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect2, false, 6604, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ScanCodeUploadActivity scanCodeUploadActivity = this.activity;
        int i3 = scanCodeUploadActivity.scanCodeType;
        // Types 2 and 3 submit the code as feedback; type 4 returns it to the caller.
        if ((i3 == 2 || i3 == 3) && !PatchProxy.proxy(new Object[]{str}, scanCodeUploadActivity, ScanCodeUploadActivity.changeQuickRedirect, false, 6599, new Class[]{String.class}, Void.TYPE).isSupported) {
            // The loading view goes up before the request is sent, and both reply callbacks hide
            // it again.
            this.activity.scanCodeLayout.setLoadingViewVisibleStatus(true, true);
            // The scan type maps to a feedback type: 2 sends 3 and 3 sends 5. The code fills the
            // second slot, tid and sid come from the activity, and the remaining strings are
            // empty.
            NetRequest.request(this.activity, AnswerFeedback.Input.buildInput(this.activity.scanCodeType != 2 ? (this.activity.scanCodeType != 3 ? 0 : 5) : 3, str, "", this.activity.tid, this.activity.sid, "", ""), new ScanCodeSubmitSuccessCallback(this.activity, str), new ScanCodeSubmitErrorCallback(this.activity));
            return;
        }
        ScanCodeUploadActivity scanCodeUploadActivity2 = this.activity;
        // Types other than 2, 3 and 4 return here without acting.
        if (scanCodeUploadActivity2.scanCodeType != 4 || PatchProxy.proxy(new Object[]{str}, scanCodeUploadActivity2, ScanCodeUploadActivity.changeQuickRedirect, false, 6600, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("OUTPUT_SCAN_CODE_RESULT", str);
        // setResult comes before finish so the caller receives code 15 together with the intent.
        this.activity.setResult(15, intent);
        this.activity.finish();
    }
}
