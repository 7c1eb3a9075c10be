/*
 * Screen that lists exam explanations filtered by area and subject through a tab bar and a
 * drop-down popup. onCreate resolves the grade, reads the subject id from the intent, wires the
 * tab bar, picks the starting area, attaches a subclass-supplied fragment and fills the tab bar.
 * These steps run in that order because later steps read fields that earlier ones set. A popup
 * choice goes through onMenuItemSelected, which updates selectedSubject or selectedArea, redraws
 * the tab bar and hands both values to the subclass's reloadExams. Subclasses provide
 * createFragment and reloadExams.
 */
package com.baidu.homework.activity.exam_explain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_list.FilterItem;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.papers.paper_list.PaperFilterBuilder;
import com.baidu.homework.common.utils.LocationUtils;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.view.CommonMenuView;
import com.syronix.design.tabbar.TabBarView;

import app.stat2.StatisticsLogger;
import app.usergrade.GradeCatalog;
import exam.explain.ExamExplainTabListener;
import pager.ImageTextItemImpl;
import popup.item.PopupItemListener;

import java.util.ArrayList;

import popup.DialogMenuPopup;

public abstract class BaseExamExplainActivity extends CompatTitleActivity implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; a supported call's result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String INPUT_SUBJECT_ID = "INPUT_SUBJECT_ID";
    public static final String INPUT_SUBJECT_NAME = "INPUT_SUBJECT_NAME";
    public DialogMenuPopup dropDownMenuBuilder;
    public int grade;
    /**
     * Raw list handed by reference to the popup as dataList. onItemClick indexes it by click
     * position and casts the entry to FilterItem, so every entry must be a FilterItem.
     */
    public final ArrayList menuItems = new ArrayList<>();
    public int subjectId;
    public CommonMenuView menuView;
    /**
     * -1 means nothing is selected; the popup's dismiss callback closes the tab bar's drop-down
     * icon only when this is not -1.
     */
    public int selectedIndex = -1;
    public String selectedArea = "";
    /**
     * Subject id and display name start as a matching pair, and a subject selection changes them
     * together.
     */
    public int selectedSubject = 2;
    public String selectedSubjectName = "数学";
    public PaperFilterBuilder areaFilter;
    public TabBarView tabBarView;
    public ExamExplainFragment explainFragment;

    public abstract void reloadExams(int subjectId, String selectArea);

    public static Intent createIntent(Context context, int subjectId, String subjectName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(subjectId), subjectName}, null, changeQuickRedirect, true, 2247, new Class[]{Context.class, Integer.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The subject name is added as a second extra beside the subject id, under the keys
        // getInputParams reads.
        Intent intent = w0_2.b(context, BaseExamExplainActivity.class, INPUT_SUBJECT_ID, subjectId);
        intent.putExtra(INPUT_SUBJECT_NAME, subjectName);
        return intent;
    }

    public abstract Fragment createFragment();

    private void getInputParams() {
        Intent intent;
        // A null intent leaves subjectId at 0, and so does an intent without the extra.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2249, new Class[0], Void.TYPE).isSupported || (intent = getIntent()) == null) {
            return;
        }
        this.subjectId = intent.getIntExtra(INPUT_SUBJECT_ID, 0);
        intent.getStringExtra(INPUT_SUBJECT_NAME);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2248, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131492915);
        // If the GradeHelper patch hook handles this call, its grade is used as returned and the
        // remap below is skipped.
        PatchProxyResult gradeResult = PatchProxy.proxy(new Object[0], null, GradeHelper.changeQuickRedirect, true, 5683, new Class[0], Integer.TYPE);
        int currentGrade;
        if (gradeResult.isSupported) {
            currentGrade = (Integer) gradeResult.result;
        } else {
            currentGrade = GradeHelper.getCurrentGrade();
            // 这些年级统一按 13 处理
            if (currentGrade == 11 || currentGrade == 12 || GradeCatalog.isKindergartenGrade(currentGrade)) {
                currentGrade = 13;
            }
        }
        this.grade = currentGrade;
        // This must run before initFragment, since a subclass's createFragment reads subjectId.
        getInputParams();
        initTitleBar();
        // initDropDownMenu assigns tabBarView, which refreshMenuBar dereferences, so it has to
        // come first.
        initDropDownMenu();
        // This runs before initFragment so a fragment built from selectedArea gets the resolved
        // area rather than the empty default.
        initSelectedArea();
        initFragment();
        refreshMenuBar();
        StatisticsLogger.logEvent("RPRESENTATION_LIST_SHOW", "grade", String.valueOf(grade));
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getTitleBar().getLineView().setVisibility(View.GONE);
    }

    private void initDropDownMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The reselect listener receives this activity. areaFilter later serves as the target of
        // the area patch hook in initSelectedArea.
        this.tabBarView = this.findViewById(2131300886);
        this.tabBarView.setOnTabReselectedListener(new ExamExplainTabListener(this));
        this.areaFilter = new PaperFilterBuilder(this);
    }

    private void initSelectedArea() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets the subject id to 2 and leaves selectedSubjectName at its initial value.
        selectedSubject = 2;
        ArrayList<String> areas = PaperFilterBuilder.areaList;
        PatchProxyResult areaResult = PatchProxy.proxy(new Object[0], areaFilter, PaperFilterBuilder.changeQuickRedirect, false, 5712, new Class[0], String.class);
        String area;
        if (areaResult.isSupported) {
            area = (String) areaResult.result;
        } else if (PaperEntryHelper.hasSelectedArea()) {
            area = PaperEntryHelper.getSelectedArea();
            boolean found = false;
            for (int i = 0; i < areas.size(); i++) {
                if (area.equals(areas.get(i))) {
                    found = true;
                    break;
                }
            }
            // 已保存的地区不在列表中时不限地区
            if (!found) {
                area = "不限";
            }
        } else {
            // With nothing saved, the device's province is matched against the area list, and an
            // empty match falls back to 不限.
            area = PaperEntryHelper.findMatchingString(LocationUtils.getProvince(), areas);
            if (TextUtils.isEmpty(area)) {
                area = "不限";
            }
        }
        selectedArea = area;
        // This also catches an empty or null result from the patch hook, so selectedArea is never
        // empty when this method returns.
        if (TextUtils.isEmpty(area)) {
            selectedArea = "不限";
        }
    }

    private void initFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = createFragment();
        // A subclass that returns null closes the screen instead of adding a fragment; the rest of
        // onCreate still runs.
        if (fragment == null) {
            finish();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(2131300883, fragment);
            // commit schedules the add, so the fragment is attached after this call returns rather
            // than during it.
            transaction.commit();
        }
    }

    public final void refreshMenuBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList list = new ArrayList<>();

        // Area goes first and subject second, and the tab bar receives them in that order.
        ImageTextItemImpl area = new ImageTextItemImpl();
        area.text = selectedArea;
        ImageTextItemImpl subject = new ImageTextItemImpl();
        subject.text = selectedSubjectName;

        list.add(area);
        list.add(subject);
        tabBarView.refreshDownDropBar(list);
    }

    public final void createDropDownMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While the popup is showing, the current menuItems are pushed into the existing menu view
        // instead of building a second popup.
        if (dropDownMenuBuilder != null && dropDownMenuBuilder.isShowing()) {
            menuView.addItems(menuItems, 1, true);
            return;
        }
        // The new popup is anchored on the tab bar, uses menuItems with spanCount 4, and is stored
        // in dropDownMenuBuilder so the click listener can dismiss it.
        DialogMenuPopup builder = new DialogMenuPopup(this);
        builder.menuType = 1;
        builder.anchorView = tabBarView;
        builder.dataList = menuItems;
        builder.showMask = true;
        builder.fullScreen = false;
        builder.spanCount = 4;
        builder.itemListener = new PopupItemListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(int index, View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(index), new Integer(position)}, this, changeQuickRedirect, false, 2260, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                BaseExamExplainActivity activity = BaseExamExplainActivity.this;
                // position indexes menuItems directly, so it must match the list the popup was
                // given.
                activity.onMenuItemSelected((FilterItem) activity.menuItems.get(position), position);
                DialogMenuPopup menuPopup = activity.dropDownMenuBuilder;
                // The listener reads the stored popup at click time and skips dismissal when none
                // is stored.
                if (menuPopup != null) {
                    menuPopup.dismiss();
                }
            }

            @Override
            public final void dismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2261, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                BaseExamExplainActivity activity = BaseExamExplainActivity.this;
                if (activity.selectedIndex != -1) {
                    activity.tabBarView.closeDownDropIcon();
                }
            }
        };
        this.dropDownMenuBuilder = builder;
        // The created view is kept so that a later call can refresh its items while the popup is
        // showing.
        menuView = (CommonMenuView) builder.createView();
    }

    private void onMenuItemSelected(FilterItem filterItem, int position) {
        if (PatchProxy.proxy(new Object[]{filterItem, new Integer(position)}, this, changeQuickRedirect, false, 2255, new Class[]{FilterItem.class, Integer.TYPE}, Void.TYPE).isSupported || filterItem == null) {
            return;
        }
        // A subject pick always refreshes and reloads, even when the same subject is picked again.
        // An area pick returns early when its text is unchanged.
        switch (filterItem.getType()) {
            case TYPE_SUBJECT:
                StatisticsLogger.logEvent("PRESENTATION_LIST_SELECT_SUBJECT_CLICK");
                selectedSubject = filterItem.getId();
                selectedSubjectName = filterItem.getContentText();
                refreshMenuBar();
                reloadExams(selectedSubject, selectedArea);
                break;
            case TYPE_AREA:
                StatisticsLogger.logEvent("PRESENTATION_LIST_SELECT_ADDRESS_CLICK");
                if (selectedArea.equals(filterItem.getContentText())) {
                    break;
                }
                selectedArea = filterItem.getContentText();
                // The 不限 choice is saved as an empty string, while a real area is saved by its
                // text.
                if (selectedArea.equals("不限")) {
                    PaperEntryHelper.saveSelectedArea("");
                } else {
                    PaperEntryHelper.saveSelectedArea(selectedArea);
                }
                refreshMenuBar();
                reloadExams(selectedSubject, selectedArea);
                break;
            // Other types change no selection but still redraw the tab bar and reload with the
            // current values.
            default:
                refreshMenuBar();
                reloadExams(selectedSubject, selectedArea);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2256, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {

        }
    }
}
