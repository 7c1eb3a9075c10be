/*
 * Handles the practice-mode section of the plan editor, using the same mechanism as the difficulty
 * section but different view ids. Three option views and a summary view are resolved from the
 * Activity and share one click handler. The type chooses, through refreshView, whether the section
 * is hidden, shows editable options, or shows a read-only summary. The value holds the tag text of
 * the option last chosen. Every user action is forwarded to the PlanEditListener if one is
 * present.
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

public class ModelSelector implements View.OnClickListener {
    /**
     * Methods that run a PatchProxy check return at once, before their own logic, when that
     * check's result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Group modelGroup;
    private TextView titleView;
    private TextView selectedView;
    /**
     * Initially 0; refreshView acts only when this equals one of the three ObriZoEditActivity type
     * constants.
     */
    private int type = 0;
    /**
     * Initially empty; setTypeAndValue may store null here.
     */
    private String value = "";
    Activity activity;
    private PlanEditListener listener;
    /**
     * optionViews follows this order, so when tags repeat, the first id listed wins the lookup.
     */
    final int[] optionIds = new int[]{R.id.pp_model_txt1, R.id.pp_model_txt2, R.id.pp_model_txt3};
    private List<TextView> optionViews = new ArrayList<>();

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Leaves the value alone and applies it again through refreshView.
     */
    public void setType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2330, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        refreshView();
    }

    /**
     * The value is stored without checks, and refreshView then decides which option or summary
     * text it selects.
     */
    public void setTypeAndValue(int type, String value) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), value}, this, changeQuickRedirect, false, 2331, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        this.value = value;
        refreshView();
    }

    public ModelSelector(Activity activity, PlanEditListener listener) {
        this.activity = activity;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.modelGroup = this.activity.findViewById(R.id.group_model);
        this.titleView = this.activity.findViewById(R.id.pp_model_txt);
        this.selectedView = this.activity.findViewById(R.id.pp_model_selected_txt);
        this.selectedView.setOnClickListener(this);
        // Each option gets this object as its click handler and starts deselected, and is appended
        // to optionViews in optionIds order.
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
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2333, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // The summary tap notifies lockSelectors before the type changes, so the listener
        // still sees the old type during that call.
        if (id == R.id.pp_model_selected_txt) {
            PlanEditListener planEditListener = this.listener;
            if (planEditListener != null) {
                planEditListener.lockSelectors();
            }
            this.type = ObriZoEditActivity.TYPE_CUSTOM;
            refreshView();
        } else if (id == R.id.pp_model_txt1 || id == R.id.pp_model_txt2 || id == R.id.pp_model_txt3) {
            // Untagged options keep the previous value, yet onUserChanged still fires.
            if (v.getTag() != null) {
                this.value = v.getTag().toString();
                // Deselecting every option first means only the tapped one stays highlighted.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.type == ObriZoEditActivity.TYPE_UNSET) {
            this.modelGroup.setVisibility(View.GONE);
            this.titleView.setVisibility(View.GONE);
            this.selectedView.setVisibility(View.GONE);
            this.titleView.setText("你喜欢的练习模式是哪个呢？");
        } else if (this.type == ObriZoEditActivity.TYPE_CUSTOM) {
            this.titleView.setVisibility(View.VISIBLE);
            this.modelGroup.setVisibility(View.VISIBLE);
            this.selectedView.setVisibility(View.GONE);
            // Prefixing with "" turns a null value into "null", so a null value matches only an
            // option tagged "null"; with no match the method returns before setting the title.
            TextView option = findOptionByTag("" + this.value);
            if (option == null) {
                return;
            }
            option.setSelected(true);
            this.titleView.setText("你喜欢的练习模式是哪个呢？");
        } else if (this.type == ObriZoEditActivity.TYPE_PRESET) {
            this.titleView.setVisibility(View.VISIBLE);
            this.modelGroup.setVisibility(View.GONE);
            this.selectedView.setVisibility(View.VISIBLE);
            // Passed as stored, so a null or empty value gives no match and the placeholder branch
            // below runs.
            TextView option2 = findOptionByTag(this.value);
            if (option2 == null) {
                // With no matching option the summary shows blank spaces and an empty tag, and the
                // title is not updated.
                this.selectedView.setText("      ");
                this.selectedView.setTag("");
                return;
            }
            this.selectedView.setText(option2.getText());
            // Tagging the summary with the value keeps its tag equal to the chosen option's tag.
            this.selectedView.setTag(this.value);
            this.titleView.setText("你喜欢的练习模式是：");
        }
    }

    /**
     * A null or empty tag gives null at once; otherwise the option tags are compared as strings in
     * list order.
     */
    private TextView findOptionByTag(String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 2335, new Class[]{String.class}, TextView.class);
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
     * Only the highlight is reset; the value field keeps its content.
     */
    private void clearOptionSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < this.optionViews.size(); i++) {
            this.optionViews.get(i).setSelected(false);
        }
    }
}
