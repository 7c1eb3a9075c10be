package asset.text;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The lunar years 1900 to 2099 as the date picker reads them, one int a year: bits 0-4 hold the
 * solar day and bits 5-6 the solar month (1 or 2) of the lunar new year, bits 7-19 the lengths of
 * the year's months in their order, a leap month included (bit 19 for the first month; set for 30
 * days, clear for 29), bits 20-23 the leap month (0 for none). Worked out once from the platform's
 * Chinese calendar.
 */
public final class LunarTable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int FIRST_YEAR = 1900;
    public static final int LAST_YEAR = 2099;

    public static final int[] lunarInfo = build();

    /** The day of a common solar year on which each month ends; index 0 is 0. */
    public static final int[] cumulativeMonthDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};

    private LunarTable() {
    }

    private static int[] build() {
        TimeZone zone = TimeZone.getTimeZone("UTC");
        ChineseCalendar lunar = new ChineseCalendar(zone);
        GregorianCalendar solar = new GregorianCalendar(zone);
        int[] table = new int[LAST_YEAR - FIRST_YEAR + 1];
        for (int year = FIRST_YEAR; year <= LAST_YEAR; year++) {
            // The Chinese calendar counts its extended years from 2637 BC.
            int extendedYear = year + 2637;
            lunar.clear();
            lunar.set(Calendar.EXTENDED_YEAR, extendedYear);
            lunar.set(Calendar.MONTH, 0);
            lunar.set(Calendar.IS_LEAP_MONTH, 0);
            lunar.set(Calendar.DAY_OF_MONTH, 1);
            solar.clear();
            solar.set(Calendar.JULIAN_DAY, lunar.get(Calendar.JULIAN_DAY));
            int info = ((solar.get(Calendar.MONTH) + 1) << 5) | solar.get(Calendar.DAY_OF_MONTH);
            for (int ordinal = 0; ordinal < 13 && lunar.get(Calendar.EXTENDED_YEAR) == extendedYear; ordinal++) {
                int length = lunar.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (lunar.get(Calendar.IS_LEAP_MONTH) == 1) {
                    info |= (lunar.get(Calendar.MONTH) + 1) << 20;
                }
                if (length == 30) {
                    info |= 0x80000 >> ordinal;
                }
                lunar.add(Calendar.DAY_OF_MONTH, length);
            }
            table[year - FIRST_YEAR] = info;
        }
        return table;
    }
}
