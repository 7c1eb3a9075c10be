/*
 * Hosts a subject's paper list: it reads the subject, semester and origin from the launch intent,
 * picks default exam, past-exam and area values from the date and the saved or located area, and
 * adds the subclass's content fragment. A tab bar shows two or three drop-down titles. showMenu
 * builds a popup from flatItems or groupedItems according to filterMode. A pick goes through
 * selectItem, which updates one field, redraws the titles and reports all five values to
 * onSelectionChanged. Each method with a body first offers the call to the patch redirect and
 * skips its own body when that redirect reports it handled the call.
 */
package com.baidu.homework.activity.papers.paper_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.common.utils.LocationUtils;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.view.CommonMenuView;
import com.syronix.design.tabbar.TabBarView;
import pager.ImageTextItemImpl;
import popup.item.MenuItemBinder;
import popup.item.PopupItemListener;
import popup.BaseMenuPopup;
import popup.DialogMenuPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Subclasses supply the content fragment and react to filter changes; createIntent sets the extras
 * that onCreate reads back.
 */
public abstract class BaseSubjectActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class PatchHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    protected static final String INPUT_SUBJECT_ID = "INPUT_SUBJECT_ID";
    protected static final String INPUT_SUBJECT_NAME = "INPUT_SUBJECT_NAME";
    private static final String INPUT_SEMESTER_ID = "INPUT_SEMESTER_ID";

    /**
     * Extra holding the launch origin; onCreate turns any value other than FROM_CURRENT or
     * FROM_HISTORY, including a missing extra (0), into FROM_CURRENT.
     */
    protected static final String INPUT_FROM = "INPUT_FROM";
    protected static final int FROM_CURRENT = 1;
    protected static final int FROM_HISTORY = 2;

    /**
     * Read from the intent with 1 as the default, then changed only by grade picks in selectItem,
     * where it becomes 1 or 2.
     */
    public int semesterId;
    public int subjectId;
    public String subjectName;
    public int mode;
    public TabBarView tabBar;
    /**
     * Drop-down titles of the tab bar; areaView joins the bar only outside history mode, so in
     * history mode semesterView shows the area name.
     */
    public ImageTextItemImpl examTitleView, semesterView, areaView;
    /**
     * Menu data for filterMode 1; groupedItems is used instead when filterMode is 2, both in
     * showMenu and in item clicks.
     */
    public final ArrayList flatItems = new ArrayList();
    public List<FilterGroup> groupedItems = new ArrayList<>();

    /**
     * Order is exam title, semester, then area, and the tab bar shows them in that order.
     */
    public ArrayList dropDownBars;
    public int selectedIndex = -1;
    public CommonMenuView menuView;
    public DialogMenuPopup dropDownMenu;
    public PaperFilterBuilder dataHelper;

    public PaperGradeFragment gradeFragment;

    /**
     * Current filter values; onCreate sets their defaults and selectItem changes them one at a
     * time.
     */
    public int examId;
    public int gradeId;
    public int defaultGrade;
    public int pastExamId; // 历年真题筛选
    /**
     * After onCreate this is never empty, because an empty result falls back to the "全部" entry.
     */
    public String areaName = "";
    /**
     * Compared with item texts by the menu binder, so the matching area row gets the loading icon.
     */
    public String locatingText;
    // 筛选弹窗，非分组为1，分组为2
    public int filterMode = 1;
    public final PatchHolder patchHolder = new PatchHolder();

    /** The paper list hands on the province that its server located. */
    public interface FragmentCallback {
        void onProvinceLoaded(String province);
    }

    /** The located province becomes the area menu's current location (see buildAreaFilters). */
    public final FragmentCallback fragmentCallback = new FragmentCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProvinceLoaded(String province) {
            locatingText = province;
        }
    };
    /**
     * While true, the popup's dismiss callback leaves the tab bar's drop-down icon open; showMenu
     * and item clicks reset it to false.
     */
    public boolean suppressDismiss = false;

    /**
     * Writes the current selections into the title items, then pushes them to the tab bar. It has
     * to run after onCreate has created the title items and the bar list.
     */
    public final void refreshTitles() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mode == FROM_CURRENT) {
            StringBuilder semesterBuilder = new StringBuilder();
            semesterBuilder.append("");
            semesterBuilder.append(GradeHelper.getGradeName(this.gradeId));
            // A semester id other than 1 or 2 leaves only the grade name, with no suffix.
            switch (this.semesterId) {
                case 1:
                    semesterBuilder.append("(上)");
                    break;
                case 2:
                    semesterBuilder.append("(下)");
                    break;
            }
            String examName;
            // If the patched lookup reports support, its text is used. Otherwise the first
            // non-null examFilters entry whose id equals examId supplies the text, and the fixed
            // default stays when none matches.
            PatchProxyResult examProxy = PatchProxy.proxy(new Object[]{new Integer(examId)}, null, PaperFilterBuilder.changeQuickRedirect, true, 5715, new Class[]{Integer.TYPE}, String.class);
            if (examProxy.isSupported) {
                examName = (String) examProxy.result;
            } else {
                examName = "期中考试";
                for (FilterItem filter : PaperFilterBuilder.examFilters) {
                    if (filter != null && filter.getId() == examId) {
                        examName = filter.getContentText();
                        break;
                    }
                }
            }
            examTitleView.text = examName;

            semesterView.text = semesterBuilder.toString();
            areaView.text = areaName;
        } else if (mode == FROM_HISTORY) {
            String pageName;
            // Same lookup as for exams, but over pageFilters by pastExamId, with its own default
            // text.
            PatchProxyResult pageProxy = PatchProxy.proxy(new Object[]{new Integer(pastExamId)}, null, PaperFilterBuilder.changeQuickRedirect, true, 5717, new Class[]{Integer.TYPE}, String.class);
            if (pageProxy.isSupported) {
                pageName = (String) pageProxy.result;
            } else {
                pageName = "历年真题";
                for (FilterItem filter : PaperFilterBuilder.pageFilters) {
                    if (filter != null && filter.getId() == pastExamId) {
                        pageName = filter.getContentText();
                        break;
                    }
                }
            }
            examTitleView.text = pageName;
            // History mode has only two bars, so the area goes into the second one and areaView is
            // left unchanged.
            semesterView.text = areaName;
        }
        tabBar.refreshDownDropBar(dropDownBars);
    }

    /**
     * Builds the launch intent with a semester picked from today's date. With no patched value the
     * default is 1. For example, March 5 gives month 2, so the semester is 2, and August 30 gives
     * month 7 with day 30, which fails day < 30, so it stays 1.
     */
    public static Intent createIntent(Context context, int subjectId, String subjectName, int from) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(subjectId), subjectName, new Integer(from)}, null, changeQuickRedirect, true, 5653, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE}, Intent.class);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
            }
        }
        Intent intent = w0_2.b(context, GradeSubjectActivity.class, INPUT_SUBJECT_ID, subjectId);
        intent.putExtra(INPUT_SUBJECT_NAME, subjectName);
        int semester = 1;
        PatchProxyResult semesterProxy = PatchProxy.proxy(new Object[0], null, PaperFilterBuilder.changeQuickRedirect, true, 5713, new Class[0], Integer.TYPE);
        if (semesterProxy.isSupported) {
            semester = (Integer) semesterProxy.result;
        } else {
            // Months are zero-based: from Feb 10 to Aug 29 the second semester is the default
            Calendar calendar = PaperFilterBuilder.getCurrentCalendar();
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (month >= 2 && month <= 6 || (month == 1 ? day >= 10 : month == 7 && day < 30)) {
                semester = 2;
            }
        }
        intent.putExtra(INPUT_SEMESTER_ID, semester);
        intent.putExtra(INPUT_FROM, from);
        return intent;
    }

    /**
     * Same intent, but the caller gives the semester instead of having it derived from the date.
     */
    public static Intent createIntent(Context context, int subjectId, String subjectName, int semesterId, int from) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(subjectId), subjectName, new Integer(semesterId), new Integer(from)}, null, changeQuickRedirect, true, 5654, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Intent.class);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
            }
        }
        Intent intent = w0_2.b(context, GradeSubjectActivity.class, INPUT_SUBJECT_ID, subjectId);
        intent.putExtra(INPUT_SUBJECT_NAME, subjectName);
        intent.putExtra(INPUT_SEMESTER_ID, semesterId);
        intent.putExtra(INPUT_FROM, from);
        return intent;
    }

    /**
     * Runs its steps in a fixed order: read extras, set up the title bar, build the tab items and
     * dataHelper, fill the defaults, add the fragment, then draw the titles. refreshTitles at the
     * end needs the items and values from the earlier steps.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5655, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_paper_subject);
            // Read first because the defaults step copies it into gradeId.
            defaultGrade = GradeHelper.getCurrentGrade();
            if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5656, new Class[0], Void.TYPE).isSupported) {
                Intent intent = getIntent();
                // Without an intent, the fields keep their initial values: subject 0, null name,
                // semester 0, mode 0, and mode is then forced to FROM_CURRENT.
                if (intent != null) {
                    subjectId = intent.getIntExtra(INPUT_SUBJECT_ID, 0);
                    subjectName = intent.getStringExtra(INPUT_SUBJECT_NAME);
                    semesterId = intent.getIntExtra(INPUT_SEMESTER_ID, 1);
                    mode = intent.getIntExtra(INPUT_FROM, 0);
                }
                if (mode != FROM_CURRENT && mode != FROM_HISTORY) {
                    mode = FROM_CURRENT;
                }
            }
            if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5657, new Class[0], Void.TYPE).isSupported) {
                setTitleText(subjectName);
                setTitleLineVisible(false);
                // Puts one search icon on the right of the title bar; the listener is attached
                // only if that button exists.
                View firstButton = getTitleBar().setRightArrayButton(new int[]{R.drawable.topbar_search_icon}).getFirstButton();
                if (firstButton != null) {
                    firstButton.setOnClickListener(new SearchClickListener(this));
                }
            }
            if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5658, new Class[0], Void.TYPE).isSupported) {
                tabBar = findViewById(R.id.tabbar_view);
                dropDownBars = new ArrayList();
                examTitleView = new ImageTextItemImpl();
                semesterView = new ImageTextItemImpl();
                areaView = new ImageTextItemImpl();
                dropDownBars.add(examTitleView);
                dropDownBars.add(semesterView);
                tabBar.setOnTabReselectedListener(new TabReselectListener(this));
                // The area bar is added last and only outside history mode, which gives the
                // two-bar layout that refreshTitles expects in history mode.
                if (mode != FROM_HISTORY) {
                    dropDownBars.add(areaView);
                }
                // Created before the defaults step, which passes this instance to the patched area
                // lookup.
                this.dataHelper = new PaperFilterBuilder(this);
            }
            if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5660, new Class[0], Void.TYPE).isSupported) {
                int defaultExam;
                PatchProxyResult examProxy = PatchProxy.proxy(new Object[0], null, PaperFilterBuilder.changeQuickRedirect, true, 5714, new Class[0], Integer.TYPE);
                if (examProxy.isSupported) {
                    defaultExam = (Integer) examProxy.result;
                } else {
                    Calendar calendar = PaperFilterBuilder.getCurrentCalendar();
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // The value is 9 in March, April, September and October, from February 10 on,
                    // on August 30–31 and on November 1–15; otherwise it is 8. For example,
                    // October 3 (month 9) gives 9, and January 5 passes every test and gives 8.
                    defaultExam = month != 2 && month != 3 && month != 8 && month != 9
                            && (month == 1 ? day < 10 : month == 7 ? day < 30 : month != 10 || day > 15) ? 8 : 9;
                }
                this.examId = defaultExam;
                this.gradeId = defaultGrade;
                int defaultPage = 2;
                PatchProxyResult pageProxy = PatchProxy.proxy(new Object[0], null, PaperFilterBuilder.changeQuickRedirect, true, 5716, new Class[0], Integer.TYPE);
                if (pageProxy.isSupported) {
                    defaultPage = (Integer) pageProxy.result;
                } else {
                    int month = PaperFilterBuilder.getCurrentCalendar().get(Calendar.MONTH);
                    // The value stays 2 only in May and June (months 4 and 5) and is 3 in every
                    // other month.
                    if (month != 4 && month != 5) {
                        defaultPage = 3;
                    }
                }
                this.pastExamId = defaultPage;
                String defaultArea;
                PatchProxyResult areaProxy = PatchProxy.proxy(new Object[0], this.dataHelper, PaperFilterBuilder.changeQuickRedirect, false, 5711, new Class[0], String.class);
                if (areaProxy.isSupported) {
                    defaultArea = (String) areaProxy.result;
                } else if (PaperEntryHelper.hasSelectedArea()) {
                    defaultArea = PaperEntryHelper.getSelectedArea();
                } else {
                    defaultArea = PaperEntryHelper.findMatchingString(LocationUtils.getProvince(), PaperFilterBuilder.areaList);
                    if (TextUtils.isEmpty(defaultArea)) {
                        defaultArea = "全部";
                    }
                }
                this.areaName = defaultArea;
                // Covers a patched or saved value that is empty, so areaName is never empty.
                if (TextUtils.isEmpty(this.areaName)) {
                    this.areaName = "全部";
                }
            }
            if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5659, new Class[0], Void.TYPE).isSupported) {
                Fragment contentFragment = createContentFragment();
                // With no fragment the activity finishes, but refreshTitles below still runs on
                // the views already built.
                if (contentFragment != null) {
                    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                    beginTransaction.add(R.id.paper_content, contentFragment);
                    beginTransaction.commit();
                } else {
                    finish();
                }
            }
            refreshTitles();
        }
    }

    public abstract Fragment createContentFragment();

    /**
     * Called with all five current values whenever selectItem records a change.
     */
    public abstract void onSelectionChanged(int examId, int gradeId, int semesterId, int pastExamId, String areaName);

    /**
     * Opens or refreshes the filter popup. If a popup is already showing, its view is refilled in
     * place with the list for the current filterMode; otherwise a new popup is configured and
     * stored, and its view is created.
     */
    public final void showMenu() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.suppressDismiss = false;
        BaseMenuPopup currentMenu = this.dropDownMenu;
        List list = this.flatItems;
        if (currentMenu != null && currentMenu.isShowing()) {
            CommonMenuView commonMenuView = this.menuView;
            int i = this.filterMode;
            commonMenuView.addItems(i == 2 ? this.groupedItems : list, i, true);
            return;
        }
        DialogMenuPopup dialogMenuPopup = new DialogMenuPopup(this);
        dialogMenuPopup.menuType = this.filterMode;
        if (this.filterMode == 2) {
            list = this.groupedItems;
        }
        dialogMenuPopup.dataList = list;
        // Four columns, anchored under the tab bar. The hint text is the same string the binder
        // looks for to mark the relocate row.
        dialogMenuPopup.spanCount = 4;
        dialogMenuPopup.anchorView = this.tabBar;
        dialogMenuPopup.hintText = "定位失败，重新定位";
        dialogMenuPopup.layoutType = 2;
        dialogMenuPopup.itemListener = new PopupItemListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void dismiss() {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5673, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                }
                BaseSubjectActivity.this.dropDownMenu = null;
                if (!BaseSubjectActivity.this.suppressDismiss) {
                    BaseSubjectActivity.this.tabBar.closeDownDropIcon();
                }
            }

            @Override
            public final void onItemClick(int groupIndex, View view, int itemIndex) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{view, new Integer(groupIndex), new Integer(itemIndex)}, this, changeQuickRedirect, false, 5672, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    BaseSubjectActivity.this.suppressDismiss = false;
                    if (BaseSubjectActivity.this.filterMode == 1) {
                        // Flat mode uses only itemIndex; an out-of-range index selects nothing but
                        // still closes the menu.
                        if (itemIndex >= 0 && itemIndex < flatItems.size()) {
                            BaseSubjectActivity.selectItem(BaseSubjectActivity.this, (FilterItem) flatItems.get(itemIndex), itemIndex);
                        }
                    } else if (groupIndex < groupedItems.size() && groupIndex >= 0 && groupIndex < groupedItems.size()) {
                        List list = groupedItems.get(groupIndex).list;
                        if (list != null && itemIndex < list.size()) {
                            BaseSubjectActivity.selectItem(BaseSubjectActivity.this, (FilterItem) list.get(itemIndex), itemIndex);
                        }
                    }

                    if (dropDownMenu != null) {
                        BaseSubjectActivity.this.dropDownMenu.dismiss();
                    }

                    BaseSubjectActivity.this.dropDownMenu = null;
                    BaseSubjectActivity.this.tabBar.closeDownDropIcon();
                }
            }
        };
        dialogMenuPopup.clickable = true;
        dialogMenuPopup.emptyText = "";
        dialogMenuPopup.binder = new MenuItemBinder() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Decorates only grouped-mode rows. The relocate row gets the location icon and a
            // touch listener, and the row whose text equals locatingText gets the loading icon.
            public final void bind(View view, int i, Object obj) {
                Button btn_location;
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{view, obj, new Integer(i)}, this, changeQuickRedirect, false, 5670, new Class[]{View.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    if (BaseSubjectActivity.this.filterMode != 1 && obj != null && (obj instanceof FilterItem)) {
                        String contentText = ((FilterItem) obj).getContentText();
                        if (!TextUtils.isEmpty(contentText)) {
                            if (contentText.equals("定位失败，重新定位")) {
                                btn_location = view.findViewById(R.id.btn_location);
                                BaseSubjectActivity.showButtonHint(BaseSubjectActivity.this, btn_location, R.drawable.ic_paper_item_location);
                                btn_location.setOnTouchListener(new LocationTouchListener());
                            } else if (contentText.equals(locatingText)) {
                                btn_location = view.findViewById(R.id.btn_location);
                                BaseSubjectActivity.showButtonHint(BaseSubjectActivity.this, btn_location, R.drawable.ic_paper_item_loading);
                            }
                        }
                    }
                }
            }
        };
        this.dropDownMenu = dialogMenuPopup;
        this.menuView = (CommonMenuView) dialogMenuPopup.createView();
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open filter popup; the activity finishes only when no popup is
        // showing.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5666, new Class[0], Void.TYPE).isSupported) {
            if (this.dropDownMenu == null || !this.dropDownMenu.isShowing()) {
                finish();
            } else {
                this.dropDownMenu.dismiss();
            }
        }
    }

    /**
     * Applies one menu pick to the activity. If the pick equals the current value, the method
     * returns early, so the titles are not redrawn and subclasses are not told. A null item
     * changes nothing. An item of any other type always triggers the refresh.
     */
    public static void selectItem(BaseSubjectActivity activity, FilterItem item, int index) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item, new Integer(index)}, activity, changeQuickRedirect, false, 5662, new Class[]{FilterItem.class, Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        boolean changed = false;
        if (item != null) {
            switch (item.getType()) {
                case TYPE_EXAM:
                    if (activity.examId != item.getId()) {
                        activity.examId = item.getId();
                        changed = true;
                        break;
                    } else {
                        return;
                    }
                case TYPE_GRADE:
                    // Even positions are the first semester, odd ones the second
                    int semester = index % 2 == 0 ? 1 : 2;
                    if (activity.gradeId == item.getId() && activity.semesterId == semester) {
                        return;
                    }
                    activity.gradeId = item.getId();
                    activity.semesterId = semester;
                    changed = true;
                    break;
                case TYPE_AREA:
                    // Areas are compared by text, not id, and a new one is saved so later launches
                    // start with it.
                    if (!activity.areaName.equals(item.getContentText())) {
                        activity.areaName = item.getContentText();
                        PaperEntryHelper.saveSelectedArea(activity.areaName);
                        changed = true;
                        break;
                    } else {
                        return;
                    }
                case TYPE_PAGE:
                    if (activity.pastExamId != item.getId()) {
                        activity.pastExamId = item.getId();
                        changed = true;
                        break;
                    } else {
                        return;
                    }
                default:
                    changed = true;
                    break;
            }
        }
        if (changed) {
            activity.refreshTitles();
            activity.onSelectionChanged(activity.examId, activity.gradeId, activity.semesterId, activity.pastExamId, activity.areaName);
        }
    }

    /**
     * Sets the button's icon 100 ms later through a posted DrawableButtonRunnable; a null button
     * is ignored.
     */
    public static void showButtonHint(BaseSubjectActivity activity, Button target, int resId) {
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{target, new Integer(resId), new Integer(4)}, activity, changeQuickRedirect, false, 5665, new Class[]{Button.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) && target != null) {
            target.postDelayed(new DrawableButtonRunnable(activity, target, resId), 100L);
        }
    }

    public abstract void loadPapers();
}
