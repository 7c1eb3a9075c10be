/*
 * A full-screen, transparent, undimmed dialog that hosts a RefreshGuideDialogView and feeds it a
 * step rectangle. The constructor sets up the window, inflates the content and wires the view's
 * listener, so guideView is ready right after construction. alignToTitleBar then passes in the
 * title bar's position. Dismissing clears guideView, after which alignToTitleBar would throw on
 * the null view.
 */
package com.baidu.homework.activity.ask_feed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.baidu.homework.activity.ask.RefreshGuideDialogView;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.title.CommonTitleBar;

import app.display2.DisplayUtils;

public class RefreshGuideDialog extends Dialog implements RefreshGuideDialogView.RefreshGuideListener, DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public RefreshGuideDialogView guideView;

    public RefreshGuideDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
        requestWindowFeature(1);
        Window window = getWindow();
        // Zero decor padding together with MATCH_PARENT (-1) in both directions makes the dialog
        // fill the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(-1, -1);
        // Flag 2 is FLAG_DIM_BEHIND, so the screen behind is not dimmed. A ColorDrawable of 0 is
        // fully transparent.
        window.clearFlags(2);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // A value of 0 means the window has no enter or exit animation.
        window.setWindowAnimations(0);
        // The back key and outside taps do not close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The dialog registers itself so that onDismiss drops the view reference.
        setOnDismissListener(this);
        setContentView(2131494219);
        this.guideView = findViewById(2131297497);
        this.guideView.setListener(this);
    }

    public final void alignToTitleBar(CommonTitleBar commonTitleBar) {
        if (PatchProxy.proxy(new Object[]{commonTitleBar}, this, changeQuickRedirect, false, 128, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: title bar visible at (0,72,1080,216) with a 72 px status bar on a 1080 px wide
        // screen. The offset gives (0,0,1080,144), bottom then becomes 0, and left becomes -1080,
        // so the view receives (-1080,0,1080,0).
        Rect rect = new Rect();
        commonTitleBar.getGlobalVisibleRect(rect);
        rect.offset(0, -StatusBarHelper.getStatusBarHeight(getContext()));
        // Collapsing bottom onto top leaves a rectangle of zero height along the title bar's top
        // edge.
        rect.bottom = rect.top;
        rect.left += -DisplayUtils.getScreenMetrics().widthPixels;
        this.guideView.setStepRects(rect);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.guideView = null;
    }
}
