/*
 * On click, logs an event, closes the helper's current dialog and builds the upgrade confirmation
 * dialog from the upgrade's quit content. The tip rows come from showTips, the cancel button gets
 * DismissClickListener and the confirm button gets ConfirmLoadClickListener. The dialog can't be
 * canceled by the system or by outside taps. Its close button and the back key both close it
 * through the helper.
 */
package vip.ask.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog2.ViewDialogBuilder;
import app.stat2.StatisticsLogger;

import com.baidu.homework.common.net.model.v1.VipolsAskEditor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpgradeDialogClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;
    public final VipolsAskEditor.UpGrade upgrade;

    public UpgradeDialogClickListener(VipUpgradeHelper helper, VipolsAskEditor.UpGrade upgrade) {
        this.helper = helper;
        this.upgrade = upgrade;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12860, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("VIP_N11_2_2");
        VipUpgradeHelper helper = this.helper;
        // The earlier dialog is closed first, because the same helper.dialog builds and shows the
        // new one below.
        helper.dialog.dismissDialog();
        Activity activity = helper.activity;
        VipolsAskEditor.UpGrade upgrade = this.upgrade;
        // Builds and shows the upgrade confirmation dialog
        if (PatchProxy.proxy(new Object[]{upgrade}, helper, VipUpgradeHelper.changeQuickRedirect, false, 12856, new Class[]{VipolsAskEditor.UpGrade.class}, Void.TYPE).isSupported) {
            return;
        }
        View contentView = View.inflate(activity, 2131493126, null);
        Button cancelButton = contentView.findViewById(2131296916);
        Button confirmButton = contentView.findViewById(2131296917);
        TextView firstTextView = contentView.findViewById(2131302284);
        TextView secondTextView = contentView.findViewById(2131302285);
        ImageView lineView = contentView.findViewById(2131298600);
        ImageView firstDots = contentView.findViewById(2131298601);
        ImageView secondDots = contentView.findViewById(2131298602);
        // showTips shows only the rows whose text contains quitContentFocus, and the other rows
        // keep their layout defaults.
        helper.showTips(upgrade.quitContent, firstDots, secondDots, firstTextView, secondTextView, lineView, upgrade.quitContentFocus);
        cancelButton.setOnClickListener(new DismissClickListener(helper));
        confirmButton.setOnClickListener(new ConfirmLoadClickListener(helper));
        ViewDialogBuilder builder = helper.dialog.viewDialog(activity);
        builder.style = 0;
        builder.setMargins(0, 0, 0);
        builder.title = "VIP\u95ee\u7b54\u670d\u52a1\u5347\u7ea7";
        builder.showCloseButton = true;
        builder.customView = contentView;
        // With both flags false, only the close button, the two buttons and BackKeyListener can
        // close the dialog.
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.closeListener = new CloseClickListener2(helper);
        // The key listener is set on the dialog returned by show().
        builder.show().setOnKeyListener(new BackKeyListener(helper));
    }
}
