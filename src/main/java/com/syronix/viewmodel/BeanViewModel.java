package com.syronix.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.gl.GlComponent;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Holds one shader bean for the layers bound to it. setValue stores the value at once and hands
 * the old and the new value to each bound layer through the executor (the render thread).
 */
public class BeanViewModel<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Executor mExecutor;
    private final ArrayList<GlComponent> mRenderers = new ArrayList<>();
    private T mValue;

    public BeanViewModel(T value, Executor executor) {
        mValue = value;
        mExecutor = executor;
    }

    public T getValue() {
        return mValue;
    }

    public void setValue(final T value) {
        final T oldValue = mValue;
        mValue = value;
        final ArrayList<GlComponent> renderers = new ArrayList<>(mRenderers);
        mExecutor.execute(() -> {
            for (GlComponent renderer : renderers) {
                renderer.onUpdate(oldValue, value);
            }
        });
    }

    public void bindRenderer(GlComponent renderer) {
        mRenderers.add(renderer);
    }
}
