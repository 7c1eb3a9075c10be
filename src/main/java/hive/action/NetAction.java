package hive.action;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.bridano.core.action.NetRequestAction.NetCallback2;

public interface NetAction {
    void request(@NonNull Context context, @NonNull String url, @Nullable NetCallback2 callback);

    /**
     * No-op default. No request is sent and the callback is never called, so anything waiting on
     * it gets no answer.
     */
    final static NetAction empty = new NetAction() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void request(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String url, @Nullable NetCallback2 callback) {

        }
    };

    interface ResponseCallback {

    }
}
