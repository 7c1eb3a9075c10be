package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.widget.ViewFlipper;

import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.alrato.api.util.ForceBackManager;
import com.alrato.api.util.ForceBackManager$lifecycleCallbacks$1;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.dradenor.sdk.player.ui.component.slice.SliceVideoView;

/* Shared runnable; caseId selects which call site it serves. */
public final class ViewActionRunnable implements Runnable {
    public final Object $target;
    public final int caseId;

    /**
     * Unlike the click listeners, the target comes first and caseId second. Targets by caseId: 0
     * HPHotTopicHolder, 1 ForceBackManager.Session, 2 BluetoothManager, 3 SliceVideoView, any
     * other NewV2CorrectMultiSearchActivity.
     */
    public ViewActionRunnable(Object obj, int i) {
        this.caseId = i;
        this.$target = obj;
    }

    @Override
    public final void run() {
        int i = this.caseId;
        Object obj = this.$target;
        switch (i) {
            case 0:
                HPHotTopicHolder hPHotTopicHolder = (HPHotTopicHolder) obj;
                // There are two proxy checks. The outer one can take over the whole step, and the
                // inner one can supply the flipper in place of getFlipper().
                if (!PatchProxy.proxy(new Object[]{hPHotTopicHolder}, null, HotTopicRefreshTask.changeQuickRedirect, true, 23572, new Class[]{HPHotTopicHolder.class}, Void.TYPE).isSupported) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hPHotTopicHolder}, null, HPHotTopicHolder.changeQuickRedirect, true, 23570, new Class[]{HPHotTopicHolder.class}, ViewFlipper.class);
                    (proxy.isSupported ? (ViewFlipper) proxy.result : hPHotTopicHolder.getFlipper()).showNext();
                    break;
                }
                break;
            case 1:
                ForceBackManager$lifecycleCallbacks$1.handleSession((ForceBackManager.Session) obj);
                break;
            case 2:
                BluetoothManager.runDelayedTask((BluetoothManager) obj);
                break;
            case 3:
                SliceVideoView.runHideRunnable((SliceVideoView) obj);
                break;
            default:
                NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity = (NewV2CorrectMultiSearchActivity) obj;
                if (!PatchProxy.proxy(new Object[]{newV2CorrectMultiSearchActivity}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 7996, new Class[]{NewV2CorrectMultiSearchActivity.class}, Void.TYPE).isSupported) {
                    // A null bottomSheetBehavior makes this step a no-op.
                    ViewPagerBottomSheetBehaviorCorrect bottomSheetBehavior = newV2CorrectMultiSearchActivity.bottomSheetBehavior;
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setState(3);
                        break;
                    }
                }
                break;
        }
    }
}
