/*
 * List adapter that shows version items as text labels and highlights the item matching the
 * selected version. getCount and getItem read the items list, onCreateViewHolder finds the label
 * in each row, and bindView fills that label from the item. Several methods pass through two
 * Robust PatchProxy checks, one for the generic Object or BaseViewHolder2 signature and one for
 * the typed signature, and run their own body only when neither patch handles the call. items and
 * selectedVersion are public and nothing here assigns them, yet bindView reads selectedVersion for
 * every non-null item.
 */
package app.classical;

import com.baidu.homework.R;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseVersionList.VersionListItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class VersionListAdapter extends BaseListAdapter2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<VersionListItem> items;
    public VersionListItem selectedVersion;

    @Override
    public void bindView(int i, BaseViewHolder2 baseViewHolder2, Object obj) {
        Object[] objArr = {new Integer(i), baseViewHolder2, obj};
        ChangeQuickRedirect changeQuickRedirect = VersionListAdapter.changeQuickRedirect;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11384, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            ViewHolder2 holder2 = (ViewHolder2) baseViewHolder2;
            VersionListItem versionListItem = (VersionListItem) obj;
            // A null item skips binding entirely, leaving the label's text and style untouched.
            if (!PatchProxy.proxy(new Object[]{new Integer(i), holder2, versionListItem}, this, VersionListAdapter.changeQuickRedirect, false, 11378, new Class[]{Integer.TYPE, ViewHolder2.class, VersionListItem.class}, Void.TYPE).isSupported && versionListItem != null) {
                holder2.label.setText(versionListItem.name);
                // The currently selected grade/version is highlighted
                VersionListItem versionListItem2 = this.selectedVersion;
                // A match needs both gradeId and versionId to be equal; for example, the same
                // gradeId with a different versionId falls through to the plain style below.
                if (versionListItem2.gradeId == versionListItem.gradeId && versionListItem2.versionId == versionListItem.versionId) {
                    holder2.label.setTextColor(Color.parseColor("#45b7ff"));
                    holder2.label.setBackgroundResource(2131231437);
                    // Returning here keeps the plain style below from overwriting the highlight.
                    return;
                }
                holder2.label.setTextColor(Color.parseColor("#333333"));
                holder2.label.setBackgroundResource(2131231442);
            }
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11380, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // A null list counts as zero rows, so the adapter shows nothing before items is set.
        ArrayList<VersionListItem> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = VersionListAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11382, new Class[]{Integer.TYPE}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        PatchProxyResult entityResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, VersionListAdapter.changeQuickRedirect, false, 11381, new Class[]{Integer.TYPE}, VersionListItem.class);
        if (entityResult.isSupported) {
            return (VersionListItem) entityResult.result;
        }
        // There is no bounds or null check here; this relies on the caller passing an index below
        // getCount.
        return this.items.get(i);
    }

    public VersionListAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(View view, int i) {
        Object[] objArr = {view, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = VersionListAdapter.changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11383, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        if (patchProxyResult.isSupported) {
            return (BaseViewHolder2) patchProxyResult.result;
        }
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, VersionListAdapter.changeQuickRedirect, false, 11379, new Class[]{View.class, Integer.TYPE}, ViewHolder2.class);
        if (holderResult.isSupported) {
            return (ViewHolder2) holderResult.result;
        }
        // The label is looked up once per created row, so bindView can reuse it without another
        // findViewById.
        ViewHolder2 holder2 = new ViewHolder2();
        holder2.label = view.findViewById(R.id.tv_label);
        return holder2;
    }

    /**
     * Row holder with a single TextView; as a non-static inner class, each instance keeps a
     * reference to its adapter.
     */
    public final class ViewHolder2 implements BaseListAdapter2.BaseViewHolder2 {
        public TextView label;
    }
}
