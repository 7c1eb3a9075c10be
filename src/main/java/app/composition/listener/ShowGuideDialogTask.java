/*
 * Builds and shows a full-screen guide dialog over the circle activity that highlights two areas,
 * one around the upload button and one around the home page layout. It exits early if the activity
 * is finishing or either view is missing. Otherwise it configures the dialog window and stores the
 * dialog on the activity before showing it. It then measures both views on screen to give the
 * guide view its two step rectangles. Run it after layout, since the rectangles come from the
 * views' current visible bounds.
 */
package app.composition.listener;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.baidu.homework.activity.ask.CompCircleSGTGGuideDialogView;
import com.baidu.homework.activity.ask_feed.CompCircleSGTGGuideDialog;
import com.baidu.homework.activity.composition.circle.CompositionCircleNewActivity;
import com.baidu.homework.common.utils.StatusBarHelper;
import app.display2.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowGuideDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionCircleNewActivity activity;

    public ShowGuideDialogTask(CompositionCircleNewActivity compositionCircleNewActivity) {
        this.activity = compositionCircleNewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1281, clsArr, cls).isSupported) {
            return;
        }
        CompositionCircleNewActivity compositionCircleNewActivity = this.activity;
        // Stops when PatchProxy handles the activity-side method or when the activity is
        // finishing, so no dialog is attached to a closing window.
        if (PatchProxy.proxy(new Object[0], compositionCircleNewActivity, CompositionCircleNewActivity.changeQuickRedirect, false, 1275, new Class[0], cls).isSupported || compositionCircleNewActivity.isFinishing()) {
            return;
        }
        View view = compositionCircleNewActivity.uploadButton;
        View view2 = compositionCircleNewActivity.homePageLayout;
        // Both target views are needed for the two rectangles, so no dialog is built if either is
        // null.
        if (view == null || view2 == null) {
            return;
        }
        CompCircleSGTGGuideDialog compCircleSGTGGuideDialog = new CompCircleSGTGGuideDialog(compositionCircleNewActivity);
        compCircleSGTGGuideDialog.ownerActivity = compositionCircleNewActivity;
        // Borderless, transparent, non-cancelable full-screen window
        compCircleSGTGGuideDialog.requestWindowFeature(1);
        Window window = compCircleSGTGGuideDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // -1 is MATCH_PARENT in both directions, so the window fills the screen.
        window.setLayout(-1, -1);
        // Flag 2 is FLAG_DIM_BEHIND, and clearing it stops the dialog from darkening the activity
        // behind it.
        window.clearFlags(2);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(0);
        compCircleSGTGGuideDialog.setCancelable(false);
        compCircleSGTGGuideDialog.setCanceledOnTouchOutside(false);
        // The dialog is its own dismiss listener, and below it also becomes the guide view's
        // listener.
        compCircleSGTGGuideDialog.setOnDismissListener(compCircleSGTGGuideDialog);
        compCircleSGTGGuideDialog.setContentView(2131493285);
        compCircleSGTGGuideDialog.guideView = compCircleSGTGGuideDialog.findViewById(2131297498);
        compCircleSGTGGuideDialog.guideView.setListener(compCircleSGTGGuideDialog);
        // The dialog is assigned before show, and show is then called through this field.
        compositionCircleNewActivity.sgtgGuideDialog = compCircleSGTGGuideDialog;
        // If PatchProxy handles the rectangle step, the dialog is still shown, but no step
        // rectangles are set here.
        if (!PatchProxy.proxy(new Object[]{view, view2}, compCircleSGTGGuideDialog, CompCircleSGTGGuideDialog.changeQuickRedirect, false, 120, new Class[]{View.class, View.class}, cls).isSupported) {
            Rect rect = new Rect();
            Rect rect2 = new Rect();
            view.getGlobalVisibleRect(rect);
            view2.getGlobalVisibleRect(rect2);
            Context context = compCircleSGTGGuideDialog.getContext();
            ChangeQuickRedirect displayRedirect = DisplayUtils.changeQuickRedirect;
            // The negative status bar height moves both screen rectangles up, so a 60 px bar turns
            // a top of 1800 into 1740.
            int statusBarHeight = -StatusBarHelper.getStatusBarHeight(context);
            rect.offset(0, statusBarHeight);
            rect2.offset(0, statusBarHeight);
            // Enlarge the highlighted areas around both target views
            rect.top += view.getPaddingTop() - DisplayUtils.dpToPx(14.0f);
            rect.bottom += DisplayUtils.dpToPx(14.0f);
            rect.right += DisplayUtils.dpToPx(14.0f);
            rect.left += -DisplayUtils.dpToPx(14.0f);
            // The second rectangle's top moves down by the upload button's top padding plus 1 dp,
            // its right moves out by 8 dp and its left by 10 dp, while its bottom is unchanged.
            rect2.top += view.getPaddingTop() + DisplayUtils.dpToPx(1.0f);
            rect2.right += DisplayUtils.dpToPx(8.0f);
            rect2.left += -DisplayUtils.dpToPx(10.0f);
            // The guide view receives the rectangles in order, the upload-button area first and
            // the home-page area second.
            compCircleSGTGGuideDialog.guideView.setStepRects(rect, rect2);
        }
        compositionCircleNewActivity.sgtgGuideDialog.show();
    }
}
