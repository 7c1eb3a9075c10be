/*
 * Contract for one ad object: load it by id, show it in an activity, then release it with destroy.
 */
package ad.alrato;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface AdController {
    void destroy();

    void loadAd(@NonNull String adId);

    void show(Activity activity);
}
