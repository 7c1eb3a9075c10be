/*
 * A Runnable that builds and shows a phone-binding dialog on the given activity, unless the
 * activity is already finishing when it runs. It logs a show event, inflates the dialog layout,
 * and wires a click listener on the whole content and another on the modify button. The dialog is
 * then shown.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.stat2.StatisticsLogger;
import bindphone.click.BindPhoneClickListener;
import bindphone.click.ModifyPhoneClickListener;
import com.baidu.homework.R;
import com.baidu.homework.common.fucblocklib.util.BindPhoneDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shows the bind phone dialog while the activity is still alive.
 */
public final class PendingPhoneBindTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;

    public PendingPhoneBindTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The finishing check runs before any dialog is built, so a task posted to an activity
        // that has since closed does nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15862, new Class[0], Void.TYPE).isSupported || activity.isFinishing()) {
            return;
        }

        BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(activity, R.style.CustomDialog);
        StatisticsLogger.logEvent("POSTUGC_BENDINGPHONE_SHOW");
        // The dialog keeps the same activity, which later serves as its inflation context and is
        // passed to the modify listener.
        bindPhoneDialog.activity = activity;
        // Inflation and listener wiring are skipped if the activity started finishing in the
        // meantime, or if no inflater or view comes back.
        if (!bindPhoneDialog.activity.isFinishing()) {
            LayoutInflater layoutInflater = (LayoutInflater) bindPhoneDialog.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                // A null parent with attachToRoot false returns the inflated root without
                // attaching it, and setContentView then attaches it.
                bindPhoneDialog.contentView = layoutInflater.inflate(R.layout.bind_phone_dialog_layout, null, false);
                if (bindPhoneDialog.contentView != null) {
                    bindPhoneDialog.setContentView(bindPhoneDialog.contentView);
                    TextView modifyBtn = bindPhoneDialog.contentView.findViewById(R.id.tv_modify);
                    // The click listener sits on the whole content view, so a tap anywhere in the
                    // layout that no child consumes reaches it.
                    bindPhoneDialog.contentView.setOnClickListener(new BindPhoneClickListener(bindPhoneDialog));
                    if (modifyBtn != null) {
                        modifyBtn.setOnClickListener(new ModifyPhoneClickListener(bindPhoneDialog, activity));
                    }
                }
            }
        }

        // Every path past the first check reaches show, whether or not the layout and listeners
        // were set above.
        bindPhoneDialog.show();
    }
}
