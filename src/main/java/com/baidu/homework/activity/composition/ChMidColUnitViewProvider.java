/*
 * Supplies section headers for the unit list from the activity's sectionHeaders list. It gives a
 * title string for each position and a newly inflated header view showing that entry's name and
 * icon. SectionDecoration calls both: titles decide where groups start, and views are what it
 * draws above them.
 */
package com.baidu.homework.activity.composition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class ChMidColUnitViewProvider implements ViewProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompChMidColUnitActivity activity;

    public ChMidColUnitViewProvider(CompChMidColUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getItemTitle(int position) {
        final ArrayList<CompositionItem> data = activity.sectionHeaders;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 587, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Positions outside the list, including the -1 a detached child reports, give null, which
        // the decoration treats as having no header. For example, with three headers, positions 0
        // to 2 return names and 3 returns null.
        if (!(data.size() <= position || position < 0))
            return data.get(position).name;
        return null;
    }

    @Override
    public final View getItemView(int position) {
        final CompChMidColUnitActivity activity = this.activity;
        final ArrayList<CompositionItem> data = activity.sectionHeaders;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 588, new Class[]{int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (!(data.size() <= position)) {
            // A new view is inflated on every call with no parent, so the caller must size and lay
            // it out itself, as SectionDecoration does before drawing it.
            View view = activity.getLayoutInflater().inflate(R.layout.search_composition_header_view, null, false);
            view.findViewById(R.id.header_divider).setVisibility(View.VISIBLE);
            view.findViewById(R.id.pre_divider).setVisibility(View.GONE);

            TextView titleText = view.findViewById(R.id.composition_main_section_title);
            ImageView composi_icon = view.findViewById(R.id.composi_main_col_img);
            titleText.setText(data.get(position).name);
            composi_icon.setImageResource(data.get(position).icon);

            return view;
        }
        return null;
    }
}
