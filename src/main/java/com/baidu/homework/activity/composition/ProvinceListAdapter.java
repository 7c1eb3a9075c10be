/*
 * List adapter for province rows. getCount and getItem read the provinces list. getView inflates a
 * new row on each call, shows the province name n, and highlights the row with a different text
 * color and a selected check image when the name equals selectedProvince. Each row is tagged with
 * its index and shares itemClickListener, so the listener can read the tapped index from the tag.
 * removeTaiwan drops one named entry from a given list.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.address.model.Province;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.ListIterator;

public final class ProvinceListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CompatTitleActivity activity;
    public ProvinceClickListener itemClickListener;
    public MaterialPair mPair = null;
    public ArrayList<Province> provinces;
    /**
     * Compared with equals against each row's name n; null means no row is highlighted.
     */
    public String selectedProvince;
    public int selectedPosition;

    /**
     * Removes at most one entry: the first whose name n equals the literal, then it returns, so
     * later duplicates stay. Removing through the iterator avoids a
     * ConcurrentModificationException during the walk.
     */
    public final void removeTaiwan(ArrayList<Province> paramArrayList) {
        if (!PatchProxy.proxy(new Object[]{paramArrayList}, this, changeQuickRedirect, false, 1071, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            ListIterator<Province> listIterator = paramArrayList.listIterator();
            while (listIterator.hasNext()) {
                if ("台湾".equals(listIterator.next().n)) {
                    listIterator.remove();
                    return;
                }
            }
        }
    }

    @Override
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1072, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null list reports 0 rows instead of throwing.
        return this.provinces == null ? 0 : this.provinces.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(paramInt)}, this, changeQuickRedirect, false, 1073, new Class[]{Integer.TYPE}, Object.class);
        // There is no bounds or null check, so an index outside the list throws from
        // ArrayList.get.
        return proxy.isSupported ? proxy.result : this.provinces.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        // The row index doubles as the item id, so ids shift whenever the list changes.
        return (long) paramInt;
    }

    @Override
    public final View getView(int i, View itemView, ViewGroup parent) {
        Context context = this.activity;
        PatchProxyResult selected = PatchProxy.proxy(new Object[]{new Integer(i), itemView, parent}, this, changeQuickRedirect, false, 1076, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (selected.isSupported) {
            return (View) selected.result;
        }
        // A new row is inflated on every call and the recycled itemView passed in is ignored.
        itemView = LayoutInflater.from(context).inflate(2131493071, parent, false);
        TextView provinceView = itemView.findViewById(2131297364);
        ImageView selectView = itemView.findViewById(2131299750);
        Province pro = provinces.get(i);
        String proName = pro.n;
        provinceView.setText(proName);
        if (selectedProvince != null && selectedProvince.equals(proName)) {
            provinceView.setTextColor(context.getResources().getColor(2131099814));
            selectView.setSelected(true);
        } else {
            provinceView.setTextColor(context.getResources().getColor(2131099795));
            selectView.setSelected(false);
        }

        itemView.setTag(Integer.valueOf(i));
        itemView.setOnClickListener(itemClickListener);
        return itemView;
    }
}
