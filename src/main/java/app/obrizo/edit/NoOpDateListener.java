package app.obrizo.edit;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Date;

/**
 * Date callback for the time picker; the chosen time is handled by TimeSelectListener instead.
 */
public final class NoOpDateListener implements cv.b_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 无需处理
    @Override
    public final void a(Date date) {}

}
