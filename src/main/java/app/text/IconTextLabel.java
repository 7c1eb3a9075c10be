/*
 * Applies an icon resource, a text colour and a label string to an ImageView and TextView pair
 * held in public fields, which must be assigned before either method runs. Both methods do nothing
 * unless both views and the text are non-null and both resource ids are non-zero. They set the
 * colour first, then the icon and text, each step behind its own patch point. They differ only on
 * the text "0": setIconAndText hides the label for it, setIconOnly shows it.
 */
package app.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IconTextLabel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the caller, as is iconView; either one null makes both methods do nothing.
     */
    public TextView labelView;
    public ImageView iconView;

    public final void setIconAndText(int iconResId, int textColorResId, String text) {
        Object[] objArr = {new Integer(iconResId), text, new Integer(textColorResId)};
        ChangeQuickRedirect changeQuickRedirect = IconTextLabel.changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 34938, new Class[]{cls, String.class, cls}, Void.TYPE).isSupported) {
            TextView textView = labelView;
            ImageView imageView = iconView;
            if (imageView != null && textView != null && text != null && iconResId != 0 && textColorResId != 0) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), textColorResId));
                // A patch on this inner step can skip the icon and text after the colour is
                // already applied.
                if (!PatchProxy.proxy(new Object[]{new Integer(iconResId), text}, this, changeQuickRedirect, false, 34937, new Class[]{cls, String.class}, Void.TYPE).isSupported && iconResId != 0) {
                    imageView.setImageResource(iconResId);
                    // Any other string, empty included, is shown; only exactly "0" hides the
                    // label.
                    if (!"0".equals(text)) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(text);
                        return;
                    }
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void setIconOnly(int iconResId, int textColorResId, String text) {
        Object[] objArr = {new Integer(iconResId), text, new Integer(textColorResId)};
        ChangeQuickRedirect changeQuickRedirect = IconTextLabel.changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 34941, new Class[]{cls, String.class, cls}, Void.TYPE).isSupported) {
            TextView textView = labelView;
            ImageView imageView = iconView;
            if (imageView != null && textView != null && text != null && iconResId != 0 && textColorResId != 0) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), textColorResId));
                if (!PatchProxy.proxy(new Object[]{new Integer(iconResId), text}, this, changeQuickRedirect, false, 34942, new Class[]{cls, String.class}, Void.TYPE).isSupported && iconResId != 0) {
                    imageView.setImageResource(iconResId);
                    // The label is shown for every non-null text, "0" included.
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(text);
                }
            }
        }
    }
}
