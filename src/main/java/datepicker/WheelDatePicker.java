/*
 * Holds the six wheels of a date-time picker with its configured range, and turns their positions
 * into a "year-month-day hour:minute:second" string. Year positions are offsets from startYear; in
 * the solar case month positions count from startMonth when selectedYear equals startYear and from
 * 1 otherwise. In lunar mode the chosen lunar date is converted to a solar one from LunarTable's
 * packed per-year data before formatting. updateDays rebuilds the day wheel for a month and a pair
 * of day bounds and is driven by DayAdjustListener, while bindChangeListener and applyTextSize
 * configure wheels once changeListener and textSize are set.
 */
package datepicker;

import android.widget.LinearLayout;

import asset.text.LunarCalendar;
import asset.text.LunarTable;
import collection.adapter.IntRangeList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.contrarywind.view.WheelView;
import wheel.WheelPositionListener;

import java.text.SimpleDateFormat;
import java.util.List;

public final class WheelDatePicker {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /*年份，月份，天数，小时，分钟，秒钟*/
    public WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel;

    // Configured flags
    public boolean isLunar;
    /**
     * Size that applyTextSize gives every wheel; assign it before that call.
     */
    public float textSize;
    public boolean[] visibleFlags;
    /**
     * Range limits plus the chosen year: year wheel position 0 stands for startYear, and
     * selectedYear decides which month and day offsets getFormattedDate and DayAdjustListener
     * apply.
     */
    public int startYear, endYear, startMonth, endMonth, startDay, endDay, selectedYear;
    public LinearLayout container;

    /**
     * Optional; while null, bindChangeListener attaches nothing and DayAdjustListener skips its
     * notification.
     */
    public ChangeCallback changeListener;
    public WheelView.c_2 selectListener;

    public int hourSpan;
    public int minuteSpan;
    public int secondSpan;

    /**
     * Calculate the formatted date
     *
     * @return formatted date
     */
    public final String getFormattedDate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35380, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lunar mode: the wheels hold a lunar date, which is converted to a solar date before
        // formatting.
        if (this.isLunar) {
            PatchProxyResult lunarProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35381, new Class[0], String.class);
            if (lunarProxyResult.isSupported) {
                return (String) lunarProxyResult.result;
            }
            StringBuilder stringBuilder = new StringBuilder();
            int year = this.yearWheel.getCurrentItem() + this.startYear;

            int mon;
            boolean leap;
            // The month wheel is read as having an extra entry right after the leap month. With
            // leapMonth 4: position 3 gives month 4, position 4 gives 5 - 4 = 1 so month 4 leap,
            // position 5 gives 6 - 4 = 2 so month 5.
            if (LunarCalendar.leapMonth(year) == 0) {
                mon = this.monthWheel.getCurrentItem() + 1;
                leap = false;
            } else if (this.monthWheel.getCurrentItem() + 1 - LunarCalendar.leapMonth(year) > 0) {

                if (this.monthWheel.getCurrentItem() + 1 - LunarCalendar.leapMonth(year) == 1) {
                    mon = this.monthWheel.getCurrentItem();
                    leap = true;
                } else {
                    mon = this.monthWheel.getCurrentItem();
                    leap = false;
                }
            } else {
                mon = this.monthWheel.getCurrentItem() + 1;
                leap = false;
            }

            int day = this.dayWheel.getCurrentItem() + 1;
            PatchProxyResult solarProxyResult = PatchProxy.proxy(new Object[]{new Integer(year), new Integer(mon), new Integer(day), new Byte((byte) (leap ? 1 : 0))}, null, LunarTable.changeQuickRedirect, true, 35265, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, int[].class);
            int[] result;
            if (!solarProxyResult.isSupported) {
                // 农历日期转换为公历日期
                if (year < 1900 || year > 2099 || mon < 1 || mon > 12 || day < 1 || day > 30) {
                    throw new IllegalArgumentException("Illegal lunar date, must be like that:\n\tyear : 1900~2099\n\tmonth : 1~12\n\tday : 1~30");
                }
                int solarYear = year;
                int index = solarYear - 1900;
                int[] lunarInfo = LunarTable.lunarInfo;
                int info = lunarInfo[index];
                // The low five bits of the year's entry give a day value; when bits 5 and 6
                // together equal 2 the starting offset is that value plus 30, otherwise that value
                // minus 1.
                int springDay = info & 0x1f;
                int offset = springDay - 1;
                if ((info & 0x60) >> 5 == 2) {
                    offset = springDay + 30;
                }
                // Adds the length of each lunar month before mon. Shift binds tighter than &, so
                // the test reads bit 19 - (m - 1) of the entry: set means 30 days, clear means 29.
                for (int m = 1; m < mon; m++) {
                    if ((lunarInfo[index] & 524288 >> m - 1) == 0) {
                        offset += 29;
                    } else {
                        offset += 30;
                    }
                }
                int dayOfYear = offset + day;
                int yearInfo = lunarInfo[index];
                // Bits 20 to 23 hold the leap month; when mon lies after it, or is that month with
                // leap set, one more month of 29 or 30 days is counted, its length read from mon's
                // bit.
                int leapMonth = (0xf00000 & yearInfo) >> 20;
                if (leapMonth != 0 && (mon > leapMonth || mon == leapMonth && leap)) {
                    if ((524288 >> mon - 1 & yearInfo) == 0) {
                        dayOfYear += 29;
                    } else {
                        dayOfYear += 30;
                    }
                }
                // A total past the year's length rolls into the next solar year; this step and the
                // month search treat any multiple of 4 as a leap year, subtracting 366 when the
                // year just left was one.
                if (dayOfYear > 366 || solarYear % 4 != 0 && dayOfYear > 365) {
                    solarYear++;
                    if (solarYear % 4 == 1) {
                        dayOfYear -= 366;
                    } else {
                        dayOfYear -= 365;
                    }
                }
                result = new int[3];
                int solarMonth = 1;
                // Scans cumulativeMonthDays, each entry taken as a month's last day of the year,
                // with 1 added after February in a multiple-of-4 year, until an end reaches
                // dayOfYear.
                while (solarMonth < 13) {
                    int[] monthEnds = LunarTable.cumulativeMonthDays;
                    int monthEnd = monthEnds[solarMonth];
                    int yearMod = solarYear % 4;
                    if (yearMod == 0 && solarMonth > 2) {
                        monthEnd++;
                    }
                    // In a multiple-of-4 year, a day one past February's unadjusted end is read as
                    // February 29: subtracting January's 31 days leaves the February day number.
                    if (yearMod == 0 && solarMonth == 2 && monthEnd + 1 == dayOfYear) {
                        result[1] = solarMonth;
                        dayOfYear -= 31;
                        result[2] = dayOfYear;
                        break;
                    }
                    if (monthEnd < dayOfYear) {
                        solarMonth++;
                        continue;
                    }
                    // The day within the found month is dayOfYear minus the previous month's end,
                    // shifted by 1 after February in a multiple-of-4 year; a previous end of 31
                    // and dayOfYear 45 give day 14.
                    result[1] = solarMonth;
                    int previousEnd = monthEnds[solarMonth - 1];
                    int adjustedPreviousEnd;
                    if (yearMod == 0 && solarMonth > 2) {
                        adjustedPreviousEnd = previousEnd + 1;
                    } else {
                        adjustedPreviousEnd = previousEnd;
                    }
                    if (dayOfYear > adjustedPreviousEnd) {
                        result[2] = dayOfYear - adjustedPreviousEnd;
                    } else if (dayOfYear == adjustedPreviousEnd) {
                        if (yearMod == 0 && solarMonth == 2) {
                            result[2] = monthEnds[solarMonth] - previousEnd + 1;
                        } else {
                            result[2] = monthEnds[solarMonth] - previousEnd;
                        }
                    } else {
                        result[2] = dayOfYear;
                    }
                    break;
                }
                result[0] = solarYear;
            } else {
                result = (int[]) solarProxyResult.result;
            }
            // No zero padding, e.g. 2023-3-5 9:0:0; hour, minute and second are the raw wheel
            // positions.
            stringBuilder.append(result[0]);
            stringBuilder.append("-");
            stringBuilder.append(result[1]);
            stringBuilder.append("-");
            stringBuilder.append(result[2]);
            stringBuilder.append(" ");
            stringBuilder.append(this.hourWheel.getCurrentItem());
            stringBuilder.append(":");
            stringBuilder.append(this.minuteWheel.getCurrentItem());
            stringBuilder.append(":");
            stringBuilder.append(this.secondWheel.getCurrentItem());
            return stringBuilder.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // Solar mode. In the start year the month wheel begins at startMonth and only position
            // 0 has days beginning at startDay. With startYear 2020, startMonth 3, startDay 15:
            // positions 0, 0, 0 give 2020-3-15, and 0, 2, 4 give 2020-5-5.
            if (selectedYear == startYear) {
                if (monthWheel.getCurrentItem() + startMonth == startMonth) {
                    stringBuilder.append(yearWheel.getCurrentItem() + startYear);
                    stringBuilder.append("-");
                    stringBuilder.append(monthWheel.getCurrentItem() + startMonth);
                    stringBuilder.append("-");
                    stringBuilder.append(dayWheel.getCurrentItem() + startDay);
                    stringBuilder.append(" ");
                    stringBuilder.append(hourWheel.getCurrentItem());
                    stringBuilder.append(":");
                    stringBuilder.append(minuteWheel.getCurrentItem());
                    stringBuilder.append(":");
                    stringBuilder.append(secondWheel.getCurrentItem());
                } else {
                    stringBuilder.append(yearWheel.getCurrentItem() + startYear);
                    stringBuilder.append("-");
                    stringBuilder.append(monthWheel.getCurrentItem() + startMonth);
                    stringBuilder.append("-");
                    stringBuilder.append(dayWheel.getCurrentItem() + 1);
                    stringBuilder.append(" ");
                    stringBuilder.append(hourWheel.getCurrentItem());
                    stringBuilder.append(":");
                    stringBuilder.append(minuteWheel.getCurrentItem());
                    stringBuilder.append(":");
                    stringBuilder.append(secondWheel.getCurrentItem());
                }
            } else {
                // In any other year both month and day wheels start at 1, matching the ranges
                // DayAdjustListener builds.
                stringBuilder.append(yearWheel.getCurrentItem() + startYear);
                stringBuilder.append("-");
                stringBuilder.append(monthWheel.getCurrentItem() + 1);
                stringBuilder.append("-");
                stringBuilder.append(dayWheel.getCurrentItem() + 1);
                stringBuilder.append(" ");
                stringBuilder.append(hourWheel.getCurrentItem());
                stringBuilder.append(":");
                stringBuilder.append(minuteWheel.getCurrentItem());
                stringBuilder.append(":");
                stringBuilder.append(secondWheel.getCurrentItem());
            }

            return stringBuilder.toString();
        }
    }

    /**
     * Add a listener
     *
     * @param wheel to attach a listener
     */

    public final void bindChangeListener(final WheelView wheel) {
        if (PatchProxy.proxy(new Object[]{wheel}, this, changeQuickRedirect, false, 35369, new Class[]{WheelView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is attached while changeListener is null, so set the callback before binding;
        // the attached listener ignores the new position and only forwards the change.
        if (this.changeListener != null) {
            wheel.setOnItemSelectedListener(new WheelPositionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPositionChanged(int i) {

                    if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 35394, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        WheelDatePicker.this.changeListener.onSelectionChanged();
                    }
                }
            });
        }
    }


    /**
     * Static entry used by DayAdjustListener; when either PatchProxy check, first static and then
     * on the picker instance, reports the call as supported, the local body is skipped.
     */
    public static void updateDays(WheelDatePicker wheelDatePicker, int year, int month, int dayNumMin, int dayNumMax, List bigMonths, List smallMonths) {
        if (PatchProxy.proxy(new Object[]{wheelDatePicker, new Integer(year), new Integer(month), new Integer(dayNumMin), new Integer(dayNumMax), bigMonths, smallMonths}, null, changeQuickRedirect, true, 35389, new Class[]{WheelDatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Integer(year), new Integer(month), new Integer(dayNumMin), new Integer(dayNumMax), bigMonths, smallMonths}, wheelDatePicker, changeQuickRedirect, false, 35370, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, List.class, List.class}, Void.TYPE).isSupported) {
            // The old day position is kept so it can be pulled back if the new list is shorter.
            int currentDay = wheelDatePicker.dayWheel.getCurrentItem();
            // Both lists are matched against String.valueOf(month), so they must hold strings such
            // as "4"; a month found in neither list is handled as February.
            if (bigMonths.contains(String.valueOf(month))) {
                if (dayNumMax > 31) {
                    dayNumMax = 31;
                }
                wheelDatePicker.dayWheel.setAdapter(new IntRangeList(dayNumMin, dayNumMax));
            } else if (smallMonths.contains(String.valueOf(month))) {
                if (dayNumMax > 30) {
                    dayNumMax = 30;
                }
                wheelDatePicker.dayWheel.setAdapter(new IntRangeList(dayNumMin, dayNumMax));
            } else if ((year % 4 != 0 || year % 100 == 0) && year % 400 != 0) {
                if (dayNumMax > 28) {
                    dayNumMax = 28;
                }
                wheelDatePicker.dayWheel.setAdapter(new IntRangeList(dayNumMin, dayNumMax));
            } else {
                if (dayNumMax > 29) {
                    dayNumMax = 29;
                }
                wheelDatePicker.dayWheel.setAdapter(new IntRangeList(dayNumMin, dayNumMax));
            }
            // When the kept position exceeds a() minus one on the new adapter, the wheel is moved
            // to a() minus one.
            if (currentDay > wheelDatePicker.dayWheel.getAdapter().a() - 1) {
                wheelDatePicker.dayWheel.setCurrentItem(wheelDatePicker.dayWheel.getAdapter().a() - 1);
            }
        }
    }

    /**
     * Every wheel must exist before this call, or setTextSize throws NullPointerException.
     */
    public final void applyTextSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All six wheels get the same configured size.
        this.dayWheel.setTextSize(this.textSize);
        this.monthWheel.setTextSize(this.textSize);
        this.yearWheel.setTextSize(this.textSize);
        this.hourWheel.setTextSize(this.textSize);
        this.minuteWheel.setTextSize(this.textSize);
        this.secondWheel.setTextSize(this.textSize);
    }
}
