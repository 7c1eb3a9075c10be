package app.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class DrawableUtil {
    /**
     * The drawable of the resource id, for the context's theme.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * The drawable tinted white, for icons shown over a transparent header.
     */
    public static Drawable getTintedDrawable(Context context, int resId) {
        Drawable drawable = getDrawable(context, resId).mutate();
        drawable.setTint(Color.WHITE);
        return drawable;
    }
}
