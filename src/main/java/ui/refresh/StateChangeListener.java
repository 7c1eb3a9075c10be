/*
 * Receives a refresh layout's state transition as old and new AnalysisRepository values.
 * RestrictTo limits the method to library, library group and subclass use.
 */
package ui.refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.level.AnalysisRepository;
import app.refresh.RefreshContent;

public interface StateChangeListener {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP,
            RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshContent refreshLayout,
                        @NonNull AnalysisRepository oldState,
                        @NonNull AnalysisRepository newState);

}
