/*
 * List adapter that shows the candidate strings of one CommonFilterItem and highlights the one
 * whose index equals the item's choice. The owner assigns activity and filterItem directly.
 * getCount reports zero while filterItem is null, and bindView and getItem read candidates and
 * choice from it. Every method except getItemId first asks PatchProxy and stops, or returns the
 * proxied result, when the call is reported handled.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.base.ItemListAdapter;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 筛选项目内容适配器
 *
 */
public final class FilterItemAdapter extends ItemListAdapter<String> {

    /**
     * Must be set before rows are bound, because bindView reads this activity's resources for the
     * text colors.
     */
    public CompatTitleActivity activity;
    public CompositonSearch.CommonShow.CommonFilterItem filterItem;

    @Override
    public final void bindView(View view, int position, String item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view, item}, this, changeQuickRedirect, false, 1064, new Class[]{Integer.TYPE, View.class, Object.class}, Void.TYPE).isSupported) return;
        String str = (String) item;
        CompatTitleActivity ctx = activity;
        // A second check with the String-typed signature; the row is bound only when both checks
        // report unhandled.
        if (PatchProxy.proxy(new Object[]{new Integer(position), view, str}, this, changeQuickRedirect, false, 1063, new Class[]{Integer.TYPE, View.class, String.class}, Void.TYPE).isSupported) return;

        ((TextView)view).setText(str);

        // Only the row at index choice gets the selected background and color. For example, choice
        // 2 marks the third candidate, and a choice outside the candidate range marks none.
        if (position == filterItem.choice) {
            view.setBackgroundResource(2131231766);
            ((TextView)view).setTextColor(ctx.getResources().getColor(2131101309));
        } else {
            view.setBackgroundResource(2131231767);
            ((TextView)view).setTextColor(ctx.getResources().getColor(2131101308));
        }
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1061, new Class[0], Integer.TYPE);
        if (result.isSupported) return (Integer) result.result;
        // With no filterItem the list is empty. Otherwise the count follows candidates, so
        // candidates must be non-null once filterItem is set.
        return filterItem == null?0: filterItem.candidates.size();
    }

    @Override
    public final Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1065, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        PatchProxyResult stringResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1062, new Class[]{Integer.TYPE}, String.class);
        if (stringResult.isSupported) {
            return (String) stringResult.result;
        }
        // position goes straight to the candidate list, so it must be between 0 and getCount() -
        // 1.
        return (String) this.filterItem.candidates.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    public FilterItemAdapter(Context context) {
        super(context);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
