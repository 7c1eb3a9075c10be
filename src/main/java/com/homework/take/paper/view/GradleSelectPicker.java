/*
 * Shows a wheel picker for choosing a course, a grade and a term, and rebuilds such a selection
 * from saved ids. Grade data is parsed once with Gson from a local JSON asset into a static list
 * that every instance shares. The last entry of that list supplies the course names, and the
 * entries before it supply the grades. showPicker builds and shows a time picker, and shortly
 * afterwards initWheels gives its year, month and day wheels course, grade and term lists and
 * hides the time columns. Wheel listeners track the live positions; confirming copies them into
 * the selected* fields and fills the shared GradleSelInfo passed to the callback, while
 * restoreSelection sets the same fields from saved ids.
 */
package com.homework.take.paper.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.utils.NumberParser;
import com.google.gson.Gson;
import com.homework.take.paper.R;
import com.homework.take.paper.codec.PaperTool;
import com.homework.take.paper.controller.PaperDialog;
import com.homework.take.paper.model.GradleInfo;
import com.homework.take.paper.model.GradleSelInfo;
import com.homework.take.paper.util.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.adapter.ListWheelAdapter;
import com.syronix.design.picker.builder.TimePickerBuilder;
import com.syronix.design.picker.contrarywind.listener.OnItemSelectedListener;
import com.syronix.design.picker.contrarywind.view.WheelView;
import com.syronix.design.picker.listener.OnTimeSelectChangeListener;
import com.syronix.design.picker.listener.OnTimeSelectListener;
import com.syronix.design.picker.util.LocalFileReader;
import com.syronix.design.picker.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GradleSelectPicker {
    /**
     * Each method below first passes its arguments to PatchProxy with this field and its own
     * numeric key; when the returned result is supported, the method returns at once (or returns
     * the proxied value) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one parsed list is shared by every instance until clearCache runs; null means not
     * loaded yet or the last load failed, and both showPicker and restoreSelection try loading
     * again in that case.
     */
    private static ArrayList<GradleInfo> gradeList;
    /**
     * A single object reused for every result: each confirm in showPicker and each successful
     * restoreSelection overwrites its fields and hands out this same instance, so a caller holding
     * an earlier result sees it change.
     */
    private GradleSelInfo selInfo = new GradleSelInfo();
    /**
     * Course entries of the last grade-list element, assigned only in initWheels; the confirm
     * handler indexes it with selectedCourseIndex, so it is null until the wheels have been built.
     */
    private List<GradleInfo.CourseEntity> courses;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView semesterWheel;
    /**
     * The three *WheelIndex fields follow the wheels as the user scrolls and become the selected*
     * values only on confirm, so scrolling and then cancelling keeps the previous selection.
     */
    private int gradeWheelIndex;
    private int courseWheelIndex;
    private int semesterWheelIndex;
    /**
     * The selected* fields are the confirmed positions used as each wheel's starting item;
     * restoreSelection writes them from saved ids, and on a new instance they start at 0.
     */
    private int selectedGradeIndex;
    private int selectedCourseIndex;
    private int selectedSemesterIndex; //0:上学期 1:下学期

    private void initWheels(View container, ArrayList<GradleInfo> grades) {
        if (PatchProxy.proxy(new Object[]{container, grades},
                this,
                changeQuickRedirect, false, 22533,
                new Class[]{View.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list returns before any wheel is touched, so the picker keeps whatever content
        // the builder gave it.
        if (grades == null) return;

        // Year
        GradleInfo last = grades.get(grades.size() - 1);
        // Only the course list of the last element is read, e.g. with four entries, entries 0 to 2
        // fill the grade wheel below and entry 3 fills this course wheel.
        courses = last.getCourse();
        List<String> courseNames = new ArrayList<>();
        for (GradleInfo.CourseEntity ce : courses) {
            courseNames.add(ce.getName());
        }
        yearWheel = container.findViewById(R.id.year);
        yearWheel.setAdapter(new ListWheelAdapter<>(courseNames));
        yearWheel.setLabel("");
        yearWheel.setCurrentItem(selectedCourseIndex);
        // Seeding the live index together with the wheel's starting item means a confirm without
        // touching this wheel still reports the starting course.
        courseWheelIndex = selectedCourseIndex;
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (PatchProxy.proxy(new Object[]{index},
                        this,
                        changeQuickRedirect, false, 22539,
                        new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (PaperTool.debug) Log.d("GradleSel", "i:" + index);
                // The position in courseNames matches the position in courses one to one, so
                // confirm can index courses with it directly.
                courseWheelIndex = index;
            }
        });

        // Month (grade list excluding the last element which contains course names)
        List<String> gradeNames = new ArrayList<>();
        // Stopping at size - 1 leaves out the course-holding last element, so wheel positions
        // equal positions in grades and gradeList.get(gradeWheelIndex) on confirm gets the
        // matching grade.
        for (int i = 0; i < grades.size() - 1; i++) {
            gradeNames.add(grades.get(i).getName());
        }
        monthWheel = container.findViewById(R.id.month);
        monthWheel.setAdapter(new ListWheelAdapter<>(gradeNames));
        monthWheel.setLabel("");
        monthWheel.setCurrentItem(selectedGradeIndex);
        gradeWheelIndex = selectedGradeIndex;
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (PatchProxy.proxy(new Object[]{index},
                        this,
                        changeQuickRedirect, false, 22540,
                        new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (PaperTool.debug) Log.d("GradleSel", "i:" + index);
                gradeWheelIndex = index;
            }
        });

        // Day -> repurposed as semester: 上学期 / 下学期
        List<String> semesters = new ArrayList<>();
        // Wheel position 0 and 1 become semester ids 1 and 2 on confirm.
        semesters.add("上学期");
        semesters.add("下学期");
        semesterWheel = container.findViewById(R.id.day);
        semesterWheel.setAdapter(new ListWheelAdapter<>(semesters));
        semesterWheel.setLabel("");
        semesterWheel.setCurrentItem(selectedSemesterIndex);
        semesterWheelIndex = selectedSemesterIndex;
        semesterWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (PatchProxy.proxy(new Object[]{index},
                        this,
                        changeQuickRedirect, false, 22541,
                        new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (PaperTool.debug) Log.d("GradleSel", "i:" + index);
                semesterWheelIndex = index;
            }
        });

        // Hide hour/min/second columns
        container.findViewById(R.id.hour).setVisibility(View.GONE);
        container.findViewById(R.id.min).setVisibility(View.GONE);
        container.findViewById(R.id.second).setVisibility(View.GONE);
    }

    /**
     * Reads the asset as a string through LocalFileReader and maps it with Gson; any exception,
     * such as a missing file or malformed JSON, is printed and turned into null, which leaves the
     * cache empty so the next caller tries again.
     */
    private static ArrayList<GradleInfo> loadGradeList(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},
                null,
                changeQuickRedirect, true, 22534,
                new Class[]{Context.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<GradleInfo>) result.result;
        }

        try {
            String raw = new LocalFileReader()
                    .readString(context, "GradeAndSubject.json");

            Gson jtm = new Gson();

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // GradleInfo objects instead of generic maps.
            return jtm.fromJson(raw,
                    new com.google.gson.reflect.TypeToken<ArrayList<GradleInfo>>() {
                    }.getType());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The result reaches callback only through the confirm listener; the cancel and change
     * listeners are empty, and a null callback just means nothing is reported.
     */
    public void showPicker(Activity activity, ResultCallback<GradleSelInfo> callback) {

        if (PatchProxy.proxy(new Object[]{activity, callback},
                this,
                changeQuickRedirect, false, 22535,
                new Class[]{Activity.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (gradeList == null) {
                gradeList = loadGradeList(activity);
            }

            // The Date handed to onTimeSelect is ignored; the choice comes from the indices kept
            // by the listeners that initWheels installs.
            TimePickerView timePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    if (PatchProxy.proxy(new Object[]{date, v},
                            this,
                            changeQuickRedirect,
                            false,
                            22542,
                            new Class[]{
                                    Date.class,
                                    View.class
                            },
                            Void.TYPE).isSupported) {
                        return;
                    }

                    try {
                        // Copying the live indices into the selected* fields first makes the next
                        // showPicker open on this choice.
                        selectedGradeIndex = gradeWheelIndex;
                        selectedCourseIndex = courseWheelIndex;
                        selectedSemesterIndex = semesterWheelIndex;
                        int semesterId = selectedSemesterIndex == 0 ? 1 : 2;
                        selInfo.gradeId = gradeList.get(selectedGradeIndex).getId();
                        selInfo.courseId = courses.get(selectedCourseIndex).getId();
                        selInfo.semesterId = semesterId;
                        selInfo.gradeIdName = gradeList.get(selectedGradeIndex).getName();
                        selInfo.courseIdName = courses.get(selectedCourseIndex).getName();
                        selInfo.semesterIdName = selectedSemesterIndex == 0 ? "上学期" : "下学期";
                        // Names are joined course first, e.g. course A, grade B and wheel position
                        // 1 give A/B/下学期.
                        selInfo.idNames = selInfo.courseIdName + "/" + selInfo.gradeIdName + "/" + selInfo.semesterIdName;

                        if (callback != null) callback.callback(selInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {

                }
            }).setItemVisibleCount(3).setWrapMode(WheelView.WheelViewWrapMode.WRAP).setCyclic(true).setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setTitleText("年级选择").setDialog(false).build();

            timePicker.show();

            final TimePickerView fTimePicker = timePicker;
            // initWheels runs 100 ms after show(), on the view's message queue; a confirm before
            // then reads whatever index fields an earlier initWheels run on this instance left.
            fTimePicker.findViewById(R.id.timepicker).postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (PatchProxy.proxy(new Object[]{},
                            this, changeQuickRedirect, false, 22543,
                            new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }

                    View v = fTimePicker.findViewById(R.id.timepicker);
                    initWheels(v, gradeList);
                }
            }, 100);
        } catch (Exception e) {
            // Failures while loading data or building the picker are printed, and nothing is shown
            // or reported.
            e.printStackTrace();
        }
    }

    /**
     * Opens a PaperDialog titled with the TextView's current text, or an empty title when textView
     * is null, and writes the entered result back into that view.
     */
    public void showTextEditDialog(Activity activity, final TextView textView) {

        if (PatchProxy.proxy(new Object[]{activity, textView},
                this,
                changeQuickRedirect, false, 22536,
                new Class[]{Activity.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        String text = (textView != null) ? textView.getText().toString() : "";
        PaperDialog dialog = new PaperDialog(activity);
        dialog.setTitle(text);
        dialog.call(new PaperDialog.InputCallback() {
            @Override
            public void onResult(Object obj) {

                if (PatchProxy.proxy(new Object[]{obj},
                        this,
                        changeQuickRedirect,
                        false,
                        22545,
                        new Class[]{Object.class},
                        Void.TYPE).isSupported) {
                    return;
                }

                applyText((String) obj);
            }

            public void applyText(String name) {

                if (PatchProxy.proxy(new Object[]{name},
                        this,
                        changeQuickRedirect,
                        false,
                        22544,
                        new Class[]{String.class},
                        Void.TYPE).isSupported) {
                    return;
                }

                // With a null textView the entered text is dropped.
                if (textView != null) {
                    textView.setText(name);
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns the shared selInfo filled with ids and names, or null when any argument is empty,
     * the grade id has no match or an exception occurs; it also moves the selected* indices so the
     * next showPicker opens on the restored values.
     */
    public GradleSelInfo restoreSelection(Context context, String saveGradId, String saveSubjId, String saveSemesterId) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, saveGradId, saveSubjId, saveSemesterId},
                this,
                changeQuickRedirect, false, 22537,
                new Class[]{Context.class, String.class, String.class, String.class}, GradleSelInfo.class);
        if (result.isSupported) {
            return (GradleSelInfo) result.result;
        }
        GradleSelInfo selectInfo;
        try {
            // An empty argument returns null before selInfo is touched.
            if (TextUtils.isEmpty(saveGradId) || TextUtils.isEmpty(saveSubjId) || TextUtils.isEmpty(saveSemesterId))
                return null;

            // The parsed ids are written before the grade lookup, so a later null return still
            // leaves these three fields changed.
            selInfo.gradeId = NumberParser.parseInt(saveGradId);
            selInfo.courseId = NumberParser.parseInt(saveSubjId);
            selInfo.semesterId = NumberParser.parseInt(saveSemesterId);

            String gName = "";
            String cName = "";
            String sName = "";
            if (gradeList == null) {
                gradeList = loadGradeList(context);
            }

            if (PaperTool.debug) {
                Log.d("GradleSel", "gradeId " + saveGradId);
                Log.d("GradleSel", "courseId " + saveSubjId);
                Log.d("GradleSel", "semesterId " + saveSemesterId);
            }

            // Grades are matched by comparing the saved string with String.valueOf of each id; if
            // the list is still null after loading, the loop throws and the catch below returns
            // null.
            GradleInfo gradeInfo = null;
            int gradeIndex = 0;
            for (GradleInfo g : gradeList) {
                if (PaperTool.debug)
                    Log.d("GradleSel", "gradleInfo.getId():" + g.getId());
                if (saveGradId.equals(String.valueOf(g.getId()))) {
                    gradeInfo = g;
                    selectedGradeIndex = gradeIndex;
                    break;
                }
                // Counts the entries ahead of the match, and on a match
                // gives the wheel position for the next showPicker.
                gradeIndex++;
            }
            // An unknown grade id returns null and leaves selectedGradeIndex as it was.
            if (gradeInfo == null) {
                return null;
            }
            gName = gradeInfo.getName();
            int courseIndex = 0;
            // Resetting to 0 first means an unknown course id falls back to the first wheel
            // position with an empty name, e.g. idNames becomes /B/上学期 for grade B and id "1".
            selectedCourseIndex = 0;
            // Courses come from the last list element, the same source initWheels uses, so
            // courseIndex is a valid position on the course wheel.
            for (GradleInfo.CourseEntity c : gradeList.get(gradeList.size() - 1).getCourse()) {
                if (saveSubjId.equals(String.valueOf(c.getId()))) {
                    cName = c.getName();
                    selectedCourseIndex = courseIndex;
                    break;
                }
                courseIndex++;
            }
            // Only the text "1" selects position 0; any other value, such as "2" or "3", selects
            // position 1 and the name 下学期.
            selectedSemesterIndex = (!"1".equals(saveSemesterId)) ? 1 : 0;
            sName = ("1".equals(saveSemesterId)) ? "上学期" : "下学期";

            selInfo.gradeIdName = gName;
            selInfo.courseIdName = cName;
            selInfo.semesterIdName = sName;
            selInfo.idNames = cName + "/" + gName + "/" + sName;
            selectInfo = selInfo;
            return selectInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Drops the shared list so the next showPicker or restoreSelection reads and parses the asset
     * again; each instance's courses and indices stay as they are.
     */
    public static void clearCache() {
        gradeList = null;
    }
}
