/*
 * Lets the user pick practice days from seven day views and, depending on the panel type, a
 * practice time, and encodes the result as a string such as "0,2|19:00". The selection lives in
 * two forms: one boolean per day index, and a list of index strings. initWithValue or initType
 * turn the strings into booleans and then repaint the views. Clicks toggle the booleans, and
 * getSelectedTags and getPlanValue rebuild the strings from them. Tapping the time text opens a
 * wheel picker seeded from the stored "HH:mm" value, and confirming it writes a new value back. A
 * listener hears about day and time edits.
 */
package com.baidu.homework.activity.discover.plan.edit;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.baidu.homework.common.utils.NumberParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.builder.TimePickerBuilder;
import com.syronix.design.picker.contrarywind.view.WheelView;
import com.syronix.design.picker.listener.OnTimeSelectChangeListener;
import com.syronix.design.picker.listener.OnTimeSelectListener;
import com.syronix.design.picker.view.TimePickerView;
import com.syronix.knowledge.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 练习计划编辑面板：选择日期和练习时间
 */

public class PlanEditPanel implements View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy call below. When the returned result reports isSupported,
     * the method returns at once, with that result where it has a return type, and the body after
     * it does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Seven day view ids, and plan_edit_7 comes first. Position i in this array is the view
     * updateItemViews paints from selectionStates[i]. toggleItem takes its index from the clicked
     * view's tag, not from this order.
     */
    private static final int[] editItemIds = {R.id.plan_edit_7
            , R.id.plan_edit_1, R.id.plan_edit_2, R.id.plan_edit_3, R.id.plan_edit_4
            , R.id.plan_edit_5, R.id.plan_edit_6};
    /**
     * Shown or hidden by updateTimeVisibility according to type.
     */
    private Group timeGroup;
    private Activity activity;
    private PlanEditListener listener;
    private TextView timeText;
    /**
     * 每个日期项的选中状态
     */
    private List<Boolean> selectionStates = new ArrayList<>();

    /**
     * 当前选择 标签
     */
    private List<String> selectedTags = new ArrayList<>();

    /**
     * 分钟的数组
     */
    List<Integer> minuteOptions = new ArrayList<>();

    /**
     * 选择的时间
     */
    private String timeValue = "19:00";

    /**
     * Kept in a field so the cancel listener can dismiss it. A new picker is built on every
     * showTimePicker call.
     */
    private TimePickerView timePicker;

    /**
     * 面板类型，决定是否显示时间
     **/
    private int type = 0;

    /**
     * Views are looked up at once, so the activity's layout must already be set. A missing id
     * makes findViewById return null, and the setOnClickListener call then throws.
     */
    public PlanEditPanel(Activity activity, PlanEditListener listener) {
        this.activity = activity;
        this.listener = listener;
        timeText = activity.findViewById(R.id.plan_select_time_txt);
        timeText.setOnClickListener(this);
        timeGroup = activity.findViewById(R.id.group_time);
        // Adds one false per day id, giving seven entries. Later code only calls set, so this size
        // never changes.
        for (int i = 0; i < editItemIds.length; i++) {
            selectionStates.add(false);
        }

        for (int i = 0; i < editItemIds.length; i++) {
            activity.findViewById(editItemIds[i]).setOnClickListener(this);
        }
        minuteOptions.add(0);
        minuteOptions.add(15);
        minuteOptions.add(30);
        minuteOptions.add(45);
    }

    /**
     * 设置 时间文字
     */
    public void setTimeText(String timeValue) {
        if (PatchProxy.proxy(new Object[]{timeValue}, this, changeQuickRedirect, false, 2387, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The value is stored and shown without any format check. A string that is not "HH:mm"
        // makes parseTime fall back to the current time when the picker opens.
        this.timeValue = timeValue;
        timeText.setText(timeValue);
    }

    /**
     * 拼接选中的日期和时间，格式为 "日期,日期|时间"
     */
    public String getPlanValue() {
        // The tags come from getSelectedTags, so they always reflect the current day states. The
        // stored tag list is rebuilt as a side effect.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2388, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        List<String> values = getSelectedTags();
        // With no day selected or no time, the result is "" rather than a partial string.
        if (values == null || values.size() == 0) {
            return "";
        }
        if (TextUtils.isEmpty(timeValue)) {
            return "";
        }

        StringBuilder builder = new StringBuilder("");
        // Every tag except the last gets a trailing comma. For example, states true at 0 and 2
        // with time "19:00" give tags "0" and "2" and the result "0,2|19:00".
        for (int i = 0; i < values.size(); i++) {
            if (i == values.size() - 1) {
                String splitString = "";
                builder.append(splitString + values.get(i));
            } else {
                builder.append(values.get(i) + ",");
            }
        }

        builder.append("|" + timeValue);
        return builder.toString();
    }


    /**
     * The states are rebuilt from selectedTags as they were last filled, either by getSelectedTags
     * or by initWithValue, and then painted onto the views.
     */
    public void initType(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 2389, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        updateTimeVisibility();
        updateSelectionStates();
        updateItemViews();
    }

    /**
     * value must not be null. Only a value with exactly one "|" is applied. Otherwise the tags and
     * time stay as they were, and the views are still refreshed. Parsed tags replace the tags held
     * before.
     */
    public void initWithValue(int type, String value) {
        if (PatchProxy.proxy(new Object[]{type, value}, this, changeQuickRedirect, false, 2390, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        // For example, "1,3|08:30" splits into "1,3" and "08:30", giving tags "1" and "3" and the
        // time "08:30".
        String[] result = value.split("\\|");//分隔日期和时间
        if (result.length == 2) {
            selectedTags.clear();
            String[] day = result[0].split(",");
            if (day.length > 0) {
                List<String> arrays = Arrays.asList(day);
                if ((arrays != null)) {
                    selectedTags.addAll(arrays);
                }
            }
            setTimeText(result[1]);
            timeValue = result[1];
        }

        updateTimeVisibility();
        updateSelectionStates();
        updateItemViews();
    }

    public int getType() {
        return type;
    }

    /**
     * Clears the stored tags and refills them with the index of each true state, in ascending
     * order. The returned list is that same field, so a later call changes what an earlier caller
     * holds.
     */
    public List<String> getSelectedTags() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2391, new Class[0], List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        selectedTags.clear();
        for (int i = 0; i < selectionStates.size(); i++) {
            if (selectionStates.get(i)) {
                selectedTags.add(i + "");
            }
        }
        return selectedTags;
    }

    /**
     * 更新 编辑面板的显示
     */
    private void updateTimeVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any type other than these three constants leaves the group's visibility as it was.
        if (type == ObriZoEditActivity.TYPE_WITHOUT_TIME) {
            timeGroup.setVisibility(View.GONE);
        } else if (type == ObriZoEditActivity.TYPE_WITH_TIME) {
            timeGroup.setVisibility(View.VISIBLE);
        } else if (type == ObriZoEditActivity.TYPE_WITH_TIME_EXTRA) {
            timeGroup.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置当前日期的选择情况
     */
    public void updateSelectionStates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The catch sits outside the loop. If a tag fails to parse, the states are already
        // cleared, tags before it stay applied, and the tags after it are skipped.
        try {
            if (selectedTags != null) {
                clearSelectionStates();
                for (int i = 0; i < selectedTags.size(); i++) {
                    int tagId = NumberParser.parseInt(selectedTags.get(i));
                    boolean selected = true;
                    // A tag of 7 or above is ignored, because there is no day state for it.
                    if (tagId < selectionStates.size()) {
                        selectionStates.set(tagId, selected);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    private void updateItemViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (selectionStates == null) {
            return;
        }

        // The sizes always match here, since both are seven. Only after this check does the loop
        // paint the selected flag of each day view.
        if (editItemIds.length != selectionStates.size()) {
            return;
        }
        for (int i = 0; i < selectionStates.size(); i++) {
            boolean selected = selectionStates.get(i);
            TextView txt = activity.findViewById(editItemIds[i]);
            txt.setSelected(selected);
        }
    }

    private void clearSelectionStates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (selectionStates != null) {
            for (int i = 0; i < selectionStates.size(); i++) {
                selectionStates.set(i, false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2396, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The day cases do not depend on position in editItemIds. Each clicked day view is handled
        // alike through its tag.
        switch (view.getId()) {
            case R.id.plan_edit_1:
            case R.id.plan_edit_2:
            case R.id.plan_edit_3:
            case R.id.plan_edit_4:
            case R.id.plan_edit_5:
            case R.id.plan_edit_6:
            case R.id.plan_edit_7: {
                toggleItem(view);
                // Both callbacks fire even when toggleItem changed nothing, for example when the
                // view has no tag or the last selected day was refused.
                if (listener != null) {
                    listener.onDaySelected();
                    listener.onEditChanged();
                }
                break;
            }

            // onEditChanged fires as soon as the picker opens, before the user confirms any time.
            case R.id.plan_select_time_txt:
                onTimeClick();
                if (listener != null) {
                    listener.onEditChanged();
                }
                break;
        }
    }

    private void toggleItem(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2397, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only views with a tag hold an index, so views without one are ignored.
        if (view.getTag() == null) {
            return;
        }
        try {
            if (view.isSelected()) {
                // Deselecting is refused while exactly one day is selected, so at least one day
                // stays chosen.
                if (isOnlyOneSelected()) {
                    return;
                }
                view.setSelected(false);
                if (view.getTag() != null) {
                    int index = NumberParser.parseInt(view.getTag().toString());
                    // At 7 or above, the view's selected flag still flips but no state records it.
                    if (index < editItemIds.length) {
                        selectionStates.set(index, false);
                    }
                }
            } else {
                view.setSelected(true);
                if (view.getTag() != null) {
                    int index = NumberParser.parseInt(view.getTag().toString());
                    if (index < editItemIds.length) {
                        selectionStates.set(index, true);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 检查一下标签的选择数目，最少得有一个
     */
    private boolean isOnlyOneSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2398, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int selectedCount = 0;
        for (int i = 0; i < selectionStates.size(); i++) {
            if (selectionStates.get(i)) {
                selectedCount++;
            }
        }
        // Counts over all states, so it returns false both for zero and for two or more selected
        // days.
        if (selectedCount == 1) {
            return true;
        }
        return false;
    }


    private void onTimeClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTimePicker();
    }

    private void showTimePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Calendar now = Calendar.getInstance();
        // For example, a timeValue of "08:30" opens the picker at today's date, 08:30.
        Calendar nowTime = parseTime(timeValue);
        timePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 2404, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The confirmed date is reduced to "HH:mm" and written straight to the field and
                // text. This path does not call the listener.
                String time = formatTime(date.getTime());
                timeValue = time;
                timeText.setText(timeValue);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setMode(2).setWrapMode(WheelView.WheelViewWrapMode.WRAP).setCyclic(true)
                .setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2403, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Cancel only closes the picker, and timeValue keeps its old value.
                        timePicker.dismiss();
                    }
                }).setTitleText("修改练习时间").setDate(nowTime).build();
        timePicker.show();
    }

    /**
     * Parses "HH:mm" and copies the hour and minute onto today's date. Seconds and milliseconds
     * stay those of the current moment.
     */
    public static Calendar parseTime(String timeStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timeStr}, null, changeQuickRedirect, true, 2401, new Class[]{String.class}, Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        SimpleDateFormat formatDate = new SimpleDateFormat("HH:mm");
        Calendar timePick = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        // On a ParseException, such as for "" or "7pm", or on any other Throwable, the method
        // returns the current date and time unchanged instead of throwing.
        try {
            try {
                timePick.setTime(formatDate.parse(timeStr));
                currentTime.set(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH), timePick.get(Calendar.HOUR_OF_DAY), timePick.get(Calendar.MINUTE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return currentTime;
    }

    /**
     * Formats epoch milliseconds as a 24-hour "HH:mm" string in the default time zone. For
     * example, 7:05 in the evening local time gives "19:05".
     */
    public static String formatTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 2402, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(new Date(time));
    }
}
