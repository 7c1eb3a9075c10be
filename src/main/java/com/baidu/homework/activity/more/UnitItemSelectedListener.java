/*
 * Reacts to a category being chosen by running three updates on UnitConvertActivity in order.
 * First it loads the category's first two units into the unit labels and clears both value fields.
 * Then it restyles the chosen item and restores the previous one, and finally it places the
 * pointer arrow under the item once. The listener keeps no state of its own and reads and writes
 * the activity's fields directly. Each step is gated by its own Robust patch check on the
 * activity, so a patch can replace one step without affecting the others.
 */
package com.baidu.homework.activity.more;

import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

import java.util.List;

public final class UnitItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UnitConvertActivity activity;

    public UnitItemSelectedListener(UnitConvertActivity unitConvertActivity) {
        this.activity = unitConvertActivity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Object[] objArr = {adapterView, view, new Integer(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = AdapterView.class;
        clsArr[1] = View.class;
        Class cls = Integer.TYPE;
        clsArr[2] = cls;
        clsArr[3] = Long.TYPE;
        // If a patch handles the whole callback, none of the three activity steps below run.
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4252, clsArr, Void.TYPE).isSupported) {
            UnitConvertActivity unitConvertActivity = this.activity;
            // The category is taken from the adapter by position, so the adapter and unitsByCategory must
            // use the same category objects as keys.
            UnitConvertActivity.UnitCategory unitCategory = (UnitConvertActivity.UnitCategory) unitConvertActivity.adapter.getItem(i);
            // Show the first two units of the category and clear both inputs
            if (!PatchProxy.proxy(new Object[]{unitCategory}, unitConvertActivity, UnitConvertActivity.changeQuickRedirect, false, 4242,
                    new Class[]{UnitConvertActivity.UnitCategory.class}, Void.TYPE).isSupported) {
                List<UnitConvertActivity.Unit> list = unitConvertActivity.unitsByCategory.get(unitCategory);
                // A category with fewer than two units leaves both labels and their tags showing
                // the previous category's units, but the value fields below are still cleared.
                if (list != null && list.size() > 1) {
                    UnitConvertActivity.Unit leftUnit = list.get(0);
                    UnitConvertActivity.Unit rightUnit = list.get(1);
                    unitConvertActivity.fromUnitText.setText(StringUtil.nullToEmpty(unitConvertActivity.describeUnit(leftUnit)));
                    unitConvertActivity.toUnitText.setText(StringUtil.nullToEmpty(unitConvertActivity.describeUnit(rightUnit)));
                    // The Unit object itself is stored on each label under one tag key, so the
                    // chosen unit can be read back from the view rather than parsed from its text.
                    unitConvertActivity.fromUnitText.setTag(2131302352, leftUnit);
                    unitConvertActivity.toUnitText.setTag(2131302352, rightUnit);
                }
                // setText fires afterTextChanged on any watcher attached to these fields, passing
                // an empty string.
                unitConvertActivity.leftValueEdit.setText("");
                unitConvertActivity.rightValueEdit.setText("");
            }
            // Highlight the selected category and restore the previously selected one
            if (!PatchProxy.proxy(new Object[]{view, unitCategory}, unitConvertActivity, UnitConvertActivity.changeQuickRedirect, false, 4238,
                    new Class[]{View.class, UnitConvertActivity.UnitCategory.class}, Void.TYPE).isSupported && view != null) {
                // This block is reached only with a non-null item view. The text and icon are
                // found by id, so every item layout must contain both.
                TextView textView = view.findViewById(2131302327);
                ImageView imageView = view.findViewById(2131302325);
                // 16sp for the selected item, 14sp when the previous
                // one is restored.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                textView.setTextColor(unitConvertActivity.getResources().getColor(2131099895));
                imageView.setImageResource(unitCategory.mSelectedRes);
                View previousView = unitConvertActivity.selectedItemView;
                // Restoring needs both the old view and its category, because the unselected icon
                // comes from selectedCategory.mIconRes. On the first selection both are null and
                // this is skipped.
                if (previousView != null && unitConvertActivity.selectedCategory != null) {
                    TextView previousText = previousView.findViewById(2131302327);
                    ImageView previousIcon = unitConvertActivity.selectedItemView.findViewById(2131302325);
                    previousText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    previousText.setTextColor(unitConvertActivity.getResources().getColor(2131099907));
                    previousIcon.setImageResource(unitConvertActivity.selectedCategory.mIconRes);
                }
                // Recording this pair is what lets the next selection restore this item.
                unitConvertActivity.selectedItemView = view;
                unitConvertActivity.selectedCategory = unitCategory;
            }
            // Place the arrow below the selected item if it is not shown yet
            if (!PatchProxy.proxy(new Object[]{view}, unitConvertActivity, UnitConvertActivity.changeQuickRedirect, false, 4239,
                    new Class[]{View.class}, Void.TYPE).isSupported && view != null) {
                View anchorView = view.findViewById(2131302326);
                // The cast requires arrowImage's layout params to be FrameLayout params. Params of
                // any other layout type would throw a ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) unitConvertActivity.arrowImage.getLayoutParams();
                // VISIBLE, so later selections never move the arrow. A zero anchor
                // width means the item is not laid out yet, and the arrow stays hidden.
                if (unitConvertActivity.arrowImage.getVisibility() != View.VISIBLE && anchorView != null && anchorView.getWidth() > 0) {
                    if (layoutParams == null) {
                        // The width and height are replaced just below.
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    }
                    int top = anchorView.getTop();
                    // The top margin is the anchor's top plus 18dp in pixels. For example, an
                    // anchor top of 40px at 2x density gives 40 + 36 = 76px. The arrow also copies
                    // the anchor's width and height.
                    layoutParams.topMargin = DisplayUtils.dpToPx(18.0F) + top;
                    layoutParams.width = anchorView.getWidth();
                    layoutParams.height = anchorView.getHeight();
                    unitConvertActivity.arrowImage.setLayoutParams(layoutParams);
                    unitConvertActivity.arrowImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
