/*
 * Static helpers for paper screens: building and showing confirm dialogs, capping an EditText's
 * length with a live count, and styling TextViews with a rounded colored background or a left
 * drawable. showExitConfirm delegates to showDialog, which wires a DialogButtonCallback into a
 * ConfirmDialogBuilder, and setRoundBackground relies on getOrCreateBackground to install a fresh
 * GradientDrawable. Each method first offers the call to the Robust patch proxy and runs its own
 * body only when no patch handles it.
 */
package app.paper.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.baidu.homework.common.utils.StringUtils;
import com.homework.take.paper.controller.FeedBackIndexCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import animation.ResultCallback;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public final class DialogViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showExitConfirm(Activity context, String str, ResultCallback resultCallback) {
        if (!PatchProxy.proxy(new Object[]{context, str, resultCallback}, null, changeQuickRedirect, true, 32007, new Class[]{Activity.class, String.class, ResultCallback.class}, Void.TYPE).isSupported) {
            // Only the message varies; the title and both button texts are fixed, and the second
            // callback is null so only one button reports back.
            showDialog(context, "温馨提示", str, "确定退出", "暂不退出", resultCallback, null);
        }
    }

    public static void showDialog(Activity context, String str, String str2, String str3, String str4, ResultCallback resultCallback, ResultCallback forwardingListener) {
        if (!PatchProxy.proxy(new Object[]{context, str, str2, str3, str4, resultCallback, forwardingListener}, null, changeQuickRedirect, true, 32008, new Class[]{Activity.class, String.class, String.class, String.class, String.class, ResultCallback.class, ResultCallback.class}, Void.TYPE).isSupported) {
            ConfirmDialogBuilder dialogBuilder = new ToastUtil().messageDialog(context);
            // Strings are mapped by position: str to title, str2 to message2, str3 to message and
            // str4 to footer; how those fields appear on screen is decided by
            // ConfirmDialogBuilder.
            dialogBuilder.title = str;
            dialogBuilder.message2 = str2;
            dialogBuilder.message = str3;
            dialogBuilder.footer = str4;
            dialogBuilder.setListener(new DialogButtonCallback(resultCallback, forwardingListener)).show();
        }
    }

    public static void setMaxLengthFilter(EditText editText, int i, FeedBackIndexCallback feedBackIndexCallback) {
        // A null EditText is ignored. The LengthFilter blocks input beyond i characters, and the
        // watcher reports the trimmed length after each edit and toasts once it reaches i; with i
        // = 200, typing the 200th character shows the toast.
        if (!PatchProxy.proxy(new Object[]{editText, Integer.valueOf(i), feedBackIndexCallback}, null, changeQuickRedirect, true, 32017, new Class[]{EditText.class, Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported && editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
            editText.addTextChangedListener(new LengthLimitWatcher(feedBackIndexCallback, i));
        }
    }

    public static void setRoundBackground(TextView textView, String str, float f) {
        // Skipped when the radius is 0 or the color string is empty; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!PatchProxy.proxy(new Object[]{textView, str, Float.valueOf(f)}, null, changeQuickRedirect, true, 32012, new Class[]{View.class, String.class, Float.TYPE}, Void.TYPE).isSupported && f != 0.0f && !StringUtils.isEmpty(str)) {
            // Each call replaces the view's background with a new drawable rather than editing the
            // existing one.
            GradientDrawable orCreateBackground = getOrCreateBackground(textView);
            orCreateBackground.setColor(Color.parseColor(str));
            orCreateBackground.setCornerRadius(f);
        }
    }

    public static GradientDrawable getOrCreateBackground(View view) {
        Object[] objArr = new Object[]{view, Integer.valueOf(0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[]{View.class, Integer.TYPE};
        Class cls = GradientDrawable.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 32014, clsArr, cls);
        if (proxy.isSupported) {
            return (GradientDrawable) proxy.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE, which setCornerRadius turns into a rounded
        // rectangle.
        gradientDrawable.setShape(0);
        // A null view still gets a drawable returned, just not attached to anything.
        if (view != null) {
            view.setBackground(gradientDrawable);
        }
        return gradientDrawable;
    }

    public static void setLeftDrawable(TextView textView, @DrawableRes int i) {
        if (!PatchProxy.proxy(new Object[]{textView, Integer.valueOf(i)}, null, changeQuickRedirect, true, 32004, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported && textView != null && i != 0) {
            // A null view or zero resource id is skipped earlier. Bounds must be set here because
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the
            // drawable's current bounds.
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), i);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
