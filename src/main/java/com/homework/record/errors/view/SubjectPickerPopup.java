/*
 * Shows a full-screen popup with three scrolling pickers for subject, grade and semester, and
 * reports the chosen positions to a PickerListener. A SubjectPickerBuilder collects the context,
 * the listener, the three string lists and their starting indices. build() passes the builder to
 * the constructor, which copies those values and inflates the views. Each picker's selection
 * callback writes its index into a field, and the confirm and more-tags clicks hand the three
 * stored indices to the listener. showWithAnimation slides the picker area up from the bottom, and
 * cancel, confirm or a tap on the background slide it down before the window is dismissed.
 */
package com.homework.record.errors.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.homework.record.errors.R;

import java.util.List;

public class SubjectPickerPopup extends PopupWindow {
    private View rootView;
    private TextView cancelButton;
    private TextView confirmButton;
    private LinearLayout moreTagsButton; // 更多标签按钮
    private LoopView subjectPicker; // 科目选择器
    private LoopView gradePicker; // 年级选择器
    private LoopView semesterPicker; // 学期标签选择器
    private Context context;
    private PickerListener listener;
    private String cancelText;
    private String confirmText;
    private int cancelColor;
    private int confirmColor;
    private int titleSize;
    private int buttonSize;
    private View pickerContainer; // 包含LoopView的容器
    /**
     * The constructor stores the builder's list references directly, and the pickers are handed
     * these same lists again whenever a setter below runs.
     */
    public List<String> subjectList;
    public List<String> gradeList;
    public List<String> semesterList;
    /**
     * Current selection of each picker. These start at the builder's indices, are updated by the
     * picker callbacks and the setters, and are the values that confirm and more-tags report.
     */
    private int subjectIndex = 0;
    private int gradeIndex = 0;
    private int semesterIndex = 0;

    public SubjectPickerPopup(SubjectPickerBuilder builder) {
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.context = builder.context;
        this.listener = builder.listener;
        this.cancelColor = builder.cancelColor;
        this.confirmColor = builder.confirmColor;
        this.titleSize = builder.titleSize;
        this.buttonSize = builder.buttonSize;
        this.subjectList = builder.subjects;
        this.gradeList = builder.grades;
        this.semesterList = builder.semesters;
        this.subjectIndex = builder.subjectIndex;
        this.gradeIndex = builder.gradeIndex;
        this.semesterIndex = builder.semesterIndex;
        initView();
    }

    private void initView() {
        // Views are inflated and wired only when all three lists were supplied; otherwise the
        // method returns at once, leaving the popup with no content view and the picker fields
        // null.
        if (subjectList == null || gradeList == null || semesterList == null) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_subject_picker, null);
        // 三个按钮
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        moreTagsButton = rootView.findViewById(R.id.more_tags);
        // 三个LoopView
        subjectPicker = rootView.findViewById(R.id.picker_subject);
        gradePicker = rootView.findViewById(R.id.picker_grade);
        semesterPicker = rootView.findViewById(R.id.picker_semester);
        pickerContainer = rootView.findViewById(R.id.container_picker);

        // OnLoopSelectListener监听回调
        subjectPicker.setLoopListener(new OnLoopSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                subjectIndex = index;
            }
        });

        gradePicker.setLoopListener(new OnLoopSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                gradeIndex = index;
            }
        });

        semesterPicker.setLoopListener(new OnLoopSelectListener() {
            @Override
            public void onIndexChanged(int index) {
                semesterIndex = index;
            }
        });

        // 初始化LoopView的数据
        populatePickers();

        // One shared listener serves every button and tells them apart by identity in onClick.
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        moreTagsButton.setOnClickListener(clickListener);
        // 点击空白处也需要setOnClickListener监听，视为取消
        rootView.setOnClickListener(clickListener);

        // The popup takes touches and focus and fills the whole screen, so a tap outside the
        // picker area lands on rootView and is treated as a cancel.
        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Each list is loaded before its start position is set, so the position refers to the loaded
     * items; for example, a subjectIndex of 2 selects the third subject.
     */
    private void populatePickers() {
        // 对每个LoopView设置数据和初始位置
        subjectPicker.setDataList(subjectList);
        subjectPicker.setInitPosition(subjectIndex);

        gradePicker.setDataList(gradeList);
        gradePicker.setInitPosition(gradeIndex);

        semesterPicker.setDataList(semesterList);
        semesterPicker.setInitPosition(semesterIndex);
    }

    /**
     * Reloads the subject list, moves the wheel to the given index and stores it, so the stored
     * index matches the wheel without waiting for a scroll callback.
     */
    public void setSubjectIndex(int subjectIndex) {
        subjectPicker.setDataList(subjectList);
        subjectPicker.setInitPosition(subjectIndex);
        this.subjectIndex = subjectIndex;
    }

    /**
     * Same steps as setSubjectIndex, applied to the grade wheel and gradeIndex.
     */
    public void setGradeIndex(int gradeIndex) {
        gradePicker.setDataList(gradeList);
        gradePicker.setInitPosition(gradeIndex);
        this.gradeIndex = gradeIndex;
    }

    /**
     * Same steps as setSubjectIndex, applied to the semester wheel and semesterIndex.
     */
    public void setSemesterIndex(int semesterIndex) {
        semesterPicker.setDataList(semesterList);
        semesterPicker.setInitPosition(semesterIndex);
        this.semesterIndex = semesterIndex;
    }

    /**
     * Does nothing when the activity is null. The window is first attached at the bottom of the
     * activity's decor view, and then only the picker container is animated. Its Y offset goes
     * from one full height of itself, just below its resting place, to 0 over 400 ms, so it slides
     * up into view.
     */
    public void showWithAnimation(Activity activity) {
        if(activity != null) {
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            anim.setDuration(400);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainer.startAnimation(anim);
        }
    }

    /**
     * This reverses the show animation: the container moves down by one full height with an
     * accelerating curve. dismiss() is called only in onAnimationEnd, so the window stays open
     * until the slide finishes.
     */
    public void hideWithAnimation() {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1);
        anim.setDuration(400);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pickerContainer.startAnimation(anim);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A background tap and the cancel button both notify onCancel and then close the popup
            // with the slide-down.
            if (v == rootView || v == cancelButton) {
                if(listener != null)
                    listener.onCancel();
                hideWithAnimation();
            } else if (v == confirmButton) {
                if (listener != null) {
                    listener.onConfirm(subjectIndex, gradeIndex, semesterIndex);
                }
                hideWithAnimation();
            } else if (v == moreTagsButton) {
                if (listener != null) {
                    listener.onMoreTags(subjectIndex, gradeIndex, semesterIndex);
                }
            }

        }
    };

    // 回调接口
    public interface PickerListener {
        /**
         * onCancel takes no indices; onConfirm and onMoreTags receive the three positions, each an
         * index into the list the builder was given for that picker.
         */
        void onCancel();
        void onConfirm(int subjectIndex, int gradeIndex, int semesterIndex);
        void onMoreTags(int subjectIndex, int gradeIndex, int semesterIndex);
    }

    // Builder类
    public static class SubjectPickerBuilder {
        /**
         * Defaults for texts, colours and sizes; the builder offers setters only for the lists and
         * their indices.
         */
        private String cancelText = "取消";
        private String confirmText = "确认";
        private Context context;
        private PickerListener listener;
        private int cancelColor = Color.parseColor("#141414");
        private int confirmColor = Color.parseColor("#141414");
        private int titleSize = 16;
        private int buttonSize = 14;

        // picker initialization data
        private List<String> subjects;
        private List<String> grades;
        private List<String> semesters;
        /**
         * Each index defaults to 0, the first item, when its setter is not called, but all three
         * lists must be set for the popup to build its views.
         */
        private int subjectIndex;
        private int gradeIndex;
        private int semesterIndex;



        public SubjectPickerBuilder(Context context, PickerListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Each setter returns the builder so calls can be chained before build().
         */
        public SubjectPickerBuilder setSubjects(List<String> subjects, int subjectIndex) {
            this.subjects = subjects;
            this.subjectIndex = subjectIndex;
            return this;
        }

        public SubjectPickerBuilder setGrades(List<String> grades, int gradeIndex){
            this.grades = grades;
            this.gradeIndex = gradeIndex;
            return this;
        }

        public SubjectPickerBuilder setSemesters(List<String> semesters, int semesterIndex) {
            this.semesters = semesters;
            this.semesterIndex = semesterIndex;
            return this;
        }

        /**
         * Each call creates a new popup that inflates its own views from the builder's current
         * values.
         */
        public SubjectPickerPopup build() {
            return new SubjectPickerPopup(this);
        }
    }
}
