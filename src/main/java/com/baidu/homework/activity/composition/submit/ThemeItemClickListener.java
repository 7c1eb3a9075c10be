/*
 * Handles a tap on a theme class in the theme selection screen. It records the tapped class and
 * moves the left adapter's selection to it. It then fills the right list from the per-class cache,
 * keyed by cid, or calls loadThemeList when the cache has no entry for that class.
 */
package com.baidu.homework.activity.composition.submit;

import android.view.View;

import com.baidu.homework.common.net.model.v1.Getcompthemeclass;
import com.baidu.homework.common.net.model.v1.Getcompthemelist;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ThemeItemClickListener implements CustomRecyclerView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZuoWenThemeSelectActivity activity;

    public ThemeItemClickListener(ZuoWenThemeSelectActivity activity) {
        this.activity = activity;
    }

    public final void onItemAttached(int position, View itemView) {
    }

    @Override
    public final void onItemClick(View view, int position) {
        ZuoWenThemeSelectActivity context = activity;
        // The cache map and the class list are read from the activity, which shares them with the
        // adapters and the loader.
        HashMap<Long, List<Getcompthemelist.ListItem>> cacheMap = context.themeListCache;
        ArrayList mList = context.classList;
        if (PatchProxy
                .proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 1628, new Class[]{View.class, Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Positions outside the class list are ignored.
        if (0 <= position && position < mList.size()) {
            context.selectedClass = (Getcompthemeclass.ListItem) mList.get(position);
            // Mark the clicked class as selected in the left list
            ZuoWenLeftThemeListAdapter leftAdapter = context.leftAdapter;
            // Runs the left adapter's selection step here, guarded by that adapter's own patch
            // hook. notifyDataSetChanged then rebinds every row against the new selectedPosition.
            if (!PatchProxy.proxy(new Object[]{new Integer(position)}, leftAdapter, ZuoWenLeftThemeListAdapter.changeQuickRedirect,
                    false, 1540, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                ArrayList dataList = leftAdapter.items;
                if (dataList != null && position < dataList.size()) {
                    leftAdapter.selectedPosition = position;
                    long cid = ((Getcompthemeclass.ListItem) leftAdapter.items.get(position)).cid;
                    leftAdapter.notifyDataSetChanged();
                }
            }
            if (cacheMap.containsKey(context.selectedClass.cid)) {
                List<Getcompthemelist.ListItem> items = cacheMap.get(context.selectedClass.cid);
                // A key mapped to null does nothing. An empty list still sets the items and passes
                // true as the first argument to refresh.
                if (items != null) {
                    context.rightAdapter.setItems(items);
                    context.rightPullView.refresh(items.isEmpty(), false, context.isInitialLoad);
                }
            } else {
                // false goes in the position where the refresh listener passes the pull-down flag.
                ZuoWenThemeSelectActivity.loadThemeList(context, false);
            }
        }
    }
}
