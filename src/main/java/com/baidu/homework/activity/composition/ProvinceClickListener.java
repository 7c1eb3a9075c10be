/*
 * Click handler for a province row of ProvinceListAdapter. It takes the row index from the view's
 * tag, makes it the adapter's selection and refreshes the list. When the adapter has a
 * MaterialPair, it then stores the index on the pair's CompositionFilterPopup, closes the filter
 * view and the popup, and hands the chosen Province to the popup's range filter listener before
 * calling onReset. Each stage runs only if PatchProxy does not report it handled.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.baidu.homework.activity.user.address.model.Province;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class ProvinceClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View provinceView) {
       if (PatchProxy.proxy(new Object[]{provinceView}, this, changeQuickRedirect, false, 1077, new Class[]{View.class}, Void.TYPE).isSupported) {
           return;
       }
       // The tag must be an Integer row index; a missing tag or a tag of another type throws here.
       int provinceIndex = ((Integer) provinceView.getTag()).intValue();
       // Stored before the range check, so even an index past the end of provinces becomes
       // selectedPosition.
       host.selectedPosition = provinceIndex;
       if (!PatchProxy.proxy(new Object[]{Integer.valueOf(provinceIndex)}, host, ProvinceListAdapter.changeQuickRedirect, false, 1075, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
           if (host.provinces != null && provinceIndex < host.provinces.size()) {
               host.selectedPosition = provinceIndex;
               // Copies the Province's n field into selectedProvince, and the refresh redraws the
               // rows with the new selection.
               host.selectedProvince = ((Province) host.provinces.get(provinceIndex)).n;
               host.notifyDataSetChanged();
           }

       }
       MaterialPair helper = host.mPair;
       if (helper != null) {
           int selectedPosition = host.selectedPosition;
           ArrayList provinces = helper.items;
           CompositionFilterPopup picker = helper.popup;
           if (!PatchProxy.proxy(new Object[]{provinceView, Integer.valueOf(selectedPosition)}, helper, MaterialPair.changeQuickRedirect, false, 637, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
               // 记录选中项，关闭弹窗并通知选择结果
               picker.mProvinceSelectedIndex = selectedPosition;
               picker.filterView.dismiss(false);
               picker.dismiss();
               if (picker.rangeFilterListener != null) {
                   // With an out-of-range index, the province keeps its previous value, but
                   // the listener is still called.
                   if (selectedPosition >= 0 && selectedPosition < provinces.size()) {
                       picker.mProvince = (Province) provinces.get(selectedPosition);
                   }
                   picker.rangeFilterListener.onReset();
               }
           }
       }
    }

    public final ProvinceListAdapter host;

    public ProvinceClickListener(ProvinceListAdapter host) {
        this.host = host;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
