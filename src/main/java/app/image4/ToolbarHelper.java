/*
 * Gathers layout facts about a ZybBaseActivity window: its content container, the first Toolbar
 * inside it, and the system status bar height. The constructor takes the window's content view,
 * searches it depth-first for a Toolbar, then queries the status bar and action bar sizes. Each
 * helper first consults PatchProxy and returns the proxy's result when supported.
 */
package app.image4;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ToolbarHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ZybBaseActivity activity;
    public final ViewGroup contentView;
    public Toolbar toolbar;
    public final int statusBarHeight;

    public ToolbarHelper(ZybBaseActivity zybBaseActivity) {
        this.activity = zybBaseActivity;
        Window window = zybBaseActivity.getWindow();
        TypedArray obtainStyledAttributes = zybBaseActivity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
        try {
            obtainStyledAttributes.getBoolean(0, false);
        } finally {
            // A TypedArray must be recycled after reading, so the finally block releases it even
            // if reading throws.
            obtainStyledAttributes.recycle();
        }
        int i = window.getAttributes().flags;
        this.contentView = (ViewGroup) zybBaseActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The search runs once, at construction; toolbar stays null when the content holds no
        // Toolbar.
        findToolbar(this.contentView);
        this.statusBarHeight = getStatusBarHeight(zybBaseActivity.getResources());
        getActionBarSize(zybBaseActivity);
    }

    private int getStatusBarHeight(Resources resources) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resources, "status_bar_height"}, this, changeQuickRedirect, false, 40100, new Class[]{Resources.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The height comes from the platform's "status_bar_height" dimension resource; when no
        // such resource is found, the result is 0.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    private int getActionBarSize(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40099, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's actionBarSize and converts the complex dimension to pixels with the
        // current display metrics, e.g. 56dp at density 3 gives 168; an unresolved attribute gives
        // 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data,
                    context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public final void findToolbar(View view) {
        // Once a Toolbar is stored, every later call returns at once, so only the first match in
        // depth-first order is kept.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40098, new Class[]{View.class}, Void.TYPE).isSupported && this.toolbar == null) {
            if (view instanceof Toolbar) {
                this.toolbar = (Toolbar) view;
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are visited in index order, and each subtree is searched fully before
                // the next sibling.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    findToolbar(viewGroup.getChildAt(i));
                }
            }
        }
    }

    public Activity getActivity() {
        return this.activity;
    }
}
