/*
 * Declares a two-button dialog shown from a context. The title, content, button labels and
 * listeners are all optional. An empty instance shows nothing.
 */
package hive.action;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.bridano.core.action.DialogAction.DialogNegativeListener;
import com.syronix.bridano.core.action.DialogAction.DialogPositiveListener;

public interface ShowDialogAction {
    void show(
            @NonNull Context context,
            @Nullable String title,
            @Nullable String content,
            @Nullable String posBtnText,
            @Nullable String negBtnText,
            @Nullable DialogPositiveListener posListener,
            @Nullable DialogNegativeListener negListener
    );

    final static ShowDialogAction empty = new ShowDialogAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Neither listener is ever invoked here, so code that waits for a button press through
        // this instance never continues.
        @Override
        public void show(@androidx.annotation.NonNull Context context, @Nullable String title, @Nullable String content, @Nullable String posBtnText, @Nullable String negBtnText, @Nullable DialogPositiveListener posListener, @Nullable DialogNegativeListener negListener) {
        }
    };

    /**
     * Declares no methods.
     */
    interface ActionCallback {}
}
