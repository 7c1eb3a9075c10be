/*
 * Declares a URL request from a context whose outcome arrives through ResponseCallback, and an
 * empty instance that ignores requests.
 */
package hive.action;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public interface NetAction {
    void request(@NonNull Context context, @NonNull String url, @Nullable ResponseCallback callback);

    final static NetAction empty = new NetAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Neither onSuccess nor onError is called, so a caller waiting on the callback gets no
        // answer.
        @Override
        public void request(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String url, @Nullable ResponseCallback callback) {

        }
    };

    /** The answer to request: the body text, or the failure code and cause. */
    interface ResponseCallback {
        void onSuccess(String json);

        void onError(int code, Exception exception);
    }
}
