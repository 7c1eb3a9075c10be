/*
 * Tints drawables for title bar icons. Four of the icon methods pick a color selector resource,
 * either the template or the white template, and either load the drawable from a resource id or
 * take one that is passed in; tintColorIcon applies the single color c2_1 instead. Each of the
 * five returns null when the context is null and otherwise hands the drawable to applyTintList or
 * applyTintColor. Those two wrap the drawable with DrawableCompat and mutate it before tinting.
 */
package com.syronix.design.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;

public class DrawableTintUtils {
    /**
     * Because these methods are static, each passes null as the target and true as the static flag
     * to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Drawable tintIconFromRes(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 25532, new Class[]{Context.class, int.class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        // A null context yields null before any resource lookup, so callers must handle a null
        // drawable.
        if (context == null) {
            return null;
        }
        // A selector gives one color per view state, so a pressed or disabled icon can be tinted
        // differently from the normal one.
        return applyTintList(context.getResources().getDrawable(resId),
                context.getResources().getColorStateList(R.color.common_ui_titlebar_icon_template_selector));
    }

    /**
     * Starts from a drawable the caller already has; the context is still needed to look up the
     * selector.
     */
    public static Drawable tintIcon(Context context, Drawable origin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, origin}, null, changeQuickRedirect, true, 25533, new Class[]{Context.class, Drawable.class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        if (context == null) {
            return null;
        }
        return applyTintList(origin,
                context.getResources().getColorStateList(R.color.common_ui_titlebar_icon_template_selector));
    }

    /**
     * The same as tintIconFromRes, but with the white template selector.
     */
    public static Drawable tintWhiteIconFromRes(Context context, int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, 25535, new Class[]{Context.class, int.class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        if (context == null) {
            return null;
        }
        return applyTintList(context.getResources().getDrawable(resId),
                context.getResources().getColorStateList(
                        R.color.common_ui_titlebar_icon_white_template_selector));
    }

    public static Drawable tintWhiteIcon(Context context, Drawable origin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, origin}, null, changeQuickRedirect, true, 25536, new Class[]{Context.class, Drawable.class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        if (context == null) {
            return null;
        }
        return applyTintList(origin,
                context.getResources().getColorStateList(
                        R.color.common_ui_titlebar_icon_white_template_selector));
    }

    /**
     * Applies one fixed color, so unlike the selector methods the tint does not change with view
     * state.
     */
    public static Drawable tintColorIcon(Context context, Drawable origin) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, origin}, null, changeQuickRedirect, true, 25537, new Class[]{Context.class, Drawable.class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        if (context == null) {
            return null;
        }
        return applyTintColor(origin, context.getResources().getColor(R.color.c2_1));
    }

    /**
     * The tint is set on the wrapped, mutated drawable that is returned, so callers should use the
     * return value rather than icon.
     */
    public static Drawable applyTintList(final Drawable icon, ColorStateList tintList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{icon, tintList}, null, changeQuickRedirect, true, 25538, new Class[]{Drawable.class, ColorStateList.class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }

        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // that share a constant state with it, such as ones loaded from the same resource.
        final Drawable result = DrawableCompat.wrap(icon).mutate();
        DrawableCompat.setTintList(result, tintList);

        return result;
    }

    public static Drawable applyTintColor(final Drawable icon, int color) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{icon, new Integer(color)}, null, changeQuickRedirect, true, 25539, new Class[]{Drawable.class, int.class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }

        // The same wrap and mutate step as applyTintList, followed by a single-color tint.
        final Drawable result = DrawableCompat.wrap(icon).mutate();
        DrawableCompat.setTint(result, color);

        return result;
    }
}
