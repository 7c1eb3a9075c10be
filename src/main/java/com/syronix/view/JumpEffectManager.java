package com.syronix.view;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.Executor;

/**
 * The shader model every sport shares: the counter clock, the jump count and the number border.
 * Writes are posted to the render handler, so the beans change only on the render thread; the
 * sport models add their own beans on top.
 */
public class JumpEffectManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected final int mSportId;
    protected final Handler mRenderHandler;
    /** Runs a bean view model's updates on the render thread. */
    protected final Executor mTaskExecutor;

    private final CounterBean mCounterShaderBean = new CounterBean(false);
    private final NumberModel mNumberShaderBean = new NumberModel();
    private final VisibilityState mNumberBorderShaderBean = new VisibilityState();

    public JumpEffectManager(int sportId, Handler renderHandler) {
        mSportId = sportId;
        mRenderHandler = renderHandler;
        mTaskExecutor = renderHandler::post;
    }

    public CounterBean getCounterShaderBean() {
        return mCounterShaderBean;
    }

    public NumberModel getNumberShaderBean() {
        return mNumberShaderBean;
    }

    public VisibilityState getNumberBorderShaderBean() {
        return mNumberBorderShaderBean;
    }

    /** The counter's progress frames (pair sports); off clears them. */
    public void showProgressBorder(final boolean show, final int startIndex, final int[] pointBuffer, final int bufferSize) {
        mRenderHandler.post(() -> mCounterShaderBean.applyFrame(show, startIndex, pointBuffer, bufferSize));
    }

    public boolean isShowProgressBorder() {
        return mCounterShaderBean.isActive();
    }

    public void showColorBorder(final boolean show) {
        mRenderHandler.post(() -> mNumberBorderShaderBean.setVisible(show));
    }

    public boolean isShowColorBorder() {
        return mNumberBorderShaderBean.isVisible();
    }

    public void resetColorBorder() {
        showColorBorder(false);
    }

    public void setJumpCount(final int count, final ImageUtil2.JumpCountValue value) {
        mRenderHandler.post(() -> mNumberShaderBean.setNumber(count, value));
    }

    public void resetJumpCount() {
        mRenderHandler.post(mNumberShaderBean::clear);
    }

    public void setJumpCounterClock(final ImageUtil2.JumpCountValue value) {
        mRenderHandler.post(() -> mCounterShaderBean.addListener(value));
    }

    public void resetJumpCounterClock() {
        mRenderHandler.post(mCounterShaderBean::reset);
    }
}
