/*
 * Forwards a language string, unchanged, to a platform track-change event builder.
 */
package app.camera.input;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageHelper {
    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
