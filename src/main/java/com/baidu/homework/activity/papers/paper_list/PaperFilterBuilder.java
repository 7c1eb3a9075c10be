/*
 * Builds the data for the paper list's filter pickers. Static arrays hold the fixed exam-type,
 * paper-type and grade options. The constructor loads province and area names from string
 * resources into instance arrays, and it also refills the shared static lists, so each new
 * instance replaces what earlier ones loaded. buildAreaFilters turns the province list into a
 * two-group tree: the located province first, then the other provinces, with the chosen area
 * marked selected. getCurrentCalendar supplies the current time, from server time unless local
 * time is switched on.
 */
package com.baidu.homework.activity.papers.paper_list;

import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class PaperFilterBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The arrays are static and their FilterItem objects can be changed through setSelected, so a
     * selection set on one item is seen by every user of the array.
     */
    public static final FilterItem[] examFilters;
    public static final FilterItem[] pageFilters;
    public static final FilterItem[] gradeFilters;
    public static final FilterItem[] primaryGradeFilters;
    public static final FilterItem[] middleGradeFilters;

    public String[] provinces;
    public String[] areas;
    /**
     * Shared by all instances: the constructor clears and refills both lists, and buildAreaFilters
     * reads provinceList.
     */
    public static final ArrayList<String> areaList;
    public static final ArrayList<String> provinceList;

    static {
        FilterItem.FilterItemType type = FilterItem.FilterItemType.TYPE_EXAM;
        examFilters = new FilterItem[]{new FilterItem("月考", false, 10, type),
                new FilterItem("期中考试", false, 9, type),
                new FilterItem("期末考试", false, 8, type)
        };
        type = FilterItem.FilterItemType.TYPE_PAGE;
        pageFilters = new FilterItem[]{
                new FilterItem("历年真题", false, 2, type),
                new FilterItem("模拟试题", false, 3, type)
        };
        type = FilterItem.FilterItemType.TYPE_GRADE;
        // Each grade appears twice, as the 上 and 下 terms, under the same id, so the id alone
        // cannot tell the two terms apart. These primary grades use ids 11–16.
        gradeFilters = new FilterItem[]{
            new FilterItem("一年级(上)", false, 11, type),
            new FilterItem("一年级(下)", false, 11, type),
            new FilterItem("二年级(上)", false, 12, type),
            new FilterItem("二年级(下)", false, 12, type),
            new FilterItem("三年级(上)", false, 13, type),
            new FilterItem("三年级(下)", false, 13, type),
            new FilterItem("四年级(上)", false, 14, type),
            new FilterItem("四年级(下)", false, 14, type),
            new FilterItem("五年级(上)", false, 15, type),
            new FilterItem("五年级(下)", false, 15, type),
            new FilterItem("六年级(上)", false, 16, type),
            new FilterItem("六年级(下)", false, 16, type)
        };

        // Holds 初一 to 初三 with ids 2–4, and middleGradeFilters below holds 高一 to 高三 with ids 5–7,
        // the same ids as in GradeHelper.grades. Both arrays reuse type, which still holds
        // TYPE_GRADE.
        primaryGradeFilters = new FilterItem[]{
            new FilterItem("初一(上)", false, 2, type),
            new FilterItem("初一(下)", false, 2, type),
            new FilterItem("初二(上)", false, 3, type),
            new FilterItem("初二(下)", false, 3, type),
            new FilterItem("初三(上)", false, 4, type),
            new FilterItem("初三(下)", false, 4, type),
        };

        middleGradeFilters = new FilterItem[]{
            new FilterItem("高一(上)", false, 5, type),
            new FilterItem("高一(下)", false, 5, type),
            new FilterItem("高二(上)", false, 6, type),
            new FilterItem("高二(下)", false, 6, type),
            new FilterItem("高三(上)", false, 7, type),
            new FilterItem("高三(下)", false, 7, type),
        };

        areaList = new ArrayList<String>();
        provinceList = new ArrayList<String>();
    }

    public PaperFilterBuilder(CompatTitleActivity activity) {
        // When PatchProxy reports the constructor as supported, no resources are loaded: provinces
        // and areas stay null and the static lists keep their earlier contents.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        provinces = activity.getResources().getStringArray(R.array.prvince_array);
        // Clearing before addAll keeps each static list equal to the latest resource array instead
        // of growing with every construction.
        provinceList.clear();
        provinceList.addAll(Arrays.asList(provinces));
        areas = activity.getResources().getStringArray(R.array.areas_array);
        areaList.clear();
        areaList.addAll(Arrays.asList(areas));
    }

    public static Calendar getCurrentCalendar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5718, new Class[0], Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        // Server time is the default, and AppContext.useLocalTime() switches to the device clock.
        long now = TimeUtils.getServerTimeMillis();
        if (AppContext.useLocalTime()) {
            now = System.currentTimeMillis();
        }
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(now);
        return currentCalendar;
    }

    public final List<FilterGroup> buildAreaFilters(String area, String province) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{area, province}, this, changeQuickRedirect, false, 5707, new Class[]{String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A null area becomes an empty string so the area.equals calls below work and match no
        // non-empty province.
        if (area == null) {
            area = "";
        }
        List<FilterGroup> filterGroups = new ArrayList<FilterGroup>();
        FilterGroup currentFilterGroup = new FilterGroup("当前定位", 0);
        List<FilterItem> currentFilterItemList = new ArrayList<FilterItem>();
        // The located entry shows the province, or a retry message when no province is known, and
        // its id is -1. It is selected only when a non-empty area equals that province.
        currentFilterItemList.add(new FilterItem(TextUtils.isEmpty(province) ? "定位失败，重新定位"
                : province,
                !TextUtils.isEmpty(area) && area
                        .equals(province), -1,
                FilterItem.FilterItemType.TYPE_AREA));
        currentFilterGroup.list = currentFilterItemList;

        FilterGroup allProvinceGroup = new FilterGroup("全部省份", 1);
        List<FilterItem> allProvinceItemList = new ArrayList<FilterItem>();
        for (int i = 0; i < provinceList.size(); i++) {
            String entry = provinceList.get(i);
            // Example with province 北京 and area 上海: 上海 is added selected with its list index as
            // id, and 北京 is skipped because it already heads the first group. Every other province
            // is added unselected with id -1. When area equals province, that province is selected
            // only in the first group. A null province skips no entry.
            if (area.equals(entry) && !area.equals(province)) {
                allProvinceItemList.add(new FilterItem(entry, true, i, FilterItem.FilterItemType.TYPE_AREA));
            } else if (!entry.equals(province)) {
                FilterItem filterItem = new FilterItem(entry, false, -1, FilterItem.FilterItemType.TYPE_AREA);
                filterItem.setSelected(false);
                allProvinceItemList.add(filterItem);
            }
        }
        allProvinceGroup.list = allProvinceItemList;

        // The located group always comes first and the full province group second.
        filterGroups.add(currentFilterGroup);
        filterGroups.add(allProvinceGroup);
        return filterGroups;
    }
}
