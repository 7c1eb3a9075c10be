/*
 * Click handler that reruns the scan-code fragment's search from offset 0, the same offset a pull
 * refresh uses, so results start again from the first batch.
 */
package app.search.scanresult;

import android.view.View;

import com.baidu.homework.activity.search.scancode.ScanCodeConditionFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScanCodeTabClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeConditionFragment fragment;

    public ScanCodeTabClickListener(ScanCodeConditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9241, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        fragment.search(0);
    }
}
