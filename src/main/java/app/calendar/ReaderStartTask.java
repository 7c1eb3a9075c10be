/*
 * Login callback that opens the point reader for a calendar study item. When call runs and no
 * Robust patch handles it, the reader is launched on the holder's activity. The ReaderBean carries
 * the item's paper id and the holder's group type as a string.
 */
package app.calendar;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.CalendarItemHolder;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.bean.ReaderBean;

import practice.bridge.PracticeLauncher;

/**
 * Reader start task implementing LoginCallback interface
 */
public final class ReaderStartTask implements LoginCallback
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CalendarItemHolder holder;
    public final Practice_found_indexv3.Card_practice_items.Resources.StudyListItem item;

    public ReaderStartTask(CalendarItemHolder holder,
                           Practice_found_indexv3.Card_practice_items.Resources.StudyListItem item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void call()
    {
        // Unlike the click listeners, this patch check passes this as the target and uses the
        // instance's own redirect field.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PracticeLauncher.openReader(
                this.holder.getActivity(),
                new ReaderBean(this.item.paperId, String.valueOf(this.holder.groupType))
        );
    }
}
