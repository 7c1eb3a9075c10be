/*
 * Reacts to the city picker. It refills the district picker with the districts of the newly chosen
 * city and records the city index in LocationDialogView. The province is read from
 * dialogView.provinceIndex at the moment of the change, so newVal is looked up among the cities of
 * the province selected then.
 */
package com.baidu.homework.activity.user.widget;

import com.baidu.homework.activity.user.address.model.Address;
import com.baidu.homework.common.ui.widget.NumberPickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import address.AddressHelper;

/**
 * When the city picker changes, this reloads the districts of the new city (of the province chosen
 * now) and records the city.
 */
public final class CityValueChangeListener implements NumberPickerView.OnValueChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Address address;
    public final LocationDialogView dialogView;

    public CityValueChangeListener(LocationDialogView locationDialogView, Address address) {
        this.dialogView = locationDialogView;
        this.address = address;
    }

    @Override
    public final void onValueChange(NumberPickerView numberPickerView, int oldVal, int newVal) {
        // When an installed patch reports isSupported, neither the district list nor cityIndex
        // changes here.
        if (!PatchProxy.proxy(new Object[]{numberPickerView, Integer.valueOf(oldVal), Integer.valueOf(newVal)}, this, changeQuickRedirect, false, 13333, new Class[]{NumberPickerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The minimum goes to 0 before the new names are set, so picker values line up with
            // list positions. For example, newVal 2 is the third city of the current province.
            // districtIndex is not touched here.
            this.dialogView.districtPicker.setMinValue(0);
            this.dialogView.districtPicker.refreshByNewDisplayedValues(AddressHelper.getNames(this.address.provinces.get(this.dialogView.provinceIndex).cities.get(newVal)));
            this.dialogView.cityIndex = newVal;
        }
    }
}
