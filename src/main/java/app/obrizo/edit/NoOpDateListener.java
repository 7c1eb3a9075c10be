/*
 * Implements the picker's time-change callback with an empty body; the schedule panel registers
 * it, so changes reported while the picker is open are ignored.
 */
package app.obrizo.edit;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.picker.listener.OnTimeSelectChangeListener;

import java.util.Date;

public final class NoOpDateListener implements OnTimeSelectChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 无需处理
    @Override
    public final void onTimeSelectChanged(Date date) {}

}
