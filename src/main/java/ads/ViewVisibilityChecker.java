/*
 * Decides whether a given view counts as visible.
 */
package ads;

import android.view.View;

public interface ViewVisibilityChecker {
    boolean isVisible(View view);
}
