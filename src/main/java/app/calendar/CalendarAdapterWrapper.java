/*
 * Holds a single CalendarAdapter in a final field, so the adapter can be passed around as one
 * object that cannot be repointed.
 */
package app.calendar;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.CalendarAdapter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Calendar adapter wrapper
 */
public final class CalendarAdapterWrapper
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CalendarAdapter adapter;

    public CalendarAdapterWrapper(CalendarAdapter adapter)
    {
        this.adapter = adapter;
    }
}
