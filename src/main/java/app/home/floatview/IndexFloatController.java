/*
 * Shows a small floating button over the index activity's content, pinned to the bottom end of the
 * window, and hides it when the tag passed to callback does not match the activity's current tab.
 * The view is inflated and attached only on the first successful show. Later calls reuse it,
 * reapply the bottom margin and make it visible again. Sizes are converted once from dp when the
 * class loads. extraBottomOffset lets callers raise the button above the base margin before
 * updateBottomMargin or show runs. Each method first lets PatchProxy run a patched version and
 * returns early if one is installed.
 */
package app.home.floatview;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.LazySupplier;
import com.baidu.homework.activity.midario.MidaRioDispatchFunction;
import com.baidu.homework.activity.midario.MidaRioViewLookup;
import com.baidu.homework.activity.user.base.ClickDispatcher;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.ext.ViewKtKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.display2.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IndexFloatController implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These pixel sizes are fixed in the static block below, so AppContext.application must be set
     * before this class is first loaded.
     */
    public static final int iconSize;
    public static final int buttonHeight;
    public static final int topOffset;
    public static final int zeroMargin;
    public static final int bottomMarginBase;
    public static final int endMargin;
    public static final int bannerWidth;

    @Nullable
    public View titleView;

    @Nullable
    public View rootView;

    /**
     * This offset is added on top of bottomMarginBase. Both show and updateBottomMargin read it,
     * so a change takes effect on the next call to either.
     */
    public int extraBottomOffset;
    @NotNull
    public final IndexActivity activity;

    public boolean isVisible;

    @NotNull
    public final Lazy handlerLazy;

    @NotNull
    public final Lazy initLazy;

    @NotNull
    public final Lazy hideRunnableLazy;


    public IndexFloatController(@NotNull IndexActivity indexActivity) {
        this.activity = indexActivity;
         indexActivity.getCurrentTabTag();

        // The lazy holders defer creating the Handler and the hide Runnable until getHandler or
        // getHideRunnable is first called.
        this.handlerLazy = LazyKt.lazy(new LazySupplier(5));
        this.initLazy = LazyKt.lazy(new MidaRioDispatchFunction(this, 6));

        // Registers this controller with the activity; callback then receives an argument that it
        // casts to a tab tag string.
        indexActivity.registerListener(this);
        this.hideRunnableLazy = LazyKt.lazy(new MidaRioViewLookup(this, 6));
    }

    static {
        bannerWidth = DisplayUtils.dpToPx(AppContext.application, 80);
        iconSize = DisplayUtils.dpToPx(AppContext.application, 44);
        buttonHeight = DisplayUtils.dpToPx(AppContext.application, 44);
        topOffset = DisplayUtils.dpToPx(AppContext.application, 35);
        zeroMargin = DisplayUtils.dpToPx(AppContext.application, 0);
        bottomMarginBase = DisplayUtils.dpToPx(AppContext.application, 88);
        endMargin = DisplayUtils.dpToPx(AppContext.application, 16);
    }

    public final void updateBottomMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22348, new Class[0], void.class).isSupported) {
            return;
        }
        View view = this.rootView;
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only FrameLayout params carry the margin set in show. Null params or any other params
        // type leave the view unchanged.
        FrameLayout.LayoutParams layoutParams2 = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (layoutParams2 == null) {
            return;
        }
        // Example: with a bottomMarginBase of 176 px and an extraBottomOffset of 24, the margin
        // becomes 200. If the margin already equals that, setLayoutParams is skipped so no
        // needless relayout is requested.
        int bottomMargin = bottomMarginBase + this.extraBottomOffset;
        if (layoutParams2.bottomMargin != bottomMargin) {
            layoutParams2.bottomMargin = bottomMargin;
            view.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Both accessors return the same lazily created instance on every call, unless a patch
     * supplies one.
     */
    public final Runnable getHideRunnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22353, new Class[0], Runnable.class);
        if (proxy.isSupported) {
            return (Runnable) proxy.result;
        }
        return (Runnable) this.hideRunnableLazy.getValue();
    }

    public final Handler getHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22341, new Class[0], Handler.class);
        if (proxy.isSupported) {
            return (Handler) proxy.result;
        }
        return (Handler) this.handlerLazy.getValue();
    }

    @Override
    public final void callback(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 22365, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        String currentTabTag = (String) obj;
        if (PatchProxy.proxy(new Object[]{currentTabTag}, this, changeQuickRedirect, false, 22354, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // A matching tag shows the button. Any other tag, including null against a non-null
        // current tag, only sets the view to gone, so it takes no layout space and can be shown
        // again without reinflating.
        if (TextUtils.equals(currentTabTag, this.activity.getCurrentTabTag())) {
            show();
            return;
        }
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22350, new Class[0], void.class).isSupported) {
            return;
        }
        View view = this.rootView;
        if (view != null) {
            ViewKtKt.gone(view);
        }
    }


    @NotNull
    public final Activity getActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22340, new Class[0], Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        return this.activity;
    }

    public final void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22349, new Class[0], void.class).isSupported) {
            return;
        }
        // Inflation and attachment run only while rootView is null. If inflation yields null,
        // rootView stays null and the next show tries again.
        if (this.rootView == null) {
            // Inflate the float view and wire its click target
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22344, new Class[0], View.class);
            View inflated;
            if (proxy.isSupported) {
                inflated = (View) proxy.result;
            } else {
                inflated = View.inflate(getActivity(), 2131494200, null);
                if (inflated != null) {
                    this.rootView = inflated.findViewById(2131300489);
                    this.titleView = inflated.findViewById(2131301790);
                    View clickTarget = this.rootView;
                    if (clickTarget != null) {
                        clickTarget.setOnClickListener(new ClickDispatcher(this, 8));
                    }
                }
            }
            // rootView ends up as the inflated root, which is the view attached to the content
            // frame and later shown or hidden, while the click listener sits on the child found
            // above.
            this.rootView = inflated;
            // Attach it to the activity's content frame at the bottom end
            if (!PatchProxy.proxy(new Object[]{inflated}, this, changeQuickRedirect, false, 22346, new Class[]{View.class}, void.class).isSupported
                    && inflated != null) {
                Window window = getActivity().getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        ViewGroup content = decorView.findViewById(android.R.id.content);
                        if (content != null) {
                            // A fixed 80 by 44 dp box, pinned to the bottom end with a 16 dp end
                            // margin and the same bottom margin that updateBottomMargin computes.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, buttonHeight);
                            params.gravity = Gravity.BOTTOM | Gravity.END;
                            params.bottomMargin = bottomMarginBase + this.extraBottomOffset;
                            params.setMarginEnd(endMargin);
                            content.addView(inflated, params);
                        }
                    }
                }
            }
        }
        // This runs on every show, so an offset changed since the view was attached is applied
        // before the view becomes visible.
        updateBottomMargin();
        View view = this.rootView;
        if (view != null) {
            ViewKtKt.visible(view);
        }
    }
}
