/*
 * Shows a full-screen popup with three wheel pickers for subject, grade and semester, and routes
 * its buttons back to a MistakeFilterState. The constructor copies lists and starting indices from
 * PickerParams, inflates the layout, and hooks one listener per wheel that writes the chosen
 * position back into subjectIndex, gradeIndex or semesterIndex. A single click listener then reads
 * those indices: confirm hands the matching items to the state's listener, the add button opens
 * the errors list for them, and cancel or a tap on the root clears the picker's static selection.
 * Cancel and confirm close through dismissWithAnimation, which slides the panel down before the
 * window goes away.
 */
package com.homework.record.errors.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.homework.record.errors.model.MistakeFilterConfig;
import com.homework.record.errors.util.PelriRiaService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.pathanim.MistakeFilterPicker;
import app.pathanim.MistakeFilterState;
import app.stat2.StatisticsLogger;

import java.util.ArrayList;

public final class FilterPickerPopup extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout addButtonLayout;
    public TextView cancelView;
    public TextView confirmView;
    /**
     * Read by position on confirm and add, and its listener receives the confirmed items; when
     * null, cancel and confirm only close the popup and the add button does nothing.
     */
    public final MistakeFilterState filterData;
    /**
     * Fed to the grade wheel; the constructor builds the view only when this and the other two
     * lists are all non-null.
     */
    public final ArrayList gradeList;
    /**
     * Seeded from PickerParams and overwritten by GradeSelectListener on every wheel change; read
     * when confirm or add is clicked.
     */
    public int gradeIndex;
    public LoopView gradeLoopView;
    public View panelView;
    public View rootView;
    public final ArrayList semesterList;
    /**
     * Seeded from PickerParams, updated by SemesterSelectListener, read on confirm and add.
     */
    public int semesterIndex;
    public LoopView semesterLoopView;
    public final ArrayList subjectList;
    /**
     * Seeded from PickerParams, updated by SubjectSelectListener, read on confirm and add.
     */
    public int subjectIndex;
    public LoopView subjectLoopView;

    /**
     * Holder for everything the constructor copies; each index field is the starting position of
     * the wheel showing the matching list.
     */
    public static final class PickerParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Activity activity;
        public MistakeFilterState filterData;
        public int gradeIndex;
        public ArrayList gradeList;
        public int semesterIndex;
        public ArrayList semesterList;
        public int subjectIndex;
        public ArrayList subjectList;
    }


    public FilterPickerPopup(PickerParams params) {
        // One listener is shared by cancel, confirm, the add button and the root view, and it
        // tells them apart by comparing the clicked view with the stored fields.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                // If the PatchProxy hook reports the call as handled, the whole body is skipped.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31661, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                MistakeFilterState filterState = FilterPickerPopup.this.filterData;
                // Cancel and a tap on the root view are handled the same way: the selection held
                // in MistakeFilterPicker's static fields is emptied and the popup closes.
                if ((view == FilterPickerPopup.this.rootView) || (view == FilterPickerPopup.this.cancelView)) {
                    // The reset runs only when a state exists and its own hook does not take over;
                    // the popup closes in either case.
                    if ((filterState != null) && (!PatchProxy.proxy(new Object[0], filterState, MistakeFilterState.changeQuickRedirect, false, 31445, new Class[0], Void.TYPE).isSupported)) {
                        MistakeFilterPicker.selectedSubjectId = "";
                        MistakeFilterPicker.selectedGradeId = "";
                        MistakeFilterPicker.selectedSemesterId = "";
                        MistakeFilterPicker.subjectLabel = "";
                        MistakeFilterPicker.gradeLabel = "";
                        MistakeFilterPicker.semesterLabel = "";
                        MistakeFilterPicker.subjectHint = "";
                        MistakeFilterPicker.gradeHint = "";
                        MistakeFilterPicker.semesterHint = "";
                        MistakeFilterPicker.pickerPopup = null;
                        StatisticsLogger.logEvent("GPL_003", 100);
                    }
                    FilterPickerPopup.this.dismissWithAnimation();
                } else if (view == FilterPickerPopup.this.confirmView) {
                    if (filterState != null) {
                        // The indices are whatever the wheels last reported, so the state's
                        // subjects, grades and semesters must line up entry for entry with the
                        // lists shown in the wheels.
                        int i = FilterPickerPopup.this.subjectIndex;
                        int j = FilterPickerPopup.this.gradeIndex;
                        int k = FilterPickerPopup.this.semesterIndex;
                        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(j), new Integer(k)}, filterState, MistakeFilterState.changeQuickRedirect, false, 31444, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            MistakeFilterConfig.SubjectListItem subjectItem = filterState.subjects.get(i);
                            MistakeFilterConfig.GradeListItem gradeItem = filterState.grades.get(j);
                            MistakeFilterConfig.SemesterListItem semesterItem = filterState.semesters.get(k);
                            filterState.listener.onConfirm(subjectItem, gradeItem, semesterItem);
                            StatisticsLogger.logEvent("GPL_002", 100);
                        }
                    }
                    // Confirm closes the popup even when there is no state, whereas the add branch
                    // below leaves it open.
                    FilterPickerPopup.this.dismissWithAnimation();
                } else if ((view == FilterPickerPopup.this.addButtonLayout) &&
                        (filterState != null)) {
                    int i = FilterPickerPopup.this.subjectIndex;
                    int j = FilterPickerPopup.this.gradeIndex;
                    int k = FilterPickerPopup.this.semesterIndex;
                    if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(j), new Integer(k)}, filterState, MistakeFilterState.changeQuickRedirect, false, 31446, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        MistakeFilterConfig.SubjectListItem subjectListItem = filterState.subjects.get(i);
                        // Each item is reduced to its numeric code, passing null when the list
                        // holds a null entry at that position; the errors list is then opened with
                        // "add" as the last argument.
                        Integer subject = subjectListItem != null ? subjectListItem.subject : null;
                        MistakeFilterConfig.GradeListItem gradeListItem = filterState.grades.get(j);
                        Integer grade = gradeListItem != null ? gradeListItem.grade : null;
                        MistakeFilterConfig.SemesterListItem semesterListItem = filterState.semesters.get(k);
                        Integer semester = semesterListItem != null ? semesterListItem.semester : null;
                        ((PelriRiaService) android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class)).openErrorsList(
                                filterState.activity, subject, grade, semester, "add");

                        StatisticsLogger.logEvent("GPL_004", 100);
                    }
                }
            }
        };

        Activity activity = params.activity;
        this.filterData = params.filterData;
        this.subjectList = params.subjectList;
        this.gradeList = params.gradeList;
        this.semesterList = params.semesterList;
        this.subjectIndex = params.subjectIndex;
        this.gradeIndex = params.gradeIndex;
        this.semesterIndex = params.semesterIndex;

        // When the hook takes over or any list is null, nothing is inflated and no content view is
        // set, leaving all the view fields null.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31651, new Class[0], Void.TYPE).isSupported
                && (this.subjectList != null) && (this.gradeList != null) && (this.semesterList != null)) {
            this.rootView = LayoutInflater.from(activity).inflate(2131493899, null);
            this.cancelView = ((TextView) this.rootView.findViewById(2131296865));
            this.confirmView = ((TextView) this.rootView.findViewById(2131296870));
            this.addButtonLayout = ((LinearLayout) this.rootView.findViewById(2131299833));
            this.subjectLoopView = ((LoopView) this.rootView.findViewById(2131300240));
            this.gradeLoopView = ((LoopView) this.rootView.findViewById(2131300237));
            this.semesterLoopView = ((LoopView) this.rootView.findViewById(2131300239));
            this.panelView = this.rootView.findViewById(2131297345);
            // Each listener writes the wheel's new position straight into the matching index field
            // of this popup, which the click listener reads later.
            this.subjectLoopView.setLoopListener(new SubjectSelectListener(this));
            this.gradeLoopView.setLoopListener(new GradeSelectListener(this));
            this.semesterLoopView.setLoopListener(new SemesterSelectListener(this));

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31652, new Class[0], Void.TYPE).isSupported) {
                this.subjectLoopView.setDataList(this.subjectList);
                // The index fields already hold these same starting values, so confirm returns the
                // initial items even if the user never scrolls.
                this.subjectLoopView.setInitPosition(this.subjectIndex);
                this.gradeLoopView.setDataList(this.gradeList);
                this.gradeLoopView.setInitPosition(this.gradeIndex);
                this.semesterLoopView.setDataList(this.semesterList);
                this.semesterLoopView.setInitPosition(this.semesterIndex);
            }
            this.cancelView.setOnClickListener(clickListener);
            this.confirmView.setOnClickListener(clickListener);
            this.addButtonLayout.setOnClickListener(clickListener);
            // The root view also takes clicks, so a tap that lands on it rather than on a control
            // acts like cancel.
            this.rootView.setOnClickListener(clickListener);
            setTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());
            setAnimationStyle(2131886438);
            setContentView(this.rootView);
            // -1 is MATCH_PARENT, so the popup covers the whole window in both directions.
            setWidth(-1);
            setHeight(-1);
        }
    }

    /**
     * Slides the panel down and dismisses the window only once the slide has ended, so the user
     * sees the panel leave before the popup disappears.
     */
    public final void dismissWithAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Type 1 is RELATIVE_TO_SELF: X stays at 0 while Y goes from 0 to 1.0 of the panel's own
        // height, so a 600px panel travels 600px down, speeding up over 400 ms.
        TranslateAnimation slideDown = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
        slideDown.setDuration(400L);
        slideDown.setInterpolator(new AccelerateInterpolator());
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 31662, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // dismiss() runs here rather than right after startAnimation; otherwise the window
                // would vanish before the slide could be seen.
                FilterPickerPopup.this.dismiss();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        // Only panelView moves; the rest of the root view stays in place until the window is
        // dismissed.
        this.panelView.startAnimation(slideDown);
    }
}
