/*
 * Rebuilds the picker's day wheel each time the month wheel settles on a new position, so the
 * selectable days match the chosen year and month and the picker's start and end limits. It reads
 * the range fields and selectedYear from the shared WheelDatePicker and works out the real
 * calendar month and day bounds. It hands them to WheelDatePicker.updateDays, which cuts the
 * bounds down to the month's length, and then notifies the picker's change callback.
 */
package datepicker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import wheel.WheelPositionListener;

import java.util.List;

// 月份切换后，按年份与起止范围刷新日滚轮
public final class DayAdjustListener implements WheelPositionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared picker whose range fields, selectedYear and day wheel are read here; its year state
     * must already be current when a month change arrives.
     */
    public final WheelDatePicker picker;

    // 大月、小月的月份列表
    public final List bigMonths;
    public final List smallMonths;

    public DayAdjustListener(WheelDatePicker picker, List bigMonths, List smallMonths) {
        this.picker = picker;
        this.bigMonths = bigMonths;
        this.smallMonths = smallMonths;
    }

    @Override
    public final void onPositionChanged(int monthPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(monthPosition)}, this, changeQuickRedirect, false, 35393, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Wheel positions are zero-based, so position 0 is the first listed month; when the range
        // starts mid-year that entry is startMonth, not January.
        int month = monthPosition + 1;
        WheelDatePicker wheelDatePicker = this.picker;
        if (wheelDatePicker.startYear == wheelDatePicker.endYear) {
            // With the whole range inside one year the month wheel begins at startMonth, e.g.
            // startMonth 3 and position 2 give realMonth 5; only the first and last months are
            // trimmed by startDay and endDay, and 31 is an upper bound that updateDays lowers to
            // the month's real length.
            int realMonth = (wheelDatePicker.startMonth + month) - 1;
            if (wheelDatePicker.startMonth == wheelDatePicker.endMonth) {
                WheelDatePicker.updateDays(this.picker, wheelDatePicker.selectedYear, realMonth, wheelDatePicker.startDay, wheelDatePicker.endDay, this.bigMonths, this.smallMonths);
            } else if (wheelDatePicker.startMonth == realMonth) {
                WheelDatePicker.updateDays(this.picker, wheelDatePicker.selectedYear, realMonth, wheelDatePicker.startDay, 31, this.bigMonths, this.smallMonths);
            } else if (wheelDatePicker.endMonth == realMonth) {
                WheelDatePicker.updateDays(this.picker, wheelDatePicker.selectedYear, realMonth, 1, wheelDatePicker.endDay, this.bigMonths, this.smallMonths);
            } else {
                WheelDatePicker.updateDays(this.picker, wheelDatePicker.selectedYear, realMonth, 1, 31, this.bigMonths, this.smallMonths);
            }
        } else {
            WheelDatePicker wheelDatePicker2 = this.picker;
            if (wheelDatePicker2.selectedYear == wheelDatePicker2.startYear) {
                int realMonth2 = (wheelDatePicker2.startMonth + month) - 1;
                if (realMonth2 == wheelDatePicker2.startMonth) {
                    WheelDatePicker.updateDays(this.picker, wheelDatePicker2.selectedYear, realMonth2, wheelDatePicker2.startDay, 31, this.bigMonths, this.smallMonths);
                } else {
                    WheelDatePicker.updateDays(this.picker, wheelDatePicker2.selectedYear, realMonth2, 1, 31, this.bigMonths, this.smallMonths);
                }
            } else if (wheelDatePicker2.selectedYear == wheelDatePicker2.endYear) {
                // In the end year the month list starts at January, so no offset applies; the
                // month passed on comes from the wheel's current item rather than from
                // monthPosition.
                if (month == wheelDatePicker2.endMonth) {
                    WheelDatePicker.updateDays(this.picker, wheelDatePicker2.selectedYear, wheelDatePicker2.monthWheel.getCurrentItem() + 1, 1, wheelDatePicker2.endDay, this.bigMonths, this.smallMonths);
                } else {
                    WheelDatePicker.updateDays(this.picker, wheelDatePicker2.selectedYear, wheelDatePicker2.monthWheel.getCurrentItem() + 1, 1, 31, this.bigMonths, this.smallMonths);
                }
            } else {
                // A year strictly between startYear and endYear offers every month in full.
                WheelDatePicker.updateDays(this.picker, wheelDatePicker2.selectedYear, month, 1, 31, this.bigMonths, this.smallMonths);
            }
        }
        // Observers are told only after the day wheel has been rebuilt, so a callback that reads
        // the picker sees the new day list.
        ChangeCallback changeCallback = this.picker.changeListener;
        if (changeCallback != null) {
            changeCallback.onSelectionChanged();
        }
    }
}
