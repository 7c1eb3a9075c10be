/*
 * Holds the settings for a wheel picker: which layout to inflate, which of six fields show,
 * callbacks, container, title and styling such as divider type and cyclic scrolling. Only
 * layoutRes is fixed at construction; every other field is public and mutable with a default.
 */
package app.picker2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.syronix.design.picker.contrarywind.view.WheelView;

import app.callback2.DateChoiceCallback;
import app.callback2.DateSelectCallback;
import app.callback2.RangeCallback;
import app.display2.DisplayUtils;
import com.syronix.knowledge.R;

import java.util.Calendar;

public final class PickerConfig {
    public RangeCallback adapter;
    public Calendar calendar;
    public Context context;
    public DateChoiceCallback dataProvider;
    public String title;
    /**
     * Six flags; the first three default to shown and the last three to hidden.
     */
    public boolean[] visibleFields = new boolean[]{true, true, true, false, false, false};
    public ViewGroup container;
    public final int layoutRes;
    public boolean cyclic = false;
    /**
     * Computed once per instance as screen height minus 48 dp; e.g. 2340 px minus 144 px at
     * density 3 gives 2196 px.
     */
    public final int maxHeight = (DisplayUtils.getScreenMetrics().heightPixels - DisplayUtils.dpToPx(48.0f));
    public View.OnClickListener clickListener;
    public DateSelectCallback itemListener;
    public boolean showDivider = true;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public boolean isLunar = false;

    public PickerConfig(int type) {
        Typeface typeface = Typeface.MONOSPACE;
        // Types 1 and 2 each select their own layout; any other value, including 0, falls back to
        // wheel_picker_view.
        switch (type) {
            case 1:
                this.layoutRes = R.layout.wheel_view2;
                return;
            case 2:
                this.layoutRes = R.layout.layout_float_picker_view;
                return;
            default:
                this.layoutRes = R.layout.wheel_picker_view;
                return;
        }
    }
}
