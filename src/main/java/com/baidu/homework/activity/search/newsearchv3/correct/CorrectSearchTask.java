/*
 * Implements a Runnable whose caseIndex picks an action on an untyped target. Case 0 sets the
 * activity's bottom sheet behavior to state 3 when the proxy check does not report the call as
 * handled, and case 1 does nothing. Cases 2 to 5 each cast the target and pass it to one static
 * method. Every other value, including negatives, dismisses the finger guide bubble.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.homework.alrato.flow.tool.FlowExpressDoubleLayout;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.dradenor.camera.util.CameraDemoViewController;
import com.dradenor.oaid.OaidCallack;
import com.dradenor.oaid.impl.OaidProviderImpl;

// Runs one of several actions on the target, chosen by caseIndex.
public final class CorrectSearchTask implements Runnable {
    public final int caseIndex;
    /**
     * Must be of the type the chosen case casts to, or run throws ClassCastException.
     */
    public final Object target;

    public CorrectSearchTask(Object obj, int index) {
        this.caseIndex = index;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                {
                    NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) this.target;
                    // Skipped when a hot patch handles the call
                    if (!PatchProxy.proxy(new Object[]{activity}, null, NewV2CorrectSearchActivity.changeQuickRedirect,
                            true, 7590, new Class[]{NewV2CorrectSearchActivity.class}, void.class).isSupported) {
                        ViewPagerBottomSheetBehaviorCorrect behavior = activity.bottomSheetBehavior;
                        // A null behavior leaves the sheet untouched instead of failing.
                        if (behavior != null) {
                            behavior.setState(3);
                        }
                    }
                    return;
                }
            case 1:
                // Case 1 was the ks ad SDK's init callback, a compiler-generated class that source
                // can't name; nothing posts it.
                return;
            // Cases 2 to 5 do no work of their own and hand the target to a static method on the
            // target's own class, or on OaidProviderImpl for case 5.
            case 2:
                FlowExpressDoubleLayout.onShowTempCoverView((FlowExpressDoubleLayout) this.target);
                return;
            case 3:
                BluetoothManager.onReleaseReconnect((BluetoothManager) this.target);
                return;
            case 4:
                CameraDemoViewController.releaseDelayed((CameraDemoViewController) this.target);
                return;
            case 5:
                OaidProviderImpl.onNotifyCallback((OaidCallack) this.target);
                return;
            // The default branch covers caseIndex 6 and every value not listed above.
            default:
                FingerBubbleGuideView.onDelayDismissBubble((FingerBubbleGuideView) this.target);
                return;
        }
    }
}
