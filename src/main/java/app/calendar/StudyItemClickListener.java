/*
 * Click handler that opens a calendar study item. It keeps the holder, item and position given at
 * construction and forwards them to the holder's openItem on click, skipping that when a Robust
 * patch handles the call. Its body matches CalendarItemClickListener except for the method index
 * passed to PatchProxy.
 */
package app.calendar;

import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.CalendarItemHolder;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3;
import com.meituan.robust.PatchProxy;

/**
 * Study item click listener
 */
public final class StudyItemClickListener implements View.OnClickListener
{
    public final CalendarItemHolder holder;
    public final Practice_found_indexv3.Card_practice_items.Resources.StudyListItem item;
    public final int position;

    public StudyItemClickListener(CalendarItemHolder holder,
                                  Practice_found_indexv3.Card_practice_items.Resources.StudyListItem item,
                                  int position)
    {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        if (PatchProxy.proxy(new Object[]{holder, item, new Integer(position), view}, null,
                CalendarItemHolder.changeQuickRedirect, true, 1814,
                new Class[]{CalendarItemHolder.class,
                        Practice_found_indexv3.Card_practice_items.Resources.StudyListItem.class, Integer.TYPE,
                        View.class}, Void.TYPE).isSupported) {
            return;
        }
        // No click-interval check is made before opening, unlike the textbook and history
        // listeners.
        holder.openItem(item, position);
    }
}
