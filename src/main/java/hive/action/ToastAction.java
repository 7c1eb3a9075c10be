/*
 * Declares showing a short text message from a context with a light flag, and an empty instance
 * that shows nothing.
 */
package hive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

public interface ToastAction {
    void show(@NonNull Context context, @NonNull String text, boolean light);

    final static ToastAction empty = new ToastAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void show(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String text, boolean light) {

        }
    };
}
