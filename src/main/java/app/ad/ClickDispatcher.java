/*
 * Routes clicks from several screens through one listener by switching on type. Type 0 goes from a
 * feedback adapter's listener to its FeedbackDialog, then opens a report dialog built from that
 * dialog's activity, ad position, model and callbacks. Type 2 counts a newcomer-chain stat and
 * finishes InitActivity, and type 4 forwards the click to CameraViewControlLayout. Types 1 and 3,
 * and any other value, throw UnsupportedOperationException when clicked. Each step is guarded by
 * PatchProxy.proxy, and an isSupported result skips the rest of that step.
 */
package app.ad;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.base.NewcomerChainStatCounter;
import com.baidu.homework.base.PrivacyDialogHelper;
import com.baidu.homework.common.NewcomerChainStatPreference;
import com.homework.alrato.flow.feedback.AlraToFeedBackFuncAdapter;
import com.homework.alrato.flow.feedback.AlraToReportDialog;
import com.homework.alrato.flow.feedback.FeedbackDialog;
import com.homework.alrato.flow.feedback.FeedbackSelectionHandler;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.local.FeedBackModel;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.view.CameraViewControlLayout;

import app.data.AdEventData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.AlertDialogBuilder;

/**
 * One click listener for several screens. The type field picks the case and the cast of target,
 * and a mismatch throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Set once in the constructor and read on every click, so one instance always takes the same
     * branch.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    AlraToFeedBackFuncAdapter adapter = (AlraToFeedBackFuncAdapter) target;
                    // Case 0 can end without showing anything: no listener on the adapter, a null
                    // activity, a finishing activity, a null dialog field on the report dialog, or
                    // a step that PatchProxy reports as handled.
                    if (!PatchProxy.proxy(new Object[]{adapter, view}, null, AlraToFeedBackFuncAdapter.LastVH.changeQuickRedirect, true, 29490, new Class[]{AlraToFeedBackFuncAdapter.class, View.class}, Void.TYPE).isSupported) {
                        FeedbackSelectionHandler handler = adapter.getListener();
                        if (handler != null) {
                            FeedbackDialog feedbackDialog = handler.feedbackDialog;
                            if (!PatchProxy.proxy(new Object[0], handler, FeedbackSelectionHandler.changeQuickRedirect, false, 29476, new Class[0], Void.TYPE).isSupported) {
                                ReportDialogLauncher launcher = ReportDialogLauncher.INSTANCE;
                                Activity activity = feedbackDialog.getActivity();
                                AdPos adPos = feedbackDialog.adPos;
                                FeedBackModel feedBackModel = feedbackDialog.feedBackModel;
                                Function0<kotlin.Unit> onClose = feedbackDialog.onClose;
                                Function1<AdEventData, kotlin.Unit> onEvent = feedbackDialog.onEvent;
                                // The report dialog receives the FeedbackDialog itself together
                                // with its onClose and onEvent callbacks, so it keeps a reference
                                // to the dialog that opened it.
                                if (!PatchProxy.proxy(new Object[]{activity, adPos, feedBackModel, feedbackDialog, onClose, onEvent}, launcher, ReportDialogLauncher.changeQuickRedirect, false, 29495, new Class[]{Activity.class, AdPos.class, FeedBackModel.class, FeedbackDialog.class, Function0.class, Function1.class}, Void.TYPE).isSupported
                                        && activity != null) {
                                    AlraToReportDialog reportDialog = new AlraToReportDialog(activity, adPos, feedBackModel, feedbackDialog, onClose, onEvent);
                                    // A report dialog is still constructed for a finishing
                                    // activity, but show is only reached while the activity is
                                    // alive.
                                    if (!PatchProxy.proxy(new Object[0], reportDialog, AlraToReportDialog.changeQuickRedirect, false, 29506, new Class[0], Void.TYPE).isSupported
                                            && !activity.isFinishing()) {
                                        AlertDialogBuilder dialog = reportDialog.dialog;
                                        if (dialog != null) {
                                            dialog.show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            // Kinds 1, 3 and the default were clicks of other screens that this version keeps
            // inline: the book page's collect-prompt buttons in MidaRioActivity.showCollectGuideOrExit,
            // DialogAiBottomView's setOnClickListener lambdas and PracticeResultActivity's retry
            // lambda handed to ListStateView. Nothing builds those kinds here.
            case 1:
                throw new UnsupportedOperationException("kind 1 is kept inline in MidaRioActivity");
            case 2:
                {
                    InitActivity activity = (InitActivity) target;
                    if (!PatchProxy.proxy(new Object[]{activity, view}, null, PrivacyDialogHelper.changeQuickRedirect, true, 15907, new Class[]{Activity.class, View.class}, Void.TYPE).isSupported) {
                        // The stat is counted before finish, so it is recorded even though the
                        // activity closes right after.
                        NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBR_002_2);
                        activity.finish();
                    }
                    return;
                }
            case 3:
                throw new UnsupportedOperationException("kind 3 is kept inline in DialogAiBottomView");
            case 4:
                CameraViewControlLayout.onControlClick((CameraViewControlLayout) target, view);
                return;
            default:
                // Negative types and any type above 4 also end here.
                throw new UnsupportedOperationException("the default kind is kept inline in PracticeResultActivity");
        }
    }

    /**
     * The argument order is (target, type), the reverse of ActionRunnable's (type, target,
     * argument).
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
