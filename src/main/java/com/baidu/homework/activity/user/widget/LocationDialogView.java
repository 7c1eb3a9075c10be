/*
 * Dialog for choosing a province, city and district. refreshPickers loads the three
 * NumberPickerView wheels from an Address and resets the three public indices to 0; those indices
 * are read back when the confirm button is clicked. On confirm the dialog closes and the chosen
 * Province, City and area are written into schoolActivity. The activity's address label is then
 * rebuilt from their n fields, and its submit button is enabled or disabled. The pickers, address
 * and schoolActivity are public fields assigned from outside, and refreshPickers dereferences the
 * pickers, so they must be set first.
 */
package com.baidu.homework.activity.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.AddSchoolActivity;
import com.baidu.homework.activity.user.address.model.Address;
import com.baidu.homework.activity.user.address.model.City;
import com.baidu.homework.activity.user.address.model.Province;
import com.baidu.homework.common.ui.widget.NumberPickerView;
import com.google.android.exoplayer2.EditTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import address.AddressHelper;

public class LocationDialogView extends Dialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public NumberPickerView cityPicker;
    public int cityIndex;
    public int districtIndex;
    public NumberPickerView districtPicker;
    public Address address;
    public int provinceIndex;
    public AddSchoolActivity schoolActivity;
    public NumberPickerView provincePicker;

    public LocationDialogView(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void refreshPickers(Address address) {
        // A null address is ignored, leaving the pickers and indices as they were.
        if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 13329, new Class[]{Address.class}, Void.TYPE).isSupported || address == null) {
            return;
        }
        provincePicker.refreshByNewDisplayedValues(AddressHelper.getNames(address));
        // Only the first province's cities and that province's first city's districts are loaded,
        // so this expects at least one province with at least one city.
        cityPicker.refreshByNewDisplayedValues(AddressHelper.getNames(address.provinces.get(0)));
        districtPicker.refreshByNewDisplayedValues(AddressHelper.getNames(address.provinces.get(0).cities.get(0)));
        // The indices are reset to match the first entries now shown in each wheel.
        provinceIndex = 0;
        districtIndex = 0;
        cityIndex = 0;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13330, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks on views other than the cancel and confirm ids do nothing.
        int i = v.getId();
        if (i == R.id.dialog_cancel) {
            if (isShowing()) {
                dismiss();
            }
        } else if (i == R.id.dialog_sure) {
            // The dialog closes before the selection is checked, so it is dismissed even when the
            // indices turn out to be invalid.
            if (isShowing()) {
                dismiss();
            }
            AddSchoolActivity activity = schoolActivity;
            // Without a linked activity, the selection is dropped after dismissing.
            if (activity == null) {
                return;
            }
            // The indices are copied to locals. The activity-side PatchProxy guard below skips the
            // rest when it reports the call as supported.
            int provinceIndex = this.provinceIndex;
            int cityIndex = this.cityIndex;
            int districtIndex = this.districtIndex;
            if (PatchProxy.proxy(new Object[]{new Integer(provinceIndex), new Integer(cityIndex), new Integer(districtIndex)}, activity, AddSchoolActivity.changeQuickRedirect, false, 10621, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // provinceIndex must be in range here; only the city and district indices are checked.
            // province is set before those checks, so on a bad city or district city and area
            // keep their earlier values.
            Province province = activity.province = activity.address.provinces.get(provinceIndex);
            // An out-of-range city disables submit and leaves the label unchanged.
            if (cityIndex < 0 || cityIndex >= province.cities.size()) {
                activity.submitButton.setEnabled(false);
                return;
            }
            City city = activity.city = activity.province.cities.get(cityIndex);
            // The district index is checked the same way, against the chosen city's areas.
            if (districtIndex < 0 || districtIndex >= city.areas.size()) {
                activity.submitButton.setEnabled(false);
                return;
            }
            activity.area = activity.city.areas.get(districtIndex);
            TextView locationText = activity.selectAddressButton;
            Province selectedProvince = activity.province;
            // provinces listed here are shown without their own name as prefix
            boolean skipProvinceName = false;
            // The guard may supply the skip decision; otherwise it is computed from
            // activity.optionNames.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{selectedProvince}, activity, AddSchoolActivity.changeQuickRedirect, false, 10618, new Class[]{Province.class}, Boolean.TYPE);
            if (result.isSupported) {
                skipProvinceName = (Boolean) result.result;
            } else {
                String[] specialProvinceNames = activity.optionNames;
                if (specialProvinceNames != null && specialProvinceNames.length > 0 && selectedProvince != null) {
                    for (String name : specialProvinceNames) {
                        // Matching is by substring: any option entry containing the province's n
                        // value counts, and the first hit stops the loop. A null or empty
                        // optionNames keeps the prefix.
                        if (name.contains(selectedProvince.n)) {
                            skipProvinceName = true;
                            break;
                        }
                    }
                }
            }
            StringBuilder builder = new StringBuilder();
            if (!skipProvinceName) {
                builder.append(activity.province.n);
            }
            // The label is the province n (unless skipped), then the city n, then the area n,
            // joined with no separator.
            locationText.setText(builder.append(activity.city.n).append(activity.area.n).toString());
            // Submit is enabled only when EditTextUtils.c returns false for the school-name field.
            activity.submitButton.setEnabled(!EditTextUtils.c(activity.schoolNameEdit));
        }
    }
}
