/*
 * Runs when the dialog is dismissed. It clears the guide view and, if the dialog belongs to a
 * CompositionCircleNewActivity that is not finishing, shows that activity's refresh guide once.
 * The once-only rule rests on a stored preference flag, and the activity must not already hold a
 * refresh guide or show a splash. The activity's eligibility check and show step run here, each
 * behind the patch check for that activity method. The flag is written before the guide is built,
 * so a failed attempt still counts as shown.
 */
package com.baidu.homework.activity.ask_feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.homework.activity.ask.AskPreference;
import com.baidu.homework.activity.ask.CompCircleSGTGGuideDialogView;
import com.baidu.homework.activity.composition.circle.CompositionCircleNewActivity;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CompCircleSGTGGuideDialog extends Dialog implements CompCircleSGTGGuideDialogView.GuideListener, DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared on dismiss so the dialog stops referring to the view.
     */
    public CompCircleSGTGGuideDialogView guideView;
    /**
     * Callers must assign this; the constructor leaves it null. When it is null or is another
     * activity type, no follow-up guide is shown.
     */
    public Activity ownerActivity;

    public CompCircleSGTGGuideDialog(Context context) {
        super(context);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 122, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        this.guideView = null;
        if (this.ownerActivity != null && (this.ownerActivity instanceof CompositionCircleNewActivity)) {
            CompositionCircleNewActivity compositionCircleNewActivity = (CompositionCircleNewActivity) this.ownerActivity;
            // A finishing activity gets no new dialog.
            if (!compositionCircleNewActivity.isFinishing()) {
                // If a patch replaces the activity's eligibility check, its boolean is read but
                // not used, so nothing more happens on that path.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], compositionCircleNewActivity, CompositionCircleNewActivity.changeQuickRedirect, false, 1277, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    ((Boolean) proxy.result).booleanValue();
                } else if (!PreferenceHelper.getBoolean(AskPreference.KEY_REFRESH_GUIDE_SHOWED) && compositionCircleNewActivity.refreshGuideDialog == null && !compositionCircleNewActivity.hasSplash()) {
                    // The flag is set before the dialog is built, so later dismissals will not try
                    // again even if building or showing throws.
                    PreferenceHelper.setBoolean(AskPreference.KEY_REFRESH_GUIDE_SHOWED, true);
                    // A patch for the show step takes the place of building the dialog, but the
                    // flag is already stored by then.
                    if (!PatchProxy.proxy(new Object[0], compositionCircleNewActivity, CompositionCircleNewActivity.changeQuickRedirect, false, 1278, new Class[0], Void.TYPE).isSupported) {
                        // Any exception while building, aligning or showing is swallowed. If
                        // aligning or showing throws, refreshGuideDialog stays assigned, which
                        // also blocks later attempts.
                        try {
                            // Without a title bar there is nothing to align the guide to, so no
                            // dialog is created.
                            if (compositionCircleNewActivity.getTitleBar() != null) {
                                compositionCircleNewActivity.refreshGuideDialog = new RefreshGuideDialog(compositionCircleNewActivity);
                                compositionCircleNewActivity.refreshGuideDialog.alignToTitleBar(compositionCircleNewActivity.getTitleBar());
                                compositionCircleNewActivity.refreshGuideDialog.show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}
