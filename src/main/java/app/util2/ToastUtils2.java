package app.util2;

import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;

import com.syronix.export.ContextProvider;

public final class ToastUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToast(final String content) {
        // Uses the application context, so callers need no Activity. ContextProvider must already hold
        // the application.
        Toast.makeText(ContextProvider.getApplication().getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }

}
