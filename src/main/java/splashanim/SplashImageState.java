/*
 * Mutable state shared by the splash animation listeners: the animated view, its latest bounds,
 * and the related host and controller.
 */
package splashanim;

import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.imp.splash.SplashAnimatorListener;
import com.syronix.imp.splash.SplashViewHolder;

public final class SplashImageState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public View view;
    public Rect bounds;
    public SplashAnimatorListener host;
    public SplashViewHolder controller;
}
