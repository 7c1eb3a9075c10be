/*
 * Fills the common parts of an ad card and sizes its views. It sets title and subtitle text with
 * built-in fallbacks, loads an image with Glide or hides it, and picks the call-to-action label by
 * ad type. Two sizing helpers measure a text view or derive an image height from widths. The
 * methods keep no state, so callers can use the shared INSTANCE in any order. bindAll only runs
 * setTitle, loadImage and setButtonText on one set of views. Each method first offers its
 * arguments to a Robust patch through PatchProxy, and returns the patch's result when one is
 * installed.
 */
package com.homework.fastad.common.tool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.display2.DisplayUtils;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdViewBinder {

    @NotNull
    public static final AdViewBinder INSTANCE;

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Created once when the class loads and shared by all callers.
        INSTANCE = new AdViewBinder();
    }

    // Measures the text height for the given width minus an 8dp inset.
    public static int measureTextHeight(AdViewBinder binder, TextView view, int width) {
        // Two patch checks run in turn: a static one for this helper, then one on binder for the
        // measuring method with the 8dp inset. Either can supply the height.
        Object[] params = new Object[]{binder, view, Integer.valueOf(width), Float.valueOf(0.0F), Integer.valueOf(4), null};
        ChangeQuickRedirect changeQuickRedirect = AdViewBinder.changeQuickRedirect;
        Class[] argTypes = new Class[]{AdViewBinder.class, TextView.class, Integer.TYPE, Float.TYPE, Integer.TYPE, Object.class};
        PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 28977, argTypes, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{view, Integer.valueOf(width), Float.valueOf(8.0F)}, binder, AdViewBinder.changeQuickRedirect, false, 28976, new Class[]{TextView.class, Integer.TYPE, Float.TYPE}, Integer.TYPE);
        if (innerResult.isSupported) {
            return (Integer) innerResult.result;
        }
        if (view == null) {
            return 0;
        }
        // A height spec of 0 means UNSPECIFIED, so the view takes the height its text needs at
        // that exact width. At 3 px per dp, a width of 1000 is measured at 976.
        view.measure(View.MeasureSpec.makeMeasureSpec(width - DisplayUtils.dpToPx(view.getContext(), 8.0F), View.MeasureSpec.EXACTLY), 0);
        return view.getMeasuredHeight();
    }

    public final int computeHeight(int actualWidth, int standardWidth, int standardHeight, @Nullable View view) {
        Object[] params = new Object[]{view, Integer.valueOf(actualWidth), Integer.valueOf(standardWidth), Integer.valueOf(standardHeight)};
        ChangeQuickRedirect changeQuickRedirect = AdViewBinder.changeQuickRedirect;
        Class[] argTypes = new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(params, this, changeQuickRedirect, false, 28970, argTypes, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Without a view there is no context for the dp conversion, so the result is 0 and no
        // layout is touched.
        if (view == null) {
            return 0;
        }
        // Example at 3 px per dp: actualWidth 1080, standardWidth 1000 and standardHeight 0 give
        // availableWidth 970, calculatedHeight 1455 and maxHeight 540. The cap applies, so the
        // result is 360.
        int availableWidth = standardWidth - DisplayUtils.dpToPx(view.getContext(), 10.0f) - standardHeight;
        int calculatedHeight = (availableWidth * 3) / 2;
        // A nonzero standardHeight lowers the cap to 38% of actualWidth, truncated; a zero
        // standardHeight uses half of it.
        int maxHeight = standardHeight != 0 ? (int) (actualWidth * 0.38d) : actualWidth / 2;
        if (calculatedHeight > maxHeight) {
            // When capped, the result is two thirds of maxHeight; otherwise the uncapped
            // availableWidth is returned, not calculatedHeight.
            availableWidth = (maxHeight * 2) / 3;
        }
        ViewGroup.LayoutParams params2 = view.getLayoutParams();
        // The height is written into the view's current LayoutParams object and also returned.
        params2.height = availableWidth;
        return availableWidth;
    }

    public final void setTitle(@Nullable TextView titleView, @Nullable String title, @Nullable String prodTitle) {
        Object[] params = new Object[]{titleView, title, prodTitle};
        ChangeQuickRedirect changeQuickRedirect = AdViewBinder.changeQuickRedirect;
        Class[] argTypes = new Class[]{TextView.class, String.class, String.class};
        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 28972, argTypes, Void.TYPE).isSupported) {
            return;
        }
        if (titleView == null) {
            return;
        }
        String displayTitle = "";
        // An empty title falls through to prodTitle even when that is empty too; the fallback text
        // then covers both.
        if (title != null && title.length() != 0) {
            displayTitle = title;
        } else if (prodTitle != null) {
            displayTitle = prodTitle;
        }
        if (displayTitle.length() == 0) {
            displayTitle = "精彩内容，不容错过";
        }
        titleView.setText(displayTitle);
    }

    public final void loadImage(@Nullable ImageView imageView, @Nullable String imageUrl) {
        Object[] params = new Object[]{imageView, imageUrl};
        ChangeQuickRedirect changeQuickRedirect = AdViewBinder.changeQuickRedirect;
        Class[] argTypes = new Class[]{ImageView.class, String.class};
        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 28975, argTypes, Void.TYPE).isSupported) {
            return;
        }
        // Only a null URL hides the view. Any non-null string, including an empty one, makes it
        // visible and goes to Glide, which loads it into the view asynchronously.
        if (imageUrl != null) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
            }
        } else if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    public final void setButtonText(@Nullable TextView button, @Nullable ImageView icon, boolean isDownloadType) {
        Object[] params = new Object[]{button, icon, Byte.valueOf(isDownloadType ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = AdViewBinder.changeQuickRedirect;
        Class[] argTypes = new Class[]{TextView.class, ImageView.class, Boolean.TYPE};
        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 28973, argTypes, Void.TYPE).isSupported) {
            return;
        }
        // The icon's visibility changes only in the non-download branch, so for a download ad it
        // keeps whatever visibility it had.
        if (isDownloadType) {
            if (button != null) {
                button.setText("立即下载");
            }
        } else {
            if (button != null) {
                button.setText("查看详情");
            }
            if (icon != null) {
                icon.setVisibility(View.GONE);
            }
        }
    }

    public final void bindAll(@Nullable TextView titleView, @Nullable ImageView imageView, @Nullable TextView button, @Nullable ImageView icon, @Nullable String title, @Nullable String prodTitle, @Nullable String imageUrl, boolean isDownloadType) {
        Object[] params = new Object[]{titleView, imageView, button, icon, title, prodTitle, imageUrl, Byte.valueOf(isDownloadType ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = AdViewBinder.changeQuickRedirect;
        Class[] argTypes = new Class[]{TextView.class, ImageView.class, TextView.class, ImageView.class, String.class, String.class, String.class, Boolean.TYPE};
        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 28971, argTypes, Void.TYPE).isSupported) {
            return;
        }
        // Each step checks its own views for null, so any of them may be missing.
        setTitle(titleView, title, prodTitle);
        loadImage(imageView, imageUrl);
        setButtonText(button, icon, isDownloadType);
    }

    public final void setTexts(@Nullable TextView title, @Nullable TextView subtitle, @Nullable String titleText, @Nullable String subtitleText) {
        Object[] params = new Object[]{title, subtitle, titleText, subtitleText};
        ChangeQuickRedirect changeQuickRedirect = AdViewBinder.changeQuickRedirect;
        Class[] argTypes = new Class[]{TextView.class, TextView.class, String.class, String.class};
        if (PatchProxy.proxy(params, this, changeQuickRedirect, false, 28974, argTypes, Void.TYPE).isSupported) {
            return;
        }
        // One variable serves both views, but each view is resolved and set on its own, and a null
        // view is skipped without affecting the other.
        String resolvedTitle = "";
        if (title != null) {
            if (titleText != null && titleText.length() != 0) {
                resolvedTitle = titleText;
            } else {
                resolvedTitle = "抢先体验";
            }
            title.setText(resolvedTitle);
        }
        if (subtitle != null) {
            if (subtitleText != null && subtitleText.length() != 0) {
                resolvedTitle = subtitleText;
            } else {
                resolvedTitle = "精彩内容，不容错过";
            }
            subtitle.setText(resolvedTitle);
        }
    }
}
