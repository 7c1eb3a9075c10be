package androidx.appcompat.view.menu;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * Shared helpers: Glide for a view, and the item counted from the end of a list.
 */
public final class GlideListHelper {
    public static RequestManager a(View view) {
        return Glide.with(view);
    }

    /** The item at position size - fromEnd (1 is the last one). */
    public static Object b(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }
}
