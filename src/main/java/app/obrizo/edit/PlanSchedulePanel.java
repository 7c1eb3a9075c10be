/*
 * Drives the practice-day and practice-time part of the plan editor. Day state lives in three
 * forms that must agree: selectedDayTags holds decimal indices as strings, selectedDays holds
 * boolean flags, and the day TextViews carry the selected state. restoreSelectedDays turns tags
 * into flags, applySelectedState pushes flags to views, and collectSelectedDays turns flags back
 * into tags. A click on a day toggles both its view and its flag, while a click on the time text
 * opens a picker seeded from timeText, and the picker's selection listener writes the new time
 * back.
 */
package app.obrizo.edit;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.baidu.homework.activity.discover.plan.edit.ObriZoEditActivity;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.builder.TimePickerBuilder;
import com.syronix.design.picker.contrarywind.view.WheelView;
import com.syronix.design.picker.view.TimePickerView;
import com.syronix.knowledge.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 计划编辑页中练习日期与练习时间面板的交互逻辑。
 */
public final class PlanSchedulePanel implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps flag index to view id: index 0 drives plan_edit_7 and indices 1 to 6 drive plan_edit_1
     * to plan_edit_6, so reordering this array changes which view each stored index lights up.
     */
    public static final int[] dayIds = new int[]{
            R.id.plan_edit_7,
            R.id.plan_edit_1,
            R.id.plan_edit_2,
            R.id.plan_edit_3,
            R.id.plan_edit_4,
            R.id.plan_edit_5,
            R.id.plan_edit_6
    };

    public ObriZoEditActivity activity;
    public Group dayGroup;
    public ArrayList dayViews;
    public TextView timeView;
    /**
     * Time of day as "HH:mm"; it seeds the picker when the picker opens and is overwritten by
     * TimeSelectListener after a selection.
     */
    public String timeText;
    /**
     * Receives change notifications from day and time clicks; it is a separate field from
     * activity, which is used for view lookups and as the picker's context.
     */
    public ObriZoEditActivity editActivity;
    public ArrayList<Boolean> selectedDays;
    public ArrayList<String> selectedDayTags;
    /**
     * 0 hides the day group, 1 and 2 show it; any other value leaves the group's visibility as it
     * was.
     */
    public int visibilityType;
    /**
     * Assigned only when the time picker is built; PlanEditPickerListener dismisses this instance
     * on cancel.
     */
    public TimePickerView pickerDialog;

    public final void setVisibilityType(int type) {
        // When a Robust patch is installed for this method, PatchProxy runs it and reports
        // isSupported, and the original body is skipped; every guard in this class works the same
        // way.
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 2196, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.visibilityType = type;
        // Order matters: the flags are rebuilt from the tags before applySelectedState copies them
        // onto the views, so the views reflect the current tags.
        updateGroupVisibility();
        restoreSelectedDays();
        applySelectedState();
    }

    public final void updateGroupVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.visibilityType == 0) {
            this.dayGroup.setVisibility(View.GONE);
        } else if (this.visibilityType == 1) {
            this.dayGroup.setVisibility(View.VISIBLE);
        } else if (this.visibilityType == 2) {
            this.dayGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds selectedDays from selectedDayTags: every flag is cleared, then each tag is parsed
     * to an index and that flag is set. With seven flags and tags "0" and "3", entries 0 and 3
     * become true and the rest false; a tag "9" is ignored because 9 is not below the list size.
     */
    public final void restoreSelectedDays() {
        ArrayList<String> tags = this.selectedDayTags;
        ArrayList<Boolean> selections = this.selectedDays;
        // With no tag list there is nothing to restore, so the existing flags are left as they are
        // rather than cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2200, new Class[0], Void.TYPE).isSupported || tags == null) {
            return;
        }
        try {
            // The clearing step has its own patch guard, so a patch can replace just the reset
            // while the parsing loop still runs.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2202, new Class[0], Void.TYPE).isSupported && selections != null) {
                for (int j = 0; j < selections.size(); j++) {
                    selections.set(j, false);
                }
            }
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                int value = NumberParseUtils.parseInt(tag);
                if (value < selections.size()) {
                    selections.set(value, true);
                }
            }
        } catch (NumberFormatException e) {
            // Reached when parsing throws; tags after the failing one are not applied, while flags
            // already set stay set.
            e.printStackTrace();
        }
    }

    /**
     * Copies each flag onto its day view through dayIds; it does nothing unless there are exactly
     * seven flags, matching the seven entries of dayIds.
     */
    public final void applySelectedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<Boolean> selections = this.selectedDays;
        if (selections == null || 7 != selections.size()) {
            return;
        }
        for (int i = 0; i < selections.size(); i++) {
            boolean isSelected = selections.get(i);
            // Views are looked up through activity, not editActivity, so activity must be set
            // before this runs.
            TextView dayView = this.activity.findViewById(dayIds[i]);
            dayView.setSelected(isSelected);
        }
    }

    /**
     * Rewrites selectedDayTags from the flags and returns that same list, not a copy, so later
     * edits by the caller change the panel's tags. Flags [false, true, false, false, true, false,
     * false] give ["1", "4"], the form that restoreSelectedDays reads back.
     */
    public final List<String> collectSelectedDays() {
        ArrayList<Boolean> selections = this.selectedDays;
        ArrayList<String> tags = this.selectedDayTags;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2198, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        tags.clear();
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i)) {
                tags.add("" + i);
            }
        }
        return tags;
    }

    public int getType() {
        return this.visibilityType;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<Boolean> selections = this.selectedDays;
        ObriZoEditActivity editActivity = this.editActivity;
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2203, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // All seven day ids fall through to one shared handler and the time text opens the picker;
        // any other id does nothing.
        switch (v.getId()) {
            case R.id.plan_edit_1:
            case R.id.plan_edit_2:
            case R.id.plan_edit_3:
            case R.id.plan_edit_4:
            case R.id.plan_edit_5:
            case R.id.plan_edit_6:
            case R.id.plan_edit_7:
                // A day view without a tag is not toggled, yet the notification calls after this
                // block still run.
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2204, new Class[]{View.class}, Void.TYPE).isSupported && v.getTag() != null) {
                    try {
                        if (v.isSelected()) {
                            // 仅剩一天被选中时不允许取消
                            boolean isLastSelected;
                            // The number of true flags decides the case: with flags true at 2 and
                            // 5 the count is 2, so the tapped day is cleared; with only 5 true the
                            // count is 1, and the tap is ignored.
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2205, new Class[0], Boolean.TYPE);
                            if (proxy.isSupported) {
                                isLastSelected = (boolean) proxy.result;
                            } else {
                                int selectedCount = 0;
                                for (int i = 0; i < selections.size(); i++) {
                                    if (selections.get(i)) {
                                        selectedCount += 1;
                                    }
                                }
                                isLastSelected = (selectedCount == 1) ? true : false;
                            }
                            if (!isLastSelected) {
                                // The view is deselected first and its flag follows; the index
                                // comes from the view's tag, not from its position in dayIds.
                                v.setSelected(false);
                                if (v.getTag() != null) {
                                    int index = NumberParseUtils.parseInt(v.getTag().toString());
                                    // Only indices below 7 reach the flag list, which holds the
                                    // seven day entries.
                                    if (index < 7) {
                                        selections.set(index, false);
                                    }
                                }
                            }
                        } else {
                            v.setSelected(true);
                            if (v.getTag() != null) {
                                int index = NumberParseUtils.parseInt(v.getTag().toString());
                                if (index < 7) {
                                    selections.set(index, true);
                                }
                            }
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Whenever editActivity is set, both calls run after every day click, including an
                // ignored tap on the last selected day.
                if (editActivity != null) {
                    editActivity.onUserChanged();
                    editActivity.lockSelectors();
                    break;
                }
                break;
            case R.id.plan_select_time_txt: {
                // Two nested patch guards wrap the picker setup; if either is handled by a patch,
                // no picker opens, but lockSelectors below still runs.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2206, new Class[0], Void.TYPE).isSupported && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2207, new Class[0], Void.TYPE).isSupported) {
                    Calendar calendar = Calendar.getInstance();
                    String timeText = this.timeText;
                    // The parsing step can be patched on its own as a static helper, and its
                    // result then replaces the parsed calendar.
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{timeText}, null, changeQuickRedirect, true, 2208, new Class[]{String.class}, Calendar.class);
                    Calendar nowCal;
                    if (proxy.isSupported) {
                        nowCal = (Calendar) proxy.result;
                    } else {
                        // 将 "HH:mm" 中的时分合并到当天日期上
                        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
                        Calendar timeCal = Calendar.getInstance();
                        nowCal = Calendar.getInstance();
                        try {
                            timeCal.setTime(dateFormat.parse(timeText));
                            nowCal.set(
                                    nowCal.get(Calendar.YEAR),
                                    nowCal.get(Calendar.MONTH),
                                    nowCal.get(Calendar.DAY_OF_MONTH),
                                    timeCal.get(Calendar.HOUR_OF_DAY),
                                    timeCal.get(Calendar.MINUTE));
                        } catch (ParseException e) {
                            // A malformed timeText only logs the trace; nowCal keeps the current
                            // time, so the picker opens at now.
                            e.printStackTrace();
                        } catch (Throwable e) {
                            // 其他异常忽略，沿用当前时间
                        }
                    }
                    calendar = nowCal;

                    // activity supplies the picker's context; TimeSelectListener receives the
                    // confirmed date and writes it back to this panel.
                    TimePickerBuilder builder = new TimePickerBuilder(activity, new TimeSelectListener(this));
                    NoOpDateListener callback = new NoOpDateListener();
                    builder.setTimeSelectChangeListener(callback);
                    builder.setMode(2);
                    WheelView.DividerType dividerType = WheelView.DividerType.WRAP;
                    builder.setDividerType(dividerType);
                    // The cancel listener closes pickerDialog, which is assigned from build() just
                    // below, before the dialog is shown, so it is set before any cancel click.
                    builder.setCancelClickListener(new PlanEditPickerListener(this));
                    String string = "修改练习时间";
                    builder.setTitleText(string);
                    // The picker starts at the parsed time, or at the current time if parsing
                    // failed.
                    builder.setDate(calendar);
                    this.pickerDialog = builder.build();
                    this.pickerDialog.show();
                }
            }

            // Still in the time-text case: editActivity's selectors are locked whether or not a
            // picker was opened.
            if (editActivity == null) {
                return;
            }
            editActivity.lockSelectors();
            return;
        }
    }
}
