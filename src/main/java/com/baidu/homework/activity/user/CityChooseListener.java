/*
 * Takes a location result for the school chooser and copies its province, city and district into
 * the activity's public fields. It then updates the area label and calls requestSchoolSearch. An
 * empty province in the result switches to a fixed default area with numeric ids.
 */
package com.baidu.homework.activity.user;

import android.text.TextUtils;

import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CityChooseListener implements LocationUtils.LocationCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolChooseActivity activity;

    public CityChooseListener(UserSchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocated(LocationUtils.LocationInfo locationInfo) {
        if (PatchProxy.proxy(new Object[]{locationInfo}, this, changeQuickRedirect, false, 10964,
                new Class[]{LocationUtils.LocationInfo.class}, void.class).isSupported) {
            return;
        }
        UserSchoolChooseActivity activity = this.activity;
        // A finishing activity gets no updates, so a late callback neither touches views nor
        // starts a search.
        if (activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(locationInfo.province)) {
            // No location: fall back to Beijing
            activity.province = "\u5317\u4eac\u5e02";
            activity.city = "\u5317\u4eac\u5e02";
            activity.district = "";
            // These numeric ids are set only in this fallback branch. The located branches leave
            // provinceId, cityId and districtId as they were.
            activity.provinceId = 110000;
            activity.cityId = 110000;
            activity.districtId = 0;
            activity.selectedAreaText.setText("\u5317\u4eac\u5e02");
        } else if (TextUtils.isEmpty(activity.province)) {
            activity.province = locationInfo.province;
            activity.city = locationInfo.city;
            activity.district = locationInfo.district;
            activity.selectedAreaText.setText(activity.province + " " + activity.city);
        } else {
            activity.province = locationInfo.province;
            activity.city = locationInfo.city;
            activity.district = locationInfo.district;
            activity.selectedAreaText.setText(activity.province + " " + activity.city + " " + activity.district);
        }
        // The search runs in all three branches, after the area fields have been set.
        activity.requestSchoolSearch();
    }
}
