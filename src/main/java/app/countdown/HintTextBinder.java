/*
 * Puts a string into a TextView and sets that view's text size, and a companion hint view's
 * visibility, by whether PatternChecker matches the string.
 */
package app.countdown;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HintTextBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final HintTextBinder INSTANCE = new HintTextBinder();

    public final void update(@Nullable TextView textView, @Nullable String str, @Nullable TextView hintView) {
        if (PatchProxy.proxy(new Object[]{textView, str, hintView}, this, changeQuickRedirect, false, 4339, new Class[]{TextView.class, String.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        PatternChecker patternChecker = PatternChecker.INSTANCE;
        if (textView != null) {
            textView.setText(str);
            // setTextSize(float) takes sp, so matching text is drawn at 16sp and any other text at
            // 18sp.
            textView.setTextSize(patternChecker.hasMatch(str) ? 16.0f : 18.0f);
        }
        if (hintView == null) {
            return;
        }
        // The hint is hidden for null, empty or matching text and shown otherwise; a null textView
        // still lets the hint be updated.
        hintView.setVisibility((str == null || str.length() == 0 || patternChecker.hasMatch(str)) ? View.GONE : View.VISIBLE);
    }
}
