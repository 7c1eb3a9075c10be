package asset.text;

/**
 * Facts of a lunar year, read from {@link LunarTable}.
 */
public final class LunarCalendar {

    private LunarCalendar() {
    }

    /** The year's leap month (1 to 12), or 0 when it has none; the year must lie in 1900 to 2099. */
    public static int leapMonth(int year) {
        return (LunarTable.lunarInfo[year - LunarTable.FIRST_YEAR] & 0xf00000) >> 20;
    }
}
