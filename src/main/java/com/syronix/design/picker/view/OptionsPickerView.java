package com.syronix.design.picker.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.picker.adapter.ListWheelAdapter;
import com.syronix.design.picker.builder.OptionsPickerBuilder;
import com.syronix.design.picker.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import popup.item.TreeItem;

/**
 * An options picker over a tree of items: the first wheel shows the top items; with linkage the
 * second shows the children of the first wheel's item and the third the children of the second's
 * (each starts over at its first item when the wheel above moves). Without linkage only the
 * first wheel is shown.
 */
public class OptionsPickerView extends BasePickerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OptionsPickerBuilder builder;
    private final WheelView[] wheels;
    private final List<List<? extends TreeItem>> levels = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.titleText, builder.outSideCancelable, builder.cancelListener);
        this.builder = builder;
        wheels = new WheelView[builder.linkage ? 3 : 1];
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i] = addWheel();
            wheels[i].setOnItemSelectedListener(index -> fillFrom(level + 1));
            levels.add(Collections.<TreeItem>emptyList());
        }
    }

    public void setPicker(List<? extends TreeItem> items) {
        levels.set(0, items == null ? Collections.<TreeItem>emptyList() : items);
        fillFrom(0);
    }

    /** Refills the wheels from the given level down, each at its first item. */
    private void fillFrom(int level) {
        for (int i = level; i < wheels.length; i++) {
            if (i > 0) {
                List<? extends TreeItem> above = levels.get(i - 1);
                int index = wheels[i - 1].getCurrentItem();
                List<? extends TreeItem> children = index < above.size() ? above.get(index).getIItemData() : null;
                levels.set(i, children == null ? Collections.<TreeItem>emptyList() : children);
            }
            List<String> texts = new ArrayList<>();
            for (TreeItem item : levels.get(i)) {
                texts.add(item.getItemText());
            }
            wheels[i].setAdapter(new ListWheelAdapter<>(texts));
            wheels[i].setCurrentItem(0);
        }
    }

    @Override
    protected void onSubmit(View submitView) {
        if (builder.optionsSelectListener != null) {
            builder.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    wheels.length > 1 ? wheels[1].getCurrentItem() : 0,
                    wheels.length > 2 ? wheels[2].getCurrentItem() : 0, submitView);
        }
    }
}
