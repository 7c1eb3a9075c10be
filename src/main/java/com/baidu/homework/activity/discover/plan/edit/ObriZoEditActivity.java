/*
 * An Android screen for creating or changing a study plan with four sections: subjects, tasks per
 * day, difficulty, and weekdays plus a time of day. On a first edit, the bottom button steps
 * through the sections one at a time, and a bar grows as sections get values. Otherwise the screen
 * loads the saved plan from the server and fills every section before showing it. Either way,
 * submitPlan joins the section values into strings and posts them; on state 0 it opens the result
 * page and closes. Each section calls back through onUserChanged, which keeps the button, the
 * progress bar and the modified flag up to date.
 */
package com.baidu.homework.activity.discover.plan.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.grade.GradeIdHelper;

import app.obrizo.edit.PlanEditActionListener;
import app.obrizo.edit.PlanEditHideListener;
import app.obrizo.edit.PlanSchedulePanel;
import app.obrizo.edit.SubjectSectionController;

import app.display2.DisplayUtils;
import app.display2.ListStateView;

import app.stat2.StatisticsLogger;

import ui.ConfirmDialogBuilder;
import ui.MessageDialogBuilder;
import ui.ToastUtil;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.discover.plan.StudyPlanDataUtils;
import com.baidu.homework.activity.discover.plan.result_list.ObriZoResultPageActivity;
import com.baidu.homework.activity.discover.widget.FullyGridLayoutManager;
import com.baidu.homework.activity.papers.widget.CanTouchEnableScrollRecyclerView;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Studyplan_query;
import com.baidu.homework.common.net.model.v1.Studyplan_submit;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Owns the four section objects and the bottom button, and decides each step from their getType()
 * and getValue() results; every method starts with a PatchProxy check that, when supported, runs
 * the dispatched call instead of the body.
 */
public class ObriZoEditActivity extends CompatTitleActivity implements View.OnClickListener, PlanEditListener {
    /**
     * Static redirect holder read by every PatchProxy.isSupport call in this class and its
     * anonymous listeners; while the checks report no support, the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Section states (setType): 0 not shown yet, 1 being edited, 2 showing the chosen value. */
    public static final int TYPE_UNSET = 0;
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_PRESET = 2;

    /**
     * Schedule section; selected weekdays come from collectSelectedDays() and the time from its
     * timeText field, and both are joined in submitPlan.
     */
    public PlanSchedulePanel timeSelector;
    public DifficultySelector difficultySelector;
    /**
     * Built by hand in onCreate rather than through a constructor; getSelectedItems() is the
     * source for the subject count and for the course id string.
     */
    public SubjectSectionController subjectSelector;
    public ModelSelector countSelector;

    /**
     * Created lazily in onBackPressed or submitPlan and reused for both the exit confirmation and
     * the "submitting" waiting dialog, so both paths null-check it before dismissing.
     */
    public ToastUtil loadingDialog;
    public ImageView backButton;
    public TextView bottomButton;

    public View selectedBar;
    public View tipContainer;
    public TextView hintText;

    /**
     * Read from the intent in initParams and chooses the whole flow: step-by-step setup when true,
     * load-and-edit when false.
     */
    public boolean firstEdit = true;
    public String userStatus = "";
    public boolean isFromDiscover = false;
    public String userMark = "";
    /**
     * Ends up 1 or 2 when the intent has no PAPER_TYPE or gives 0 (see initParams); it is sent as
     * pageType with each statistics event.
     */
    public int paperType = 0;
    /**
     * Number of sections with a value (0 to 4), written only by updateSelectedBar and reported as
     * planProgress when leaving.
     */
    public int selectedCount = 0;
    /**
     * Switches the main container between loading, error and main views; created in initViews, so
     * initExistingPlan must run after it.
     */
    public ListStateView stateView;
    /**
     * Set to true at the start of a first edit and by onUserChanged; when it is false,
     * onBackPressed finishes without asking.
     */
    public boolean modified = false;// 数据是否被修改

    /**
     * Builds the launch intent without PAPER_TYPE, so initParams reads 0 and derives the page type
     * from isFromDiscover.
     */
    public static Intent createIntent(Activity activity, boolean firstEdit, String userStatus, boolean isFromDiscover, String userMark) {
        if (PatchProxy.isSupport(new Object[]{activity, firstEdit ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0), userStatus, isFromDiscover ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0), userMark}, null, changeQuickRedirect, true, 2159, new Class[]{Activity.class, Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{activity, firstEdit ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0), userStatus, isFromDiscover ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0), userMark}, null, changeQuickRedirect, true, 2159, new Class[]{Activity.class, Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Intent.class);
        }
        Intent intent = new Intent(activity, ObriZoEditActivity.class);
        intent.putExtra("FIRST_EDIT", firstEdit);
        intent.putExtra("USER_STATUS", userStatus);
        intent.putExtra("IS_FROM_DISCOVER", isFromDiscover);
        intent.putExtra("USER_MARK", userMark);
        return intent;
    }

    /**
     * Same extras as the other overload plus PAPER_TYPE; any value other than 0 is kept as given.
     */
    public static Intent createIntent(Activity activity, boolean firstEdit, String userStatus, boolean isFromDiscover, String userMark, int paperType) {
        if (PatchProxy.isSupport(new Object[]{activity, firstEdit ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0), userStatus, isFromDiscover ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0), userMark, new Integer(paperType)}, null, changeQuickRedirect, true, 2160, new Class[]{Activity.class, Boolean.TYPE, String.class, Boolean.TYPE, String.class, Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{activity, firstEdit ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0), userStatus, isFromDiscover ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0), userMark, new Integer(paperType)}, null, changeQuickRedirect, true, 2160, new Class[]{Activity.class, Boolean.TYPE, String.class, Boolean.TYPE, String.class, Integer.TYPE}, Intent.class);
        }
        Intent intent = new Intent(activity, ObriZoEditActivity.class);
        intent.putExtra("FIRST_EDIT", firstEdit);
        intent.putExtra("USER_STATUS", userStatus);
        intent.putExtra("IS_FROM_DISCOVER", isFromDiscover);
        intent.putExtra("USER_MARK", userMark);
        intent.putExtra("PAPER_TYPE", paperType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2161, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2161, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Order matters here: initParams must set firstEdit before initViews picks the hint text,
        // and all four sections must exist before initFirstEdit calls updateSelectedBar, which
        // reads each of them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paper_plan_edit_activity);
        setTitleText("定制学习计划");
        initParams();
        // 学科
        SubjectSectionController subjectController = new SubjectSectionController();
        // Starts the subject section in state 0 (not shown yet) with the default subject list as
        // its items.
        subjectController.type = 0;
        subjectController.items = new ArrayList<>();
        subjectController.activity = this;
        subjectController.parentActivity = this;
        StudyPlanDataUtils.fillDefaultSubjects(subjectController.items);
        // When this redirect is supported, the code here does not set the subject section's hint,
        // list view or adapter.
        if (PatchProxy.isSupport(new Object[0], subjectController, SubjectSectionController.changeQuickRedirect, false, 2191, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], subjectController, SubjectSectionController.changeQuickRedirect, false, 2191, new Class[0], Void.TYPE);
        } else {
            subjectController.hintText = findViewById(2131300344);
            subjectController.recyclerView = findViewById(2131300343);
            subjectController.recyclerView.setEnableScroll(false);
            // The adapter keeps references to both this activity and the section, so item taps can
            // reach the section and, through it, the screen.
            ObriZoAdapter adapter = new ObriZoAdapter();
            adapter.activity = this;
            adapter.presenter = subjectController;
            subjectController.adapter = adapter;
            subjectController.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Two-column grid, with list scrolling turned off just above.
            subjectController.recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 2));
            subjectController.recyclerView.setAdapter(subjectController.adapter);
        }
        subjectSelector = subjectController;
        // 日程安排
        PlanSchedulePanel schedulePanel = new PlanSchedulePanel();
        schedulePanel.selectedDays = new ArrayList<>();
        schedulePanel.selectedDayTags = new ArrayList<>();
        schedulePanel.dayViews = new ArrayList<>();
        // Default time of day; submitPlan appends it after the weekdays unless a saved plan or the
        // time picker replaces it.
        schedulePanel.timeText = "19:00";
        schedulePanel.visibilityType = 0;
        schedulePanel.activity = this;
        schedulePanel.editActivity = this;
        schedulePanel.timeView = findViewById(R.id.plan_select_time_txt);
        schedulePanel.timeView.setOnClickListener(schedulePanel);
        schedulePanel.dayGroup = findViewById(2131297962);
        // One flag per weekday. The seven entries pair by index with
        // PlanSchedulePanel.dayIds, whose views get click listeners in the next loop.
        for (int i = 0; i < 7; i++) {
            // Every weekday starts unselected, so collectSelectedDays finds nothing until the user
            // taps a day or a saved plan is restored.
            schedulePanel.selectedDays.add(Boolean.FALSE);
        }
        for (int i = 0; i < 7; i++) {
            findViewById(PlanSchedulePanel.dayIds[i]).setOnClickListener(schedulePanel);
        }
        schedulePanel.dayViews.add(Integer.valueOf(0));
        schedulePanel.dayViews.add(Integer.valueOf(15));
        schedulePanel.dayViews.add(Integer.valueOf(30));
        schedulePanel.dayViews.add(Integer.valueOf(45));
        timeSelector = schedulePanel;
        // 每天任务数
        countSelector = new ModelSelector(this, this);
        // 课程难度
        difficultySelector = new DifficultySelector(this, this);
        // 按钮及其他
        initViews();
        if (firstEdit) {
            initFirstEdit();
        } else {
            initExistingPlan();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2175, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2175, new Class[0], Void.TYPE);
            return;
        }
        // Logs the leave event with the current progress count and page type, whether or not a
        // confirmation follows.
        StatisticsLogger.logEvent("LX_N4_2_2", new String[]{"gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "userStatus", userStatus, "planProgress",
                "" + selectedCount, "pageType", "" + paperType, "userType", userMark});
        // An untouched existing plan closes at once; a first edit is always marked modified, so it
        // always asks first.
        if (!modified) {
            finish();
        } else {
            if (loadingDialog == null) {
                loadingDialog = new ToastUtil();
            }
            // The question goes into message2, and the two labels 退出 (exit) and 取消 (cancel) go
            // into message and footer of the same builder.
            MessageDialogBuilder dialogBuilder = loadingDialog.messageDialog(this);
            ((ConfirmDialogBuilder) dialogBuilder).message2 = "确认退出定制计划？";
            dialogBuilder.message = "退出";
            dialogBuilder.footer = "取消";
            ((ConfirmDialogBuilder) dialogBuilder.setListener(new ToastUtil.DialogButtonListener() {

                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2184, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2184, new Class[0], Void.TYPE);
                        return;
                    }
                    // Confirmed exit: logs a separate event with the same fields, then closes
                    // without saving.
                    StatisticsLogger.logEvent("LX_N4_3_2", new String[]{"gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "userStatus", userStatus,
                            "planProgress", "" + selectedCount, "pageType", "" + paperType, "userType", userMark});
                    finish();
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2185, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2185, new Class[0], Void.TYPE);
                        return;
                    }
                    // Cancel only closes the dialog and keeps the user on the screen with edits
                    // intact.
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog();
                    }
                }
            })).show();
        }
    }

    private void initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2162, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2162, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // Without an intent, the field defaults stay: firstEdit true, empty strings, paperType 0.
        if (intent != null) {
            firstEdit = intent.getBooleanExtra("FIRST_EDIT", true);
            // getStringExtra returns null when the extra is absent, so userStatus and userMark can
            // become null here, replacing their "" defaults.
            userStatus = intent.getStringExtra("USER_STATUS");
            isFromDiscover = intent.getBooleanExtra("IS_FROM_DISCOVER", false);
            userMark = intent.getStringExtra("USER_MARK");
            paperType = intent.getIntExtra("PAPER_TYPE", 0);
            // Derives the page type when none was given: from discover gives 1, otherwise 2; for
            // example createIntent(a, true, s, false, m) ends with paperType 2.
            if (paperType == 0) {
                if (isFromDiscover) {
                    paperType = 1;
                } else {
                    paperType = 2;
                }
            }
        }
    }

    /**
     * 首次建立，填充默认数据
     */
    private void initFirstEdit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2164, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2164, new Class[0], Void.TYPE);
            return;
        }
        // Counts as modified from the start, so backing out of a first setup always asks for
        // confirmation.
        modified = true;
        selectedBar.setVisibility(View.VISIBLE);
        tipContainer.setVisibility(View.VISIBLE);
        // With no values chosen yet, selectedCount is 0 and the bar is hidden with INVISIBLE,
        // keeping its layout space.
        updateSelectedBar();
        setBottomButtonEnabled(false);
        bottomButton.setText("下一步");
        // Only the count section starts in edit state; the others stay at 0 until onClick opens
        // them one by one.
        countSelector.setType(1);
        difficultySelector.setType(0);
        subjectSelector.setType(0);
        timeSelector.setVisibilityType(0);
    }

    /**
     * 非首次建立, 读取数据
     */
    private void initExistingPlan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2165, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2165, new Class[0], Void.TYPE);
            return;
        }
        // The loading view stays until loadPlanData's response or error listener switches it.
        stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        selectedBar.setVisibility(View.GONE);
        tipContainer.setVisibility(View.GONE);
        // An existing plan can be resubmitted at once, so the button starts enabled with the
        // finish label.
        setBottomButtonEnabled(true);
        bottomButton.setText("完成定制，查看练习清单");
        loadPlanData();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2163, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2163, new Class[0], Void.TYPE);
            return;
        }
        selectedBar = findViewById(R.id.plan_selected_bar);
        tipContainer = findViewById(R.id.start_edit_tip_ground);
        hintText = findViewById(R.id.edit_hint_text);
        backButton = findViewById(R.id.edit_back_btn);
        bottomButton = findViewById(R.id.paper_plan_bottom_btn);
        bottomButton.setOnClickListener(this);
        // The action listener receives this activity and is attached to the state view, which the
        // screen switches to the error view when loading fails.
        stateView = new ListStateView(this, findViewById(R.id.paper_plan_main_container), new PlanEditActionListener(this));
        backButton.setOnClickListener(new PlanEditHideListener(this));
        // The hint text depends on firstEdit, so initParams must already have run.
        if (firstEdit) {
            hintText.setText("将根据你设置的练习习惯，个性化定制练习清单内容");
        } else {
            hintText.setText("点击选项内容可修改你的练习习惯");
        }
    }

    /**
     * 首次建立，或重置，刷新按钮的UI状态
     */
    public final void updateButtonState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2167, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2167, new Class[0], Void.TYPE);
            return;
        }
        // Outside first edit, the button is always enabled and shows the finish label.
        if (!firstEdit) {
            setBottomButtonEnabled(true);
            bottomButton.setText("完成定制，查看练习清单");
            return;
        }
        // Checks run in wizard order; the first open section (state 1) without a value disables
        // the button and returns, so later sections are not checked.
        if (countSelector.getType() == 1) {
            if (TextUtils.isEmpty(countSelector.getValue())) {
                setBottomButtonEnabled(false);
                bottomButton.setText("下一步");
                return;
            }
        }
        if (difficultySelector.getType() == 1) {
            if (TextUtils.isEmpty(difficultySelector.getValue())) {
                setBottomButtonEnabled(false);
                bottomButton.setText("下一步");
                return;
            }
        }
        if (subjectSelector.getType() == 1) {
            if (subjectSelector.getSelectedItems().size() == 0) {
                setBottomButtonEnabled(false);
                bottomButton.setText("下一步");
                return;
            }
        }
        // An open schedule with no days also disables the button, but shows the finish label
        // because this is the last step.
        if (timeSelector.getType() == 1) {
            List<String> tmpDays = timeSelector.collectSelectedDays();
            if (tmpDays == null || tmpDays.size() == 0) {
                setBottomButtonEnabled(false);
                bottomButton.setText("完成定制，查看练习清单");
                return;
            }
        }
        // All open sections have values; only the enabled state changes, so the label stays as
        // last set.
        setBottomButtonEnabled(true);
    }

    /**
     * 首次建立，刷新已选项进度条
     */
    public final void updateSelectedBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2168, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2168, new Class[0], Void.TYPE);
            return;
        }
        // The progress bar exists only during a first edit.
        if (!firstEdit) {
            selectedBar.setVisibility(View.GONE);
            tipContainer.setVisibility(View.GONE);
            return;
        }
        int barWidth = DisplayUtils.getScreenMetrics().widthPixels;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) selectedBar.getLayoutParams();
        // This local shadows the field and counts sections that have any value, whatever their
        // state; the result is copied to the field below.
        int selectedCount = 0;
        if (!TextUtils.isEmpty(countSelector.getValue())) {
            selectedCount++;
        }
        if (!TextUtils.isEmpty(difficultySelector.getValue())) {
            selectedCount++;
        }
        if (subjectSelector.getSelectedItems().size() > 0) {
            selectedCount++;
        }
        List<String> tmpTimes = timeSelector.collectSelectedDays();
        if (tmpTimes != null && tmpTimes.size() > 0) {
            selectedCount++;
        }
        this.selectedCount = selectedCount;
        // INVISIBLE rather than GONE keeps the bar's slot in the ConstraintLayout.
        if (selectedCount == 0) {
            selectedBar.setVisibility(View.INVISIBLE);
        } else {
            selectedBar.setVisibility(View.VISIBLE);
        }
        // Bar width is a quarter of the screen width per filled section; for example, on a
        // 1080-pixel screen with 3 sections filled, 1080 * 3 / 4 = 810. Multiplying first avoids
        // integer division dropping to 0.
        params.width = barWidth * selectedCount / 4;
        selectedBar.setLayoutParams(params);
    }

    public final void setBottomButtonEnabled(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{enable ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, 2169, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{enable ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, 2169, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Besides the background, clickability is toggled, so a disabled button does not deliver
        // taps to onClick.
        if (enable) {
            bottomButton.setClickable(true);
            bottomButton.setBackground(getResources().getDrawable(R.drawable.paper_plan_bottom_btn_enabled));
        } else {
            bottomButton.setClickable(false);
            bottomButton.setBackground(getResources().getDrawable(R.drawable.paper_plan_bottom_btn_disabled));
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2166, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2166, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the bottom button is handled here; other views have their own listeners.
        if (v.getId() != R.id.paper_plan_bottom_btn) return;
        // When this second redirect is supported, the button state is still refreshed afterward.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2170, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2170, new Class[0], Void.TYPE);
            updateButtonState();
            return;
        }
        // Outside first edit, the button always submits; the step logic below runs only on a first
        // edit.
        if (!firstEdit) {
            submitPlan();
        } else if (firstEdit) {
            // Each section in edit state must have a value to move on; an empty one refreshes the
            // button and stops. A filled one is switched to state 2 to show its value.
            if (countSelector.getType() == 1) {
                if (TextUtils.isEmpty(countSelector.getValue())) {
                    updateButtonState();
                    return;
                }
                countSelector.setTypeAndValue(2, countSelector.getValue());
            }

            if (difficultySelector.getType() == 1) {
                if (TextUtils.isEmpty(difficultySelector.getValue())) {
                    updateButtonState();
                    return;
                }
                difficultySelector.setTypeAndValue(2, difficultySelector.getValue());
            }

            if (subjectSelector.getType() == 1) {
                if (subjectSelector.getSelectedItems().size() == 0) {
                    updateButtonState();
                    return;
                }
                // The subject section passes null here; its shown code does not reveal what
                // applyPreselected does with null.
                subjectSelector.applyPreselected(null);
            }

            if (timeSelector.getType() == 1) {
                List<String> tmpDays = timeSelector.collectSelectedDays();
                if (tmpDays == null || tmpDays.size() == 0) {
                    updateButtonState();
                    return;
                }
                // The schedule is the last step, so a filled schedule submits the plan.
                submitPlan();
            } else if (difficultySelector.getType() == 0) {
                difficultySelector.setTypeAndValue(1, "");
            } else if (subjectSelector.getType() == 0) {
                subjectSelector.setType(1);
            } else if (timeSelector.getType() == 0) {
                timeSelector.setVisibilityType(1);
            }
        }
        // Refreshes the button after each step so that a newly opened empty section disables it.
        updateButtonState();
    }

    /**
     * 已填写的选择器切换为详情状态
     */
    public final void lockSelectors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2172, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2172, new Class[0], Void.TYPE);
            return;
        }
        // Moves the subject, count and difficulty sections from edit state to showing state when
        // they have a value; it does not change the schedule section.
        if (subjectSelector.getType() == 1 && subjectSelector.getSelectedItems().size() > 0) {
            subjectSelector.setType(2);
        }
        if (countSelector.getType() == 1 && !TextUtils.isEmpty(countSelector.getValue())) {
            countSelector.setType(2);
        }
        if (difficultySelector.getType() == 1 && !TextUtils.isEmpty(difficultySelector.getValue())) {
            difficultySelector.setType(2);
        }
    }

    /**
     * 用户修改数据后的回调
     */
    public final void onUserChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2171, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2171, new Class[0], Void.TYPE);
            return;
        }
        // Any user change marks the screen modified, so leaving afterward asks for confirmation
        // even on an existing plan.
        modified = true;
        updateButtonState();
        updateSelectedBar();
    }

    /**
     * 载入用户已有数据
     */
    public final void loadPlanData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2173, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2173, new Class[0], Void.TYPE);
            return;
        }
        // Fetches the saved plan and fills each section; on failure, the screen shows the error
        // view.
        NetRequest.request(this, Studyplan_query.Input.buildInput(), new NetRequest.ResponseListener<Studyplan_query>() {
            @Override
            public void onResponse(Studyplan_query response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2179, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 2179, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                // A second redirect check with the specific response type, following the check on
                // the Object signature above.
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2178, new Class[]{Studyplan_query.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 2178, new Class[]{Studyplan_query.class}, Void.TYPE);
                    return;
                }
                // course is a comma-separated list of subject ids, for example "3,5" becomes
                // {"3","5"}; an empty string opens the subject section for editing instead.
                String course = response.course;
                String[] courses = course.split(",");
                if (TextUtils.isEmpty(course)) {
                    subjectSelector.setType(1);
                } else {
                    subjectSelector.applyPreselected(courses);
                }
                // A saved count of 0 means none was chosen, so the count section opens empty in
                // edit state; otherwise it shows the number.
                if (response.num == 0) {
                    countSelector.setTypeAndValue(1, "");

                } else {
                    countSelector.setTypeAndValue(2, response.num + "");
                }
                // Difficulty is always shown in state 2, even when the response value is 0.
                difficultySelector.setTypeAndValue(2, response.difficulty + "");
                PlanSchedulePanel schedulePanel = timeSelector;
                String studyTime = response.studyTime;
                // When this redirect is supported, the schedule is not filled here.
                if (PatchProxy.isSupport(new Object[]{new Integer(1), studyTime}, schedulePanel, PlanSchedulePanel.changeQuickRedirect, false, 2197, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(1), studyTime}, schedulePanel, PlanSchedulePanel.changeQuickRedirect, false, 2197, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                } else {
                    schedulePanel.visibilityType = 1;
                    // 格式为 "天,天,...|时间"
                    String[] timeParts = studyTime.split("\\|");
                    // Only a well-formed "days|time" value fills days and time; for example,
                    // "1,3|19:00" adds tags "1" and "3" and time "19:00". Without exactly one "|",
                    // the days and time stay unchanged.
                    if (timeParts.length == 2) {
                        String[] days = timeParts[0].split(",");
                        if (days.length > 0) {
                            List<String> dayList = Arrays.asList(days);
                            if (dayList != null) {
                                schedulePanel.selectedDayTags.addAll(dayList);
                            }
                        }
                        String time = timeParts[1];
                        if (PatchProxy.isSupport(new Object[]{time}, schedulePanel, PlanSchedulePanel.changeQuickRedirect, false, 2194, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{time}, schedulePanel, PlanSchedulePanel.changeQuickRedirect, false, 2194, new Class[]{String.class}, Void.TYPE);
                        } else {
                            // The view text is set only when that redirect is not supported, but
                            // timeText below is updated either way and is what submitPlan sends.
                            schedulePanel.timeView.setText(time);
                        }
                        schedulePanel.timeText = timeParts[1];
                    }
                    // These three calls run even when parsing failed, so the schedule is shown
                    // with whatever tags it has.
                    schedulePanel.updateGroupVisibility();
                    schedulePanel.restoreSelectedDays();
                    schedulePanel.applySelectedState();
                }
                // Reached only after all sections are filled, so the user never sees a half-loaded
                // form.
                stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException err) {
                if (PatchProxy.isSupport(new Object[]{err}, this, changeQuickRedirect, false, 2180, new Class[]{NetException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{err}, this, changeQuickRedirect, false, 2180, new Class[]{NetException.class}, Void.TYPE);
                } else {
                    stateView.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
                }
            }
        });
    }

    /**
     * 首次编辑点击完成后，或详情页保存时，
     * 提交接口，上报编辑结果。关闭编辑。
     */
    public final void submitPlan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2174, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2174, new Class[0], Void.TYPE);
            return;
        }

        // More than three subjects stops the submit with a toast, before the waiting dialog or log
        // event.
        List<PlanItem> tmpCourse = subjectSelector.getSelectedItems();
        if (tmpCourse.size() > 3) {
            ToastUtil.showToast("最多选择3个学科噢");
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new ToastUtil();
        }
        // The waiting dialog stays until one of the two request listeners dismisses it.
        loadingDialog.showWaitingDialog(this, "提交中…");


        StatisticsLogger.logEvent("LX_N4_1_2", new String[]{"gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()),
                "userStatus", userStatus, "pageType", "" + paperType, "userType",
                userMark});

        String course;
        // When supported, this redirect supplies the course string in place of the join below.
        if (PatchProxy.isSupport(new Object[0], subjectSelector, SubjectSectionController.changeQuickRedirect, false, 2187, new Class[0], String.class)) {
            course = (String) PatchProxy.accessDispatch(new Object[0], subjectSelector, SubjectSectionController.changeQuickRedirect, false, 2187, new Class[0], String.class);
        } else {
            List<PlanItem> items = subjectSelector.getSelectedItems();
            StringBuilder sb = new StringBuilder("");
            if (items != null && items.size() > 0) {
                // Joins subject ids with commas and no trailing comma; for example, ids 3, 5, 8
                // become "3,5,8". No subjects give "".
                for (int i = 0; i < items.size(); i++) {
                    if (i == items.size() - 1) {
                        sb.append("" + items.get(i).id);
                    } else {
                        sb.append(items.get(i).id + ",");
                    }
                }
                course = sb.toString();
            } else {
                course = "";
            }
        }
        // Count and difficulty are sent as the raw strings from their sections.
        String num = countSelector.getValue();
        String difficulty = difficultySelector.getValue();
        String times;
        if (PatchProxy.isSupport(new Object[0], timeSelector, PlanSchedulePanel.changeQuickRedirect, false, 2195, new Class[0], String.class)) {
            times = (String) PatchProxy.accessDispatch(new Object[0], timeSelector, PlanSchedulePanel.changeQuickRedirect, false, 2195, new Class[0], String.class);
        } else {
            List<String> days = timeSelector.collectSelectedDays();
            // Times are sent only when there is at least one day and a time; otherwise an empty
            // string is sent.
            if (days != null && days.size() != 0 && !TextUtils.isEmpty(timeSelector.timeText)) {
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < days.size(); i++) {
                    if (i == days.size() - 1) {
                        sb.append("" + days.get(i));
                    } else {
                        sb.append(days.get(i) + ",");
                    }
                }
                // Days joined by commas, then "|" and the time; for example, ["1","3"] with
                // "19:00" gives "1,3|19:00", the same format loadPlanData parses.
                times = sb.append("|" + timeSelector.timeText).toString();
            } else {
                times = "";
            }
        }
        NetRequest.request(this,
                Studyplan_submit.Input.buildInput(course, num, difficulty, times, GradeIdHelper.appendGradeId("", new StringBuilder())), new NetRequest.ResponseListener<Studyplan_submit>() {
                    @Override
                    public void onResponse(Studyplan_submit response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2182, new Class[]{Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 2182, new Class[]{Object.class}, Void.TYPE);
                            return;
                        }
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2181, new Class[]{Studyplan_submit.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 2181, new Class[]{Studyplan_submit.class}, Void.TYPE);
                            return;
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismissWaitingDialog();
                        }
                        // Only state 0 opens the result page and closes this screen; any other
                        // state just dismisses the dialog, so the user can try again.
                        if (response.data.state == 0) {
                            // Passes the fixed value 4 and the discover flag to the result page.
                            startActivity(ObriZoResultPageActivity.createIntent(ObriZoEditActivity.this, 4, isFromDiscover));
                            finish();
                        }
                    }
                }, new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException err) {
                        if (PatchProxy.isSupport(new Object[]{err}, this, changeQuickRedirect, false, 2183, new Class[]{NetException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{err}, this, changeQuickRedirect, false, 2183, new Class[]{NetException.class}, Void.TYPE);
                            return;
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismissWaitingDialog();
                        }
                        // Shows the server error message as a toast; the screen stays open with
                        // edits intact.
                        if (err != null) {
                            ToastUtil.showToast(err.getErrorCode().message);
                        }
                    }
                });
    }
}
