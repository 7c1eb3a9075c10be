/*
 * Declares navigation to a URL from a given context with an extra from string, and provides an
 * empty instance whose navigate does nothing.
 */
package hive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

public interface NavigateAction {
    void navigate(@NonNull Context context, @NonNull String url, String from);

    final static NavigateAction empty = new NavigateAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void navigate(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String url, String from) {

        }
    };
}
