package app.stat2;

import com.baidu.homework.base.PageTracker;

/**
 * StatisticsLogger under the name some callers use; tracker is the page tracker the fragment
 * lifecycle hooks report through.
 */
public class StatsHelper extends StatisticsLogger {
    public static PageTracker tracker;
}
