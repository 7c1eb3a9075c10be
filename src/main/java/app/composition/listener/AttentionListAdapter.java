/*
 * Supplies section titles and header views for the attention list. Both methods index into the
 * fragment's pendingItems, which the response callback fills with one entry per feed item, each
 * carrying its publish time. getItemTitle returns an entry's name, and getItemView builds a header
 * that shows a relative date only when the publish time is positive. Each method first gives
 * PatchProxy a chance to answer the call.
 */
package app.composition.listener;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.composition.CompositionItem;
import com.baidu.homework.activity.composition.ViewProvider;
import com.baidu.homework.activity.composition.circle.CompoCircleAttentionFragment;
import com.baidu.homework.common.utils.DateUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.appfactory.assignmentcomposition.R;

import java.util.ArrayList;

public final class AttentionListAdapter implements ViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleAttentionFragment fragment;

    public AttentionListAdapter(CompoCircleAttentionFragment compoCircleAttentionFragment) {
        this.fragment = compoCircleAttentionFragment;
    }

    @Override // com.baidu.homework.activity.composition.ViewProvider
    public final String getItemTitle(int i) {
        CompoCircleAttentionFragment compoCircleAttentionFragment = this.fragment;
        ArrayList<CompositionItem> list = compoCircleAttentionFragment.pendingItems;
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE};
        Class cls = String.class;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1235, clsArr, cls);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An index that is negative, or at or past the size, gives null instead of throwing.
        // Otherwise the title is the entry's name, which the callback sets to the publish time as
        // a string.
        if (list.size() <= i || i < 0) {
            return null;
        }
        return list.get(i).getName();
    }

    @Override // com.baidu.homework.activity.composition.ViewProvider
    public final View getItemView(int i) {
        CompoCircleAttentionFragment compoCircleAttentionFragment = this.fragment;
        ArrayList<CompositionItem> list = compoCircleAttentionFragment.pendingItems;
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE};
        Class cls = View.class;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1236, clsArr, cls);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // An index at or past the size returns null and no view.
        if (list.size() > i) {
            // A fresh header view is inflated on every call with no parent, so nothing is shared
            // between positions.
            View inflate = compoCircleAttentionFragment.getLayoutInflater().inflate(R.layout.composition_title_type_view, null, false);
            View findViewById = inflate.findViewById(R.id.composition_top_layout);
            // The top layout is hidden in every header.
            findViewById.setVisibility(View.GONE);
            View findViewById2 = inflate.findViewById(R.id.item_background);
            TextView textView = inflate.findViewById(R.id.item_title);
            CompositionItem compositionItem = list.get(i);
            // A publish time of zero or below hides the background and leaves the title text as
            // inflated.
            if (compositionItem.getPublishTime() <= 0) {
                findViewById2.setVisibility(View.GONE);
                return inflate;
            }
            findViewById2.setVisibility(View.VISIBLE);
            // The title joins the relative form of the publish time with a fixed suffix, which
            // differs from the one in the featured list's header.
            textView.setText(DateUtils2.formatRelativeDate(compositionItem.getPublishTime()) + "更新");
            return inflate;
        }
        return null;
    }
}
