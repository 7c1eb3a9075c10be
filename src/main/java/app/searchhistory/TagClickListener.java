/*
 * Switches the search-history list to another record type when a tag is tapped. The tag index
 * doubles as the fragment's recordType. The selected flag moves from the old SubjectItem to the
 * new one, the adapter is told to redraw, records are reloaded and a statistics event is logged
 * with the new type strings.
 */
package app.searchhistory;

import android.view.View;

import com.baidu.homework.activity.search.scancode.widget.FlowLayout;
import com.baidu.homework.activity.search.scancode.widget.TagAdapter;
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout;
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseRecordFragment;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.search2.SearchTagAdapter;
import app.search2.SubjectItem;
import app.stat2.StatisticsLogger;
import recordstat.RecordStatistics;

import java.util.List;

/**
 * 搜索历史标签点击
 */
public final class TagClickListener implements TagFlowLayout.OnTagClickListener {
    public final BaseRecordFragment fragment;
    public final List tags;
    public final SearchTagAdapter adapter;

    public TagClickListener(BaseRecordFragment fragment, List tags, SearchTagAdapter adapter) {
        this.fragment = fragment;
        this.tags = tags;
        this.adapter = adapter;
    }

    @Override
    public boolean onTagClick(View view, int i, FlowLayout parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tags, adapter, view, i, parent}, fragment,
                BaseRecordFragment.changeQuickRedirect, false, 12463,
                new Class[]{List.class, SearchTagAdapter.class, View.class, int.class, FlowLayout.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A tap while more records are loading, or a tap on the current tag, changes nothing;
        // returning true still consumes it.
        if (fragment.isLoadingMore || fragment.recordType == i)
            return true;
        ((SubjectItem) tags.get(fragment.recordType)).selected = false;
        ((SubjectItem) tags.get(i)).selected = true;
        // recordType is updated before loadRecords and getRecordTypeString so both see the new
        // tag. For example, tapping tag 2 while tag 0 is active clears tags[0], selects tags[2]
        // and sets recordType to 2.
        fragment.recordType = i;
        // 通知标签数据已变化
        if (!PatchProxy.proxy(new Object[0], adapter, TagAdapter.changeQuickRedirect, false, 9376, new Class[0],
                void.class).isSupported) {
            adapter.onDataChangedListener.onChanged();
        }
        fragment.loadRecords(false);
        String typeId = fragment.getTypeId();
        String recordTypeString = fragment.getRecordTypeString();
        if (!PatchProxy.proxy(new Object[]{typeId, recordTypeString}, null, RecordStatistics.changeQuickRedirect,
                true, 12314, new Class[]{String.class, String.class}, void.class).isSupported) {
            StatisticsLogger.logEvent("F64_010_2", "1st_tab_type", typeId, "2nd_tab_type",
                    recordTypeString);
        }
        // Apart from a patch result, every path returns true, so the layout treats the tap as
        // handled.
        return true;
    }
}
