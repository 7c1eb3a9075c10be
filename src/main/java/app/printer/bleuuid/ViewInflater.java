package app.printer.bleuuid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
}
