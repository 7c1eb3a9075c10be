/*
 * Builds a splash layout inside the activity's existing frame. The layout is a white vertical
 * LinearLayout with a splash area on top and a logo strip below. createSplashContainer returns an
 * empty FrameLayout to serve as the splash area, while attachSplashView puts a caller's view
 * there. Both add the root through createRootLayout and size the strip with computeBottomInset, so
 * the two parts together fill the frame's measured height. addSkipView and computeBottomInset read
 * the same Pair2 from SplashAdController: its first value sets the strip height in dp, and its
 * second, when not null, is called with the logo ImageView.
 */
package com.homework.alrato.splash.tool;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.homework.alrato.R;
import com.homework.alrato.splash.SplashAdController;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.base.Pair2;

import com.homework.alrato.AlraToSDK;

import app.display2.DisplayUtils;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ranges.RangesKt;

public final class SplashContainerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final SplashContainerHelper instance = new SplashContainerHelper();

    @JvmStatic
    @Nullable
    public static final FrameLayout createSplashContainer(@Nullable Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 29940, new Class[]{Activity.class}, FrameLayout.class);
        if (proxy.isSupported) {
            return (FrameLayout) proxy.result;
        }
        // A null activity, or no view found under this id, yields null and adds nothing to the
        // hierarchy.
        if (activity == null) {
            return null;
        }
        FrameLayout frameLayout = activity.findViewById(16908290);
        if (frameLayout == null) {
            return null;
        }
        // This is read before anything is added. If the frame has not been measured yet it is 0,
        // and the splash area and the strip then both get height 0.
        int measuredHeight = frameLayout.getMeasuredHeight();
        SplashContainerHelper splashContainerHelper = instance;
        LinearLayout createRootLayout = splashContainerHelper.createRootLayout(frameLayout);
        FrameLayout frameLayout2 = new FrameLayout(frameLayout.getContext());
        int computeBottomInset = splashContainerHelper.computeBottomInset(activity, measuredHeight);
        // The width matches the parent and the height leaves room for the strip. For example, a
        // 2000 px frame with a 300 px inset gives a 1700 px splash area.
        frameLayout2.setLayoutParams(new ViewGroup.LayoutParams(-1, measuredHeight - computeBottomInset));
        createRootLayout.addView(frameLayout2);
        splashContainerHelper.addSkipView(computeBottomInset, createRootLayout);
        return frameLayout2;
    }

    @JvmStatic
    public static final void attachSplashView(@Nullable Activity activity, @Nullable View view) {
        if (PatchProxy.proxy(new Object[]{activity, view}, null, changeQuickRedirect, true, 29938, new Class[]{Activity.class, View.class}, Void.TYPE).isSupported || activity == null || view == null) {
            return;
        }
        FrameLayout frameLayout = activity.findViewById(16908290);
        if (frameLayout == null) {
            return;
        }
        int measuredHeight = frameLayout.getMeasuredHeight();
        SplashContainerHelper splashContainerHelper = instance;
        LinearLayout createRootLayout = splashContainerHelper.createRootLayout(frameLayout);
        int computeBottomInset = splashContainerHelper.computeBottomInset(activity, measuredHeight);
        // Any layout params the view already had are replaced. If the view already has a parent,
        // addView throws IllegalStateException.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, measuredHeight - computeBottomInset));
        createRootLayout.addView(view);
        splashContainerHelper.addSkipView(computeBottomInset, createRootLayout);
    }

    /**
     * Inflates the strip, shows the SDK logo in it and gives it skipHeightPx of height at full
     * width. The configured customizer, if any, is then called with the logo.
     */
    public final void addSkipView(int skipHeightPx, LinearLayout parent) {
        if (PatchProxy.proxy(new Object[]{new Integer(skipHeightPx), parent}, this, changeQuickRedirect, false, 29946, new Class[]{Integer.TYPE, LinearLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_splash_ad_skip_button, (ViewGroup) null);
        ImageView imageView = inflate.findViewById(R.id.sp_default_rs);
        imageView.setImageResource(AlraToSDK.getLogoResourceId());
        // Inflating with a null root leaves the view without layout params from the layout file,
        // so they must be set here before adding it.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, skipHeightPx));
        parent.addView(inflate);
        SplashAdController.Companion companion = SplashAdController.Companion;
        PatchProxyResult configProxy = PatchProxy.proxy(new Object[0], companion, SplashAdController.Companion.changeQuickRedirect, false, 29890, new Class[0], Pair2.class);
        // Falls back to SplashAdController.emptyPair when the proxy is not supported. The
        // customizer runs after setImageResource, so it can override the logo set above.
        Function1 logoCustomizer = (Function1) (configProxy.isSupported ? (Pair2) configProxy.result : SplashAdController.emptyPair).getSecond();
        if (logoCustomizer != null) {
            logoCustomizer.invoke(imageView);
        }
    }

    /**
     * Each call adds a fresh root to parentLayout. Calling both entry points, or one of them
     * twice, therefore stacks several roots in the same frame.
     */
    public final LinearLayout createRootLayout(FrameLayout parentLayout) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parentLayout}, this, changeQuickRedirect, false, 29944, new Class[]{ViewGroup.class}, LinearLayout.class);
        if (proxy.isSupported) {
            return (LinearLayout) proxy.result;
        }
        LinearLayout linearLayout = new LinearLayout(parentLayout.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        linearLayout.setTag("splash_create_root");
        parentLayout.addView(linearLayout);
        return linearLayout;
    }

    /**
     * Returns the strip height in px. With no positive configured dp value, or no positive height,
     * the result is 15% of heightPx truncated, so 2000 gives 300. Otherwise the dp value is
     * converted to px and clamped between 1 and 19% of heightPx. For heightPx 2000 the cap is 380,
     * so a 450 px conversion comes out as 380.
     */
    public final int computeBottomInset(Activity activity, int heightPx) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, new Integer(heightPx)}, this, changeQuickRedirect, false, 29941, new Class[]{Activity.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        SplashAdController.Companion companion = SplashAdController.Companion;
        PatchProxyResult configProxy = PatchProxy.proxy(new Object[0], companion, SplashAdController.Companion.changeQuickRedirect, false, 29890, new Class[0], Pair2.class);
        int intValue = ((Number) (configProxy.isSupported ? (Pair2) configProxy.result : SplashAdController.emptyPair).getFirst()).intValue();
        if (intValue <= 0 || heightPx <= 0) {
            return (int) (heightPx * 0.15f);
        }
        int dpToPx = DisplayUtils.dpToPx(activity, intValue);
        int maxInset = (int) (heightPx * 0.19f);
        // Keeps the clamp range non-empty for tiny heights. For example, heightPx 3 gives (int)
        // 0.57 = 0, which is raised to 1.
        if (maxInset < 1) {
            maxInset = 1;
        }
        return RangesKt.coerceIn(dpToPx, 1, maxInset);
    }
}
