/*
 * Handles taps on a filter tab of BaseSubjectActivity by opening or closing that tab's drop-down
 * menu. Tapping the tab whose menu is already showing dismisses the menu. Any other tap records
 * the tab in selectedIndex, clears flatItems and groupedItems, and refills one of them from
 * PaperFilterBuilder according to the activity's mode and the tab. It then sets filterMode to 1
 * for a flat list or 2 for the grouped area list and calls showMenu. The selection flags are
 * written onto the FilterItem objects in PaperFilterBuilder's static arrays, so they persist
 * between openings.
 */
package com.baidu.homework.activity.papers.paper_list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import popup.BaseMenuPopup;

public final class TabReselectListener implements TabPageIndicatorV2.d {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every tap reads and rewrites the menu state and selection fields of this activity.
     */
    public final BaseSubjectActivity activity;

    public TabReselectListener(BaseSubjectActivity activity) {
        this.activity = activity;
    }

    @Override // com.syronix.design.tabbar.indicators.TabPageIndicatorV2.d
    public final void onTabReselected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5669, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BaseSubjectActivity activity = this.activity;
        activity.suppressDismiss = true;
        // Tapping the same tab while its menu is open closes the menu and resets selectedIndex to
        // -1, so the next tap on that tab reopens it rather than closing it again. Tapping the
        // same tab while the menu is closed falls through and reopens it.
        if (position == activity.selectedIndex) {
            BaseMenuPopup menu = activity.dropDownMenu;
            if (menu != null && menu.isShowing()) {
                activity.dropDownMenu.dismiss();
                activity.selectedIndex = -1;
                return;
            }
        } else {
            BaseMenuPopup menu = activity.dropDownMenu;
            if (menu != null) {
                menu.isShowing();
            }
        }
        activity.selectedIndex = position;
        ArrayList arrayList = activity.flatItems;
        // This check uses the activity's hook and id. When the hook supplies a result, the lists
        // are not rebuilt, although selectedIndex has already changed.
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, activity, BaseSubjectActivity.changeQuickRedirect, false, 5663, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Both lists are cleared first. A mode or tab with no branch below therefore leaves
            // both lists empty and does not call showMenu.
            arrayList.clear();
            activity.groupedItems.clear();
            int i = activity.mode;
            if (i == 1) {
                // In mode 1, tab 0 selects by examId, tab 1 selects by gradeId and semesterId, and
                // tab 2 builds the area groups.
                if (position == 0) {
                    PaperFilterBuilder dataHelper = activity.dataHelper;
                    int examId = activity.examId;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(examId)}, dataHelper, PaperFilterBuilder.changeQuickRedirect, false, 5708, new Class[]{Integer.TYPE}, List.class);
                    List filters;
                    if (proxy.isSupported) {
                        filters = (List) proxy.result;
                    } else {
                        ArrayList list = new ArrayList<>();
                        // The list is new, but the FilterItem objects are shared with examFilters,
                        // so the selected flags set here stay on the shared items.
                        list.addAll(Arrays.asList(PaperFilterBuilder.examFilters));
                        for (int index = 0; index < list.size(); index++) {
                            FilterItem item = (FilterItem) list.get(index);
                            item.setSelected(false);
                            // Every flag is cleared first, so only the items whose id equals
                            // examId end up selected. With no match, nothing is selected.
                            if (item.getId() == examId) {
                                item.setSelected(true);
                            }
                        }
                        filters = list;
                    }
                    arrayList.addAll(filters);
                    activity.filterMode = 1;
                    activity.showMenu();
                } else if (position == 1) {
                    PaperFilterBuilder dataHelper = activity.dataHelper;
                    int gradeId = activity.gradeId;
                    int semesterId = activity.semesterId;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(gradeId), new Integer(semesterId)}, dataHelper, PaperFilterBuilder.changeQuickRedirect, false, 5710, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
                    List filters;
                    if (proxy.isSupported) {
                        filters = (List) proxy.result;
                    } else {
                        ArrayList list = new ArrayList<>();
                        // Grades 11..16 and 2..4 have their own lists; every other grade,
                        // including 0, uses middleGradeFilters.
                        if (gradeId >= 11 && gradeId <= 16) {
                            list.addAll(Arrays.asList(PaperFilterBuilder.gradeFilters));
                        } else if (gradeId >= 2 && gradeId <= 4) {
                            list.addAll(Arrays.asList(PaperFilterBuilder.primaryGradeFilters));
                        } else {
                            list.addAll(Arrays.asList(PaperFilterBuilder.middleGradeFilters));
                        }
                        for (int index = 0; index < list.size(); index++) {
                            FilterItem item = (FilterItem) list.get(index);
                            item.setSelected(false);
                            // An id match alone is not enough. With gradeId 12 and semesterId 2, a
                            // matching item at index 3 is selected, but a matching item at index 2
                            // is not.
                            if (item.getId() == gradeId) {
                                // Even positions are semester 1, odd positions semester 2
                                if ((index % 2 == 0 ? 1 : 2) == semesterId) {
                                    item.setSelected(true);
                                } else {
                                    item.setSelected(false);
                                }
                            }
                        }
                        filters = list;
                    }
                    arrayList.addAll(filters);
                    activity.filterMode = 1;
                    activity.showMenu();
                } else if (position == 2) {
                    // The area tab fills groupedItems instead of flatItems, building it from the
                    // current areaName and locatingText.
                    activity.filterMode = 2;
                    activity.groupedItems = activity.dataHelper.buildAreaFilters(activity.areaName, activity.locatingText);
                    activity.showMenu();
                }
            } else if (i == 2) {
                // Mode 2 has only two tabs: tab 0 filters by pastExamId, and tab 1 uses the same
                // area grouping as tab 2 in mode 1.
                if (position == 0) {
                    PaperFilterBuilder dataHelper = activity.dataHelper;
                    int page = activity.pastExamId;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(page)}, dataHelper, PaperFilterBuilder.changeQuickRedirect, false, 5709, new Class[]{Integer.TYPE}, List.class);
                    List filters;
                    if (proxy.isSupported) {
                        filters = (List) proxy.result;
                    } else {
                        ArrayList list = new ArrayList<>();
                        list.addAll(Arrays.asList(PaperFilterBuilder.pageFilters));
                        for (int index = 0; index < list.size(); index++) {
                            FilterItem item = (FilterItem) list.get(index);
                            item.setSelected(false);
                            if (item.getId() == page) {
                                item.setSelected(true);
                            }
                        }
                        filters = list;
                    }
                    arrayList.addAll(filters);
                    activity.filterMode = 1;
                    activity.showMenu();
                } else if (position == 1) {
                    activity.filterMode = 2;
                    activity.groupedItems = activity.dataHelper.buildAreaFilters(activity.areaName, activity.locatingText);
                    activity.showMenu();
                }
            }
        }
    }
}
