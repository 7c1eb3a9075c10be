/*
 * Supplies titles and views for entries of the Chinese search activity's sectionItems list through
 * ViewProvider. Both methods read the activity's list afresh on each call, so they reflect its
 * current contents. getItemTitle returns null for any index outside the list, while getItemView
 * returns null only for indexes at or past its end.
 */
package com.baidu.homework.activity.composition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class RetryClickListener implements ViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionChineseSearchActivity activity;

    public RetryClickListener(CompositionChineseSearchActivity compositionChineseSearchActivity) {
        this.activity = compositionChineseSearchActivity;
    }

    @Override
    public final String getItemTitle(int i) {
        ArrayList<CompositionItem> arrayList = this.activity.sectionItems;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 680, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With three items, for example, i = 3 or i = -1 gives null, and i = 2 gives the third
        // item's name.
        return (arrayList.size() <= i || i < 0) ? null : arrayList.get(i).name;
    }

    @Override
    public final View getItemView(int i) {
        CompositionChineseSearchActivity compositionChineseSearchActivity = this.activity;
        ArrayList<CompositionItem> arrayList = compositionChineseSearchActivity.sectionItems;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 681, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (arrayList.size() <= i) {
            return null;
        }
        // Each call inflates a new layout without a parent, so nothing is reused between calls and
        // the caller owns the returned view.
        View inflate = compositionChineseSearchActivity.getLayoutInflater().inflate(2131493311, null, false);
        // Sets the visibility of two children of the inflated layout before the title and icon are
        // filled in.
        inflate.findViewById(2131299486).setVisibility(View.VISIBLE);
        inflate.findViewById(2131300660).setVisibility(View.GONE);
        TextView textView = inflate.findViewById(2131301917);
        ImageView imageView = inflate.findViewById(2131298488);
        // The title and the icon resource id both come from the same CompositionItem at index i.
        textView.setText(arrayList.get(i).name);
        imageView.setImageResource(arrayList.get(i).icon);
        return inflate;
    }
}
