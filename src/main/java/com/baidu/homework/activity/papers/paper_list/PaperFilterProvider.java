/*
 * Supplies the data for the paper list's filter menus: exam type, paper type, grade and province.
 * Exam, paper-type and grade items live in static arrays. Province names come from two
 * string-array resources that the constructor loads into static lists, so all instances share the
 * most recently loaded names. The exam, page and grade getters put the shared static items into a
 * new list and set their selected flags in place, which also changes any list returned earlier.
 * The static date helpers read server time, or local time when the app requests it, to pick
 * default semester, exam and paper-type codes.
 */
package com.baidu.homework.activity.papers.paper_list;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.PaperLaunchHelper;
import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PaperFilterProvider {

    /**
     * Each method below checks this patch proxy first; a supported result is returned in place of
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 考试筛选项数据
     */
    public static final PaperFilterItem[] examItems = new PaperFilterItem[]{
            new PaperFilterItem("月考", false, 10, PaperFilterItem.FilterType.TYPE_EXAM),
            new PaperFilterItem("期中考试", false, 9, PaperFilterItem.FilterType.TYPE_EXAM),
            new PaperFilterItem("期末考试", false, 8, PaperFilterItem.FilterType.TYPE_EXAM)};

    /**
     * 历年真题/模拟试题
     */
    public static final PaperFilterItem[] pageItems = new PaperFilterItem[]{
            new PaperFilterItem("历年真题", false, 2, PaperFilterItem.FilterType.TYPE_PAGE),
            new PaperFilterItem("模拟试题", false, 3, PaperFilterItem.FilterType.TYPE_PAGE),};

    /**
     * 年级筛选项数据
     */
    public static final PaperFilterItem primaryGradeItems[] = new PaperFilterItem[]{new PaperFilterItem("一年级(上)", false, 11, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("一年级(下)", false, 11, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("二年级(上)", false, 12, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("二年级(下)", false, 12, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("三年级(上)", false, 13, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("三年级(下)", false, 13, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("四年级(上)", false, 14, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("四年级(下)", false, 14, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("五年级(上)", false, 15, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("五年级(下)", false, 15, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("六年级(上)", false, 16, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("六年级(下)", false, 16, PaperFilterItem.FilterType.TYPE_GRADE),};

    public static final PaperFilterItem juniorGradeItems[] = new PaperFilterItem[]{new PaperFilterItem("初一(上)", false, 2, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("初一(下)", false, 2, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("初二(上)", false, 3, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("初二(下)", false, 3, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("初三(上)", false, 4, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("初三(下)", false, 4, PaperFilterItem.FilterType.TYPE_GRADE)};

    public static final PaperFilterItem seniorGradeItems[] = new PaperFilterItem[]{new PaperFilterItem("高一(上)", false, 5, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("高一(下)", false, 5, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("高二(上)", false, 6, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("高二(下)", false, 6, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("高三(上)", false, 7, PaperFilterItem.FilterType.TYPE_GRADE),
            new PaperFilterItem("高三(下)", false, 7, PaperFilterItem.FilterType.TYPE_GRADE)};


    /**
     * This list is static, so it holds the names loaded by the most recently constructed provider.
     * getAreaGroups and getSelectedArea read it.
     */
    private static ArrayList<String> areaNames = new ArrayList<>();
    /**
     * Second static province list, read by getAreaItems and getSelectedExplainArea.
     */
    private static ArrayList<String> explainAreaNames = new ArrayList<>();
    private Context context;
    private String[] areas;
    private String[] explainAreas;

    public PaperFilterProvider(Context context) {
        this.context = context;
        // This must run before any area getter, because those getters read only the static lists
        // filled here.
        loadAreaData();
    }

    private void loadAreaData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        areas = context.getResources().getStringArray(R.array.papers_area_data);
        // The list is cleared before it is refilled so that building another provider does not
        // duplicate names.
        areaNames.clear();
        areaNames.addAll(Arrays.asList(areas));
        explainAreas = context.getResources().getStringArray(R.array.papers_explain_area_data);
        explainAreaNames.clear();
        explainAreaNames.addAll(Arrays.asList(explainAreas));
    }

    /**
     * 区域列表
     */
    public List<PaperFilterItem> getAreaItems(String area) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{area}, this, changeQuickRedirect, false, 5759, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Treating null as empty means no item is preselected and the equals call below cannot
        // throw.
        if (area == null) {
            area = "";
        }
        List<PaperFilterItem> areaItems = new ArrayList<>();
        for (int i = 0; i < explainAreaNames.size(); i++) {
            String name = explainAreaNames.get(i);
            // Area items carry code -1 because they are matched by name, not by code.
            PaperFilterItem mi = new PaperFilterItem(name, false, -1, PaperFilterItem.FilterType.TYPE_AREA);
            mi.setSelected(false);
            if (area.equals(name)) {
                mi.setSelected(true);
            }
            areaItems.add(mi);
        }
        return areaItems;
    }

    /**
     * 当前定位 + 全部省份 两级省份筛选面板数据。
     */
    public List<FilterGroup> getAreaGroups(String currentArea, String explainArea) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentArea, explainArea}, this, changeQuickRedirect, false, 5760, new Class[]{String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (currentArea == null) {
            currentArea = "";
        }
        List<FilterGroup> groups = new ArrayList<>();

        // 当前定位：定位为空时显示"定位失败，重新定位"
        FilterGroup currentGroup = new FilterGroup("当前定位", 0);
        ArrayList<PaperFilterItem> currentItems = new ArrayList<>();
        // explainArea is the located province; when it is empty, the single item shows a retry
        // prompt instead.
        String positionDisplay = TextUtils.isEmpty(explainArea) ? "定位失败，重新定位" : explainArea;
        // The item is selected only when the chosen area is non-empty and equals the located
        // province.
        PaperFilterItem currentItem = new PaperFilterItem(positionDisplay, !TextUtils.isEmpty(currentArea) && currentArea.equals(explainArea), -1, PaperFilterItem.FilterType.TYPE_AREA);
        currentItems.add(currentItem);
        currentGroup.setChildren(currentItems);

        // 全部省份：不含当前定位省份
        FilterGroup allGroup = new FilterGroup("全部省份", 1);
        ArrayList<PaperFilterItem> allItems = new ArrayList<>();
        for (int i = 0; i < areaNames.size(); i++) {
            String name = areaNames.get(i);
            // Example: with currentArea "A" and explainArea "B", "A" is added as selected with its
            // index as code, and "B" is left out. When both are "A", "A" appears only in the
            // current-location group.
            if (currentArea.equals(name) && !currentArea.equals(explainArea)) {
                allItems.add(new PaperFilterItem(name, true, i, PaperFilterItem.FilterType.TYPE_AREA));
                continue;
            }
            if (name.equals(explainArea)) {
                continue;
            }
            PaperFilterItem item = new PaperFilterItem(name, false, -1, PaperFilterItem.FilterType.TYPE_AREA);
            item.setSelected(false);
            allItems.add(item);
        }
        allGroup.setChildren(allItems);

        groups.add(currentGroup);
        groups.add(allGroup);
        return groups;
    }

    /**
     * 考试列表
     */
    public List<PaperFilterItem> getExamItems(int selectedGrade) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(selectedGrade)}, this, changeQuickRedirect, false, 5761, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<PaperFilterItem> examItemList = new ArrayList<>();
        // These are the shared static instances, so the flags set below also change examItems
        // itself.
        examItemList.addAll(Arrays.asList(examItems));
        for (int i = 0; i < examItemList.size(); i++) {
            PaperFilterItem mi = examItemList.get(i);
            mi.setSelected(false);
            // selectedGrade is compared against the exam codes 10, 9 and 8.
            if (mi.getCode() == selectedGrade) {
                mi.setSelected(true);
            }
        }
        return examItemList;
    }

    public List<PaperFilterItem> getPageItems(int selectPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(selectPage)}, this, changeQuickRedirect, false, 5762, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<PaperFilterItem> pageItemList = new ArrayList<>();
        // As with the exam list, the elements of pageItems have their flags changed in place.
        pageItemList.addAll(Arrays.asList(pageItems));
        for (int i = 0; i < pageItemList.size(); i++) {
            PaperFilterItem mi = pageItemList.get(i);
            mi.setSelected(false);
            if (mi.getCode() == selectPage) {
                mi.setSelected(true);
            }
        }
        return pageItemList;
    }

    /**
     * 年级列表
     */
    public List<PaperFilterItem> getGradeItems(int selectedGrade, int subjectId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(selectedGrade), new Integer(subjectId)}, this, changeQuickRedirect, false, 5763, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<PaperFilterItem> gradeItemList = new ArrayList<>();
        // Codes 11–16 give the primary list and 2–4 the junior list. Any other code, including 0
        // or 31, gives the senior list, where a code outside 5–7 leaves nothing selected.
        if (selectedGrade >= 11 && selectedGrade <= 16) {
            gradeItemList.addAll(Arrays.asList(primaryGradeItems));
        } else if (selectedGrade >= 2 && selectedGrade <= 4) {
            gradeItemList.addAll(Arrays.asList(juniorGradeItems));
        } else {
            gradeItemList.addAll(Arrays.asList(seniorGradeItems));
        }
        for (int i = 0; i < gradeItemList.size(); i++) {
            PaperFilterItem mi = gradeItemList.get(i);
            mi.setSelected(false);
            if (mi.getCode() == selectedGrade) {
                // An even index is term 1 and an odd index is term 2. Example: selectedGrade 13
                // with subjectId 2 selects only "三年级(下)" at index 5.
                int semester = i % 2 == 0 ? 1 : 2;
                if (semester == subjectId) {
                    mi.setSelected(true);
                } else {
                    mi.setSelected(false);
                }
            }
        }
        return gradeItemList;
    }

    public String getSelectedArea() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5764, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A stored user choice takes priority over the device location.
        if (PaperLaunchHelper.hasSelectArea()) {
            return PaperLaunchHelper.getSelectArea();
        }
        // The located province is matched against the full name list, and an empty match gives
        // "全部".
        String define = PaperLaunchHelper.findMatch(LocationUtils.getProvince(), areaNames);
        return TextUtils.isEmpty(define) ? "全部" : define;
    }

    public String getSelectedExplainArea() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5765, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (PaperLaunchHelper.hasSelectArea()) {
            // A stored choice that is not in the explain list is reported as "不限" instead of being
            // passed through.
            String areaName = PaperLaunchHelper.getSelectArea();
            for (int i = 0; i < explainAreaNames.size(); i++) {
                if (areaName.equals(explainAreaNames.get(i))) {
                    return areaName;
                }
            }
            return "不限";
        }

        String define = PaperLaunchHelper.findMatch(LocationUtils.getProvince(), explainAreaNames);
        return TextUtils.isEmpty(define) ? "不限" : define;
    }

    //获取当前日期的学期码
    public static int getSemester() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5766, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Calendar cal = getCalendar();
        // Calendar.MONTH is zero-based, so 2 is March and 7 is August.
        int month = cal.get(Calendar.MONTH);//0~11
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Example: 9 February gives 1, 10 February gives 2, 29 August gives 2 and 30 August gives
        // 1. Every day from September through January gives 1.
        if (month >= 2 && month <= 6)//当前日期在3-7月,是下学期
            return 2;
        else if (month == 1) {
            if (day >= 10) return 2;
            else return 1;
        } else if (month == 7) {
            if (day >= 30) return 1;
            else return 2;
        } else
            return 1;

    }

    //根据当前月份获取考试码
    public static int getExamCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5767, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Calendar cal = getCalendar();
        int month = cal.get(Calendar.MONTH);//0~11
        int day = cal.get(Calendar.DAY_OF_MONTH);
        //默认考试
        switch (month) {
            case 2:
            case 3:
            case 8:
            case 9://3、4、9、10月份是期中考试
                return 9;
            default:
                break;
        }

        //特殊月
        if (month == 1) {
            if (day >= 10) return 9;
            else return 8;
        } else if (month == 7) {
            if (day >= 30) return 9;
            else return 8;
        } else if (month == 10 && day <= 15)//11月15号之前是期中考试
            return 9;
        else
            return 8;
    }

    public static String getExamName(int code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 5768, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        for (int i = 0; i < examItems.length; i++) {
            PaperFilterItem item = examItems[i];
            if (item != null && item.getCode() == code) {
                return item.getName();
            }
        }
        // Any unknown code gets the mid-term name.
        return "期中考试";
    }

    /**
     * 根据月份获取试卷类型code
     */
    public static int getSemesterCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5769, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Calendar cal = getCalendar();
        int month = cal.get(Calendar.MONTH);//0~11
        // May and June give 2, the code of 历年真题 in pageItems; every other month gives 3.
        if (month == 4 || month == 5) {
            return 2;
        }
        return 3;
    }

    public static String getPageName(int code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 5770, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        for (int i = 0; i < pageItems.length; i++) {
            PaperFilterItem item = pageItems[i];
            if (item != null && item.getCode() == code) {
                return item.getName();
            }
        }
        // Any unknown code gets the name of the first page item.
        return "历年真题";
    }

    private static Calendar getCalendar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5771, new Class[0], Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        // Calendar.getInstance uses the device's default time zone; only the instant is replaced
        // below.
        Calendar cal = Calendar.getInstance();
        long serverTime = ServerTimeUtils.getServerTimeMillis();
        // When this flag is set, the local clock overrides server time.
        if (AppContextHolder.useLocalTime()) {
            serverTime = System.currentTimeMillis();
        }
        cal.setTimeInMillis(serverTime);
        return cal;
    }
}
