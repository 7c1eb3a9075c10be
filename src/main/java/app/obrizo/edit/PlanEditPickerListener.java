/*
 * Cancel-button handler for the schedule panel's time picker; it closes the dialog the panel
 * stored when it built the picker.
 */
package app.obrizo.edit;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlanEditPickerListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PlanSchedulePanel panel;

    public PlanEditPickerListener(PlanSchedulePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2210, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // pickerDialog is read at click time, so the panel must have assigned the built dialog
        // before showing it.
        this.panel.pickerDialog.dismiss();
    }
}
