/*
 * Keeps the city and district pickers in step with the province picker. Each province change
 * reloads the city picker from the new province and the district picker from that province's first
 * city, then stores the new index as the dialog view's provinceIndex.
 */
package com.baidu.homework.activity.user.widget;

import com.baidu.homework.activity.user.address.model.Address;
import com.baidu.homework.common.ui.widget.NumberPickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import address.AddressHelper;

public final class ProvinceChangeListener implements NumberPickerView.OnValueChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Address address;
    public final LocationDialogView dialogView;

    public ProvinceChangeListener(LocationDialogView locationDialogView, Address address) {
        this.dialogView = locationDialogView;
        this.address = address;
    }

    @Override
    public final void onValueChange(NumberPickerView numberPickerView, int oldVal, int newVal) {
        if (!PatchProxy.proxy(new Object[]{numberPickerView, Integer.valueOf(oldVal), Integer.valueOf(newVal)}, this, changeQuickRedirect, false, 13332, new Class[]{NumberPickerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.dialogView.cityPicker.setMinValue(0);
            this.dialogView.districtPicker.setMinValue(0);
            NumberPickerView cityPicker = this.dialogView.cityPicker;
            Address selectedAddress = this.address;
            // newVal indexes address.provinces directly, so the province picker's values must
            // follow that list's order. The chosen province also needs at least one city, because
            // its first city is read next.
            cityPicker.refreshByNewDisplayedValues(AddressHelper.getNames(selectedAddress.provinces.get(newVal)));
            // The district picker shows the first city of the new province
            this.dialogView.districtPicker.refreshByNewDisplayedValues(AddressHelper.getNames(selectedAddress.provinces.get(newVal).cities.get(0)));
            this.dialogView.provinceIndex = newVal;
        }
    }
}
