/*
 * Permission action that, once run, starts the scan-code upload screen from the debug activity and
 * expects the result back in that activity.
 */
package debug;

import androidx.activity.ComponentActivity;

import com.baidu.homework.activity.search.feedback.ScanCodeUploadActivity;
import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import com.yanzhenjie.permission.Action;

public final class ScanCodeAction implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DebugNewActivity activity;

    public ScanCodeAction(DebugNewActivity debugNewActivity) {
        this.activity = debugNewActivity;
    }

    @Override // com.yanzhenjie.permission.Action
    public final void onAction(Object result) {
        // The second patch check casts the result to List, so a non-List result throws
        // ClassCastException before the screen starts.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 22127, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{(List) result}, this, changeQuickRedirect, false, 22126, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ComponentActivity componentActivity = this.activity;
        // The two strings are the screen's label texts. The result returns to this activity under
        // request code 14, which its result handling must match.
        componentActivity.startActivityForResult(ScanCodeUploadActivity.createScanCodeResultIntent(componentActivity, "二维码/条码", "二维码/条形码扫描"), 14);
    }
}
