/*
 * Provides the featured list's section titles and header views from the fragment's pendingItems.
 * The feature response callback adds one entry per article to that list, each with its publish
 * time. Both methods check the index against that list. The header view adds a relative-date title
 * with a fixed suffix only when the stored time is positive. PatchProxy may answer either method
 * first.
 */
package app.composition.listener;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.composition.CompositionItem;
import com.baidu.homework.activity.composition.ViewProvider;
import com.baidu.homework.activity.composition.circle.CompoCircleFeatureFragment;
import com.baidu.homework.common.utils.DateUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.appfactory.assignmentcomposition.R;

import java.util.ArrayList;

public final class FeatureListAdapter implements ViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleFeatureFragment fragment;

    public FeatureListAdapter(CompoCircleFeatureFragment compoCircleFeatureFragment) {
        this.fragment = compoCircleFeatureFragment;
    }

    @Override // com.baidu.homework.activity.composition.ViewProvider
    public final String getItemTitle(int i) {
        CompoCircleFeatureFragment compoCircleFeatureFragment = this.fragment;
        ArrayList<CompositionItem> list = compoCircleFeatureFragment.pendingItems;
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE};
        Class cls = String.class;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1258, clsArr, cls);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An index below zero, or not less than the size, returns null. Otherwise the title is the
        // entry's name, which is the publish time written as a decimal string.
        if (list.size() <= i || i < 0) {
            return null;
        }
        return list.get(i).getName();
    }

    @Override // com.baidu.homework.activity.composition.ViewProvider
    public final View getItemView(int i) {
        CompoCircleFeatureFragment compoCircleFeatureFragment = this.fragment;
        ArrayList<CompositionItem> list = compoCircleFeatureFragment.pendingItems;
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE};
        Class cls = View.class;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1259, clsArr, cls);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // At or past the size, the method returns null rather than a view.
        if (list.size() > i) {
            // The header is inflated anew with a null parent on each call, so callers get a
            // distinct view for every position.
            View inflate = compoCircleFeatureFragment.getLayoutInflater().inflate(R.layout.composition_title_type_view, null, false);
            View findViewById = inflate.findViewById(R.id.composition_top_layout);
            // View.GONE, so the top layout never shows.
            findViewById.setVisibility(View.GONE);
            View findViewById2 = inflate.findViewById(R.id.item_background);
            TextView textView = inflate.findViewById(R.id.item_title);
            CompositionItem compositionItem = list.get(i);
            // A non-positive time hides the background and keeps the inflated title text.
            if (compositionItem.getPublishTime() <= 0) {
                findViewById2.setVisibility(View.GONE);
                return inflate;
            }
            findViewById2.setVisibility(View.VISIBLE);
            // The title has the same form as the attention header, a relative date followed by a
            // suffix, but the suffix is different.
            textView.setText(DateUtils2.formatRelativeDate(compositionItem.getPublishTime()) + "精选");
            return inflate;
        }
        return null;
    }
}
