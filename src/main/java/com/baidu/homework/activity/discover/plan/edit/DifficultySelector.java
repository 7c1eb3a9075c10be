/*
 * Drives the difficulty section of the plan editor. It binds a title, a one-line summary view and
 * three option views from the host Activity, and holds a type and a value string that callers read
 * back through getType and getValue. setType and setTypeAndValue store state and call refreshView,
 * which hides everything, shows the editable options, or shows only the summary when type equals
 * TYPE_UNSET, TYPE_CUSTOM or TYPE_PRESET. Taps reach onClick, and each one is reported to the
 * PlanEditListener when one was given.
 */
package com.baidu.homework.activity.discover.plan.edit;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class DifficultySelector implements View.OnClickListener {
    /**
     * Each method with a PatchProxy check passes its arguments there first and returns without
     * running its body when the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Group difficultyGroup;
    private TextView titleView;
    private TextView selectedView;
    /**
     * Starts at 0 and is compared with the ObriZoEditActivity constants; a value matching none of
     * them makes refreshView change nothing.
     */
    private int type = 0;
    /**
     * Tag text of the chosen option; starts empty and may become null through setTypeAndValue.
     */
    private String value = "";
    Activity activity;
    private PlanEditListener listener;
    /**
     * This order fixes the order of optionViews, so findOptionByTag returns the earliest view here
     * whose tag matches.
     */
    final int[] optionIds = new int[]{R.id.pp_difficulty_txt1, R.id.pp_difficulty_txt2, R.id.pp_difficulty_txt3};
    private List<TextView> optionViews = new ArrayList<>();

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes only the mode; the stored value is kept and applied again by refreshView.
     */
    public void setType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2323, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        refreshView();
    }

    public void setTypeAndValue(int type, String value) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), value}, this, changeQuickRedirect, false, 2324, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        this.value = value;
        refreshView();
    }

    /**
     * The Activity must already hold every view that initViews looks up, because they are resolved
     * here in the constructor.
     */
    public DifficultySelector(Activity activity, PlanEditListener listener) {
        this.activity = activity;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.difficultyGroup = this.activity.findViewById(R.id.group_difficulty);
        this.titleView = this.activity.findViewById(R.id.pp_difficult_txt);
        this.selectedView = this.activity.findViewById(R.id.pp_difficulty_selected_txt);
        this.selectedView.setOnClickListener(this);
        // Registers this object as the click handler for each option and starts all of them
        // unselected, so none looks chosen until refreshView or a tap marks one.
        int i = 0;
        while (true) {
            int[] iArr = this.optionIds;
            if (i < iArr.length) {
                TextView tv = this.activity.findViewById(iArr[i]);
                tv.setOnClickListener(this);
                tv.setSelected(false);
                this.optionViews.add(tv);
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2326, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Tapping the summary first asks the listener to lock the other sections, then switches to
        // TYPE_CUSTOM so the options can be edited.
        if (id == R.id.pp_difficulty_selected_txt) {
            PlanEditListener planEditListener = this.listener;
            if (planEditListener != null) {
                planEditListener.lockSelectors();
            }
            this.type = ObriZoEditActivity.TYPE_CUSTOM;
            refreshView();
        } else if (id == R.id.pp_difficulty_txt1 || id == R.id.pp_difficulty_txt2 || id == R.id.pp_difficulty_txt3) {
            // An option without a tag changes neither the value nor the highlighting, but the
            // listener below is still told.
            if (v.getTag() != null) {
                this.value = v.getTag().toString();
                // Clearing every option before marking the tapped one leaves only that option
                // highlighted.
                clearOptionSelection();
                v.setSelected(true);
            }
            PlanEditListener planEditListener2 = this.listener;
            if (planEditListener2 != null) {
                planEditListener2.onUserChanged();
            }
        }
    }

    private void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.type == ObriZoEditActivity.TYPE_UNSET) {
            this.difficultyGroup.setVisibility(View.GONE);
            this.titleView.setVisibility(View.GONE);
            this.selectedView.setVisibility(View.GONE);
            this.titleView.setText("你希望攻克的题目难度是哪个呢？");
        } else if (this.type == ObriZoEditActivity.TYPE_CUSTOM) {
            this.titleView.setVisibility(View.VISIBLE);
            this.difficultyGroup.setVisibility(View.VISIBLE);
            this.selectedView.setVisibility(View.GONE);
            // Concatenating with the empty string turns a null value into the text "null", which
            // matches only an option tagged with that text; an empty value finds nothing, so the
            // method returns before setting the title.
            TextView option = findOptionByTag("" + this.value);
            if (option == null) {
                return;
            }
            option.setSelected(true);
            this.titleView.setText("你希望攻克的题目难度是哪个呢？");
        } else if (this.type == ObriZoEditActivity.TYPE_PRESET) {
            this.titleView.setVisibility(View.VISIBLE);
            this.difficultyGroup.setVisibility(View.GONE);
            this.selectedView.setVisibility(View.VISIBLE);
            // The value is passed unchanged here, so null or empty finds no option, and the
            // summary gets a run of spaces and an empty tag while the title keeps its earlier
            // text.
            TextView option2 = findOptionByTag(this.value);
            if (option2 == null) {
                this.selectedView.setText("      ");
                this.selectedView.setTag("");
                return;
            }
            this.selectedView.setText(option2.getText());
            // The summary copies the matched option's label and carries the value as its tag.
            this.selectedView.setTag(this.value);
            this.titleView.setText("你希望攻克的题目难度是：");
        }
    }

    /**
     * Returns null for a null or empty tag; otherwise compares it with each option's tag text and
     * returns the first match, or null when none matches.
     */
    private TextView findOptionByTag(String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 2328, new Class[]{String.class}, TextView.class);
        if (proxyResult.isSupported) {
            return (TextView) proxyResult.result;
        }
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        for (int i = 0; i < this.optionViews.size(); i++) {
            TextView tv = this.optionViews.get(i);
            if (tv.getTag() != null && tag.equals(tv.getTag().toString())) {
                return tv;
            }
        }
        return null;
    }

    /**
     * Resets only the highlighting; the stored value is left as it is.
     */
    private void clearOptionSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < this.optionViews.size(); i++) {
            this.optionViews.get(i).setSelected(false);
        }
    }
}
