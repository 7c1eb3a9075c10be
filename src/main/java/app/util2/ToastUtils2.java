package app.util2;

import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;

import app.AppHolder;

public final class ToastUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToast(final String content) {
        // Uses the application context, so callers need no Activity. AppHolder must already hold
        // the application.
        Toast.makeText(AppHolder.getApplication().getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }

}
