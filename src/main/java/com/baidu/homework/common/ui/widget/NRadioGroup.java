/*
 * Gives a radio group's buttons backgrounds by their position once inflation finishes. The first
 * child gets a left-edge selector, the last child gets a right-edge selector and any children
 * between them get a middle selector. A lone child also gets the middle selector. The styling runs
 * only from onFinishInflate, so children added in code afterwards keep whatever background they
 * already had.
 */
package com.baidu.homework.common.ui.widget;

import com.baidu.homework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NRadioGroup extends RadioGroup {
    public NRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NRadioGroup(Context context) {
        super(context);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        changeButtonsBgImages();
    }


    /**
     * Returns early when PatchProxy reports isSupported, as every patched method in these widgets
     * does. Example: with four children, index 0 gets the left drawable, indices 1 and 2 get the
     * middle drawable and index 3 gets the right drawable. With zero children nothing changes.
     */
    private void changeButtonsBgImages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int count = super.getChildCount();

        if (count > 1) {
            super.getChildAt(0).setBackgroundResource(R.drawable.h_common_radiogroup_left_selector_index_one_bg);
            for (int i = 1; i < count - 1; i++) {
                super.getChildAt(i).setBackgroundResource(
                        R.drawable.h_common_radiogroup_middle_selector_index_one_bg);
            }
            super.getChildAt(count - 1).setBackgroundResource(R.drawable.h_common_radiogroup_right_selector_index_one_bg);
        } else if (count == 1) {
            super.getChildAt(0).setBackgroundResource(R.drawable.h_common_radiogroup_middle_selector_index_one_bg);
        }
    }
}
