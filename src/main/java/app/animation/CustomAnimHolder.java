/*
 * Holder contract: exposes a view and runs its own show or hide animation.
 */
package app.animation;

import android.view.View;

public interface CustomAnimHolder {
    View getView();

    void doCustomAnim(boolean hide);
}
