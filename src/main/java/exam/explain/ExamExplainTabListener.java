/*
 * Responds to a tap on the filter tab that is already selected. If that tab's drop-down menu is
 * showing, the tap closes it and clears selectedIndex. Otherwise it records the index, rebuilds
 * the activity's shared menuItems list and calls createDropDownMenu. Tab 0 builds area choices and
 * tab 1 builds subject choices. Any other index clears the list without opening a menu.
 */
package exam.explain;

import com.baidu.homework.activity.exam_explain.BaseExamExplainActivity;
import com.baidu.homework.activity.papers.paper_list.FilterItem;
import com.baidu.homework.activity.papers.paper_list.PaperFilterBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import java.util.ArrayList;
import java.util.List;

import popup.DialogMenuPopup;

public final class ExamExplainTabListener implements TabPageIndicatorV2.OnTabReselectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseExamExplainActivity activity;

    public ExamExplainTabListener(BaseExamExplainActivity baseExamExplainActivity) {
        this.activity = baseExamExplainActivity;
    }

    @Override
    public final void onTabReselected(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2259, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BaseExamExplainActivity baseExamExplainActivity = this.activity;
        if (i == baseExamExplainActivity.selectedIndex) {
            DialogMenuPopup menuPopup = baseExamExplainActivity.dropDownMenuBuilder;
            if (menuPopup != null && menuPopup.isShowing()) {
                // Reselecting the tab whose menu is open closes the menu
                baseExamExplainActivity.dropDownMenuBuilder.dismiss();
                // Setting -1 makes the next tap on this tab fail the equality test above, so that
                // tap reopens the menu.
                baseExamExplainActivity.selectedIndex = -1;
                return;
            }
        }
        baseExamExplainActivity.selectedIndex = i;
        ArrayList<FilterItem> arrayList = baseExamExplainActivity.menuItems;
        // If the activity's own list-building hook is patched, it returns here, after
        // selectedIndex is updated but before menuItems is touched.
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, baseExamExplainActivity, BaseExamExplainActivity.changeQuickRedirect, false, 2257, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first ensures menuItems holds only the choices for the current tab.
        arrayList.clear();
        if (i == 0) {
            if (baseExamExplainActivity.selectedArea == null) {
                // A null area becomes empty so the equals calls below cannot throw; the leading
                // "不限" entry is selected only when selectedArea equals that exact text.
                baseExamExplainActivity.selectedArea = "";
            }
            arrayList.add(new FilterItem("不限", baseExamExplainActivity.selectedArea.equals("不限"), -1, FilterItem.FilterItemType.TYPE_AREA));
            PaperFilterBuilder areaFilter = baseExamExplainActivity.areaFilter;
            String selectedArea = baseExamExplainActivity.selectedArea;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{selectedArea}, areaFilter, PaperFilterBuilder.changeQuickRedirect, false, 5706, new Class[]{String.class}, List.class);
            List<FilterItem> areaItems;
            if (proxy.isSupported) {
                areaItems = (List<FilterItem>) proxy.result;
            } else {
                // Same null guard as above, applied to the value passed to the builder.
                String current = selectedArea != null ? selectedArea : "";
                areaItems = new ArrayList<>();
                for (int index = 0; index < PaperFilterBuilder.areaList.size(); index++) {
                    String areaName = PaperFilterBuilder.areaList.get(index);
                    FilterItem item = new FilterItem(areaName, false, -1, FilterItem.FilterItemType.TYPE_AREA);
                    // Each item is cleared and then marked only when its name equals the current
                    // area, so the selection mirrors selectedArea.
                    item.setSelected(false);
                    if (current.equals(areaName)) {
                        item.setSelected(true);
                    }
                    areaItems.add(item);
                }
            }
            arrayList.addAll(areaItems);
            baseExamExplainActivity.createDropDownMenu();
        } else if (i == 1) {
            // Subject entries carry the codes 0, 2, 4, 5 and 6, and the entry whose code equals
            // selectedSubject is marked; for example, selectedSubject 4 marks the third entry.
            arrayList.add(new FilterItem("不限", baseExamExplainActivity.selectedSubject == 0, 0, FilterItem.FilterItemType.TYPE_SUBJECT));
            arrayList.add(new FilterItem("数学", baseExamExplainActivity.selectedSubject == 2, 2, FilterItem.FilterItemType.TYPE_SUBJECT));
            arrayList.add(new FilterItem("物理", baseExamExplainActivity.selectedSubject == 4, 4, FilterItem.FilterItemType.TYPE_SUBJECT));
            arrayList.add(new FilterItem("化学", baseExamExplainActivity.selectedSubject == 5, 5, FilterItem.FilterItemType.TYPE_SUBJECT));
            arrayList.add(new FilterItem("生物", baseExamExplainActivity.selectedSubject == 6, 6, FilterItem.FilterItemType.TYPE_SUBJECT));
            baseExamExplainActivity.createDropDownMenu();
        }
    }
}
