/*
 * Abstract holder of shared container state: host activity, frame layout, tag, size, handler and
 * callback, all public mutable fields that subclasses assign and read directly.
 */
package alrato.feed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseContainer {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public Activity activity;

    @Nullable
    public FrameLayout frameLayout;

    @NotNull
    public String tag;

    @Nullable
    public Size size;

    @Nullable
    public ProxyHandler manager;

    @Nullable
    public FeedAdCallback callback;
}
