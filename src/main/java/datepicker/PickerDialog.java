package datepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;

import app.picker2.PickerConfig;

/**
 * The wheel picker that app.ui.page.TimePickerBuilder builds, as PageBuilder builds DismissAction:
 * a dimmed layer over the activity with the picker's panel at its bottom. The builder inflates
 * config.layoutRes into the panel and wires its views; callers look the wheels up with
 * findViewById once it is shown.
 */
public class PickerDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public PickerConfig config;
    /** The dimmed layer that show() adds to the activity's content view. */
    public ViewGroup rootView;
    /** The panel at the bottom of rootView that the picker's layout is inflated into. */
    public ViewGroup container;

    public PickerDialog(Context context, PickerConfig config) {
        this.context = context;
        this.config = config;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        // A tap on the dimmed part closes the picker; the panel takes its own taps.
        root.setOnClickListener(v -> dismiss());
        rootView = root;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        container = panel;
    }

    public <T extends View> T findViewById(int id) {
        return container.findViewById(id);
    }

    public void show() {
        if (rootView.getParent() == null) {
            ViewGroup decor = config.container != null ? config.container
                    : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
