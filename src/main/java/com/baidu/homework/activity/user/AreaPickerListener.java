/*
 * Receives the three wheel positions chosen in the area picker, looks up the province, city and
 * district in the helper's shared areaList, and passes their texts and ids to the helper's
 * callback. The picker is dismissed afterwards, whether or not a complete selection was found.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import app.callback2.RangeCallback;
import com.baidu.homework.activity.user.address.model.UserChooseAreaBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AreaPickerListener implements RangeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SchoolPickerHelper helper;

    public AreaPickerListener(SchoolPickerHelper helper) {
        this.helper = helper;
    }

    /**
     * Each level is read only when the list above it is non-empty. For example, a province whose
     * city list is empty leaves city and area null, so no callback fires. An index past a list's
     * end throws, and the catch logs it.
     */
    @Override
    public void onRangeUpdate(
            int pro_pos, int city_pos,
            int district_pos) {
        if (PatchProxy.proxy(new Object[]{pro_pos, city_pos, district_pos, null}, this, changeQuickRedirect, false, 10909, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            UserChooseAreaBean province = null;
            UserChooseAreaBean.CityBean city = null;
            UserChooseAreaBean.Area area = null;

            if (helper.areaList.size() > 0) {
                province = helper.areaList.get(pro_pos);
            }
            if (helper.areaList.size() > 0 &&
                    helper.areaList.get(pro_pos).getCityList().size() > 0) {
                city = helper.areaList.get(pro_pos).getCityList().get(city_pos);
            }
            if (helper.areaList.size() > 0 &&
                    helper.areaList.get(pro_pos).getCityList().size() > 0 &&
                    helper.areaList.get(pro_pos).getCityList().get(city_pos).getArea().size() > 0) {
                area = helper.areaList.get(pro_pos).getCityList().get(city_pos).getArea().get(district_pos);
            }
            // All three levels and the callback must be present; otherwise the selection is
            // dropped without notice.
            if (province != null &&
                    city != null &&
                    area != null &&
                    helper.callback != null) {
                String provinceStr = province.getItemText();
                String cityStr = city.getItemText();
                String areaStr = area.getItemText();
                int provinceId = province.getId();
                int cityId = city.getId();
                int areaId = area.getId();
                helper.callback.onAreaSelected(provinceStr, cityStr, areaStr, provinceId, cityId, areaId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the dialog closes even after a lookup failure.
        helper.picker.dismiss();
    }
}
