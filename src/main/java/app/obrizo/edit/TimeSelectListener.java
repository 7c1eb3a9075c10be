/*
 * Receives the confirmed time from the schedule panel's picker, formats it as hour and minute, and
 * stores it on the panel and in the panel's time view.
 */
package app.obrizo.edit;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选定时间后按 "HH:mm" 格式写回面板并显示。
 */
public final class TimeSelectListener implements OnTimeSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PlanSchedulePanel panel;

    public TimeSelectListener(PlanSchedulePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTimeSelect(Date date, View v) {
        if (PatchProxy.proxy(new Object[]{date, null}, this, changeQuickRedirect, false, 2211, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        long mills = date.getTime();
        // The formatting step is patched through PlanSchedulePanel's static redirect, not this
        // class's. Without a patch, 19:05 in the default time zone becomes "19:05", and the stored
        // text seeds the next opening of the picker.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(mills)}, null, PlanSchedulePanel.changeQuickRedirect, true, 2209, new Class[]{Long.TYPE}, String.class);
        String formatDate = proxy.isSupported ? (String) proxy.result : new SimpleDateFormat("HH:mm").format(new Date(mills));
        this.panel.timeText = formatDate;
        this.panel.timeView.setText(formatDate);
    }
}
