/*
 * Applies a background to an HKProgressView once it runs from the view's message queue. The
 * background is either a rounded ShapeDrawable in the configured color, or images loaded with
 * Glide for the view and for its foreground view. Each run records its own token for its view in a
 * shared weak map, and each Glide callback checks that token before touching the view, so only
 * loads started by the most recent run for that view are applied. The map holds views as weak
 * keys, so an entry alone does not keep a view alive.
 */
package app.bridano.view;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.bridano.core.render.view.progress.HKProgressView;

import app.util5.ColorUtils2;

import java.util.Map;
import java.util.WeakHashMap;

public final class ProgressBackgroundTask implements Runnable {
    /**
     * Static redirect hook; a proxy result with isSupported set replaces the body of run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProgressSpec spec;
    public final HKProgressView view;
    /**
     * Shared by all tasks and keyed by view. WeakHashMap is unsynchronised, so this relies on run
     * and the Glide callbacks both being delivered on the main thread.
     */
    private static final Map<HKProgressView, Object> CURRENT_TOKENS = new WeakHashMap<>();
    /**
     * An identity token unique to this task, compared with == in isCurrent.
     */
    private final Object token = new Object();

    public ProgressBackgroundTask(ProgressSpec spec, HKProgressView view) {
        this.spec = spec;
        this.view = view;
    }

    @Override
    public final void run() {
        Class<Void> voidType = void.class;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36648, new Class[0],
                voidType).isSupported) {
            return;
        }
        ProgressSpec spec = this.spec;
        HKProgressView view = this.view;
        // Registering first means a later run for the same view overwrites this token, so Glide
        // results from this run that arrive after that are dropped.
        CURRENT_TOKENS.put(view, token);
        // This is the same emptiness test as in ProgressSpec.onMount. The two must agree so the
        // background matches the mode the view was initialised in.
        if (ColorUtils2.isEmpty(spec.imageUrl) && ColorUtils2.isEmpty(spec.foregroundImageUrl)) {
            // No images configured: draw a rounded background in the configured color.
            if (!PatchProxy.proxy(new Object[]{spec, view}, null, ProgressSpec.changeQuickRedirect, true, 36647,
                    new Class[]{ProgressSpec.class, HKProgressView.class}, voidType).isSupported
                    && !PatchProxy.proxy(new Object[]{view}, spec, ProgressSpec.changeQuickRedirect, false, 36643,
                    new Class[]{HKProgressView.class}, voidType).isSupported) {
                // Reached only when both the static ProgressSpec hook and the instance hook on
                // spec decline. RoundRectShape takes eight values, an x and a y radius for each
                // corner, so a cornerRadius of 12 gives all four corners a radius of 12.
                float radius = spec.cornerRadius;
                float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
                // Null inset and inner radii give a filled shape with no hole.
                RoundRectShape shape = new RoundRectShape(radii, null, null);
                ShapeDrawable drawable = new ShapeDrawable(shape);
                // A value that isHexColor rejects leaves the paint at its default color instead of
                // failing.
                if (ColorUtils2.isHexColor(spec.backgroundColor)) {
                    drawable.getPaint().setColor(ColorUtils2.parseColor(spec, spec.backgroundColor));
                }
                drawable.getPaint().setAntiAlias(true);
                // FILL_AND_STROKE paints the interior of the shape as well as its outline.
                drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                // Replaces whatever background the view had, including one from an earlier
                // image-mode run.
                view.setBackground(drawable);
            }
        } else {
            // Each URL is loaded independently, so one image can be applied without the other. The
            // view keeps its current background until a load completes.
            if (!ColorUtils2.isEmpty(spec.imageUrl)) {
                // Glide.with ties the request to the view's context; SimpleTarget receives the
                // decoded drawable at its original size.
                Glide.with(view.getContext()).asDrawable().load(spec.imageUrl).into(new SimpleTarget<Drawable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResourceReady(@NonNull Drawable resource,
                            @Nullable Transition<? super Drawable> transition) {
                        // The hook is asked first; isCurrent then drops a result that belongs to a
                        // run replaced by a newer one for this view.
                        if (!PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false,
                                36649, new Class[]{Drawable.class, Transition.class}, void.class).isSupported
                                && ProgressBackgroundTask.this.isCurrent()) {
                            ProgressBackgroundTask.this.view.setBackground(resource);
                        }
                    }
                });
            }
            if (!ColorUtils2.isEmpty(spec.foregroundImageUrl)) {
                Glide.with(view.getContext()).asDrawable().load(spec.foregroundImageUrl).into(new SimpleTarget<Drawable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResourceReady(@NonNull Drawable resource,
                            @Nullable Transition<? super Drawable> transition) {
                        if (!PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false,
                                36651, new Class[]{Drawable.class, Transition.class}, void.class).isSupported
                                && ProgressBackgroundTask.this.isCurrent()) {
                            // The foreground image goes on the background of the view's foreground
                            // child, not on the progress view itself.
                            ProgressBackgroundTask.this.view.getForegroundView().setBackground(resource);
                        }
                    }
                });
            }
        }
    }

    private boolean isCurrent() {
        // Identity check: a missing entry yields null, which never equals this task's token.
        return CURRENT_TOKENS.get(view) == token;
    }
}
