/*
 * Runnable that, when run, reads isReady() from the held FloatWindowHolder at that moment and
 * passes the boolean to the AdListener's onResult.
 */
package app.async;

public final class ConditionalTaskRunnable implements Runnable {
    public final AdListener callback;
    public final FloatWindowHolder condition;

    public ConditionalTaskRunnable(AdListener adListener, FloatWindowHolder floatWindowHolder) {
        this.callback = adListener;
        this.condition = floatWindowHolder;
    }

    @Override
    public void run() {
        this.callback.onResult(this.condition.isReady());
    }
}
