package app.printer.bleuuid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Inflates a layout with the inflater of the given view's context (the adapters pass the parent
 * they create rows for).
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(View view, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Relative-layout params of the given size, with one parent rule (e.g. ALIGN_PARENT_LEFT). */
    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }
}
