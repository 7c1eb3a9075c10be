/*
 * Runs onRun at once on the calling thread and schedules onDelayed on an Android Handler after a
 * delay. A synchronized once-only flag makes sure onDelayed fires at most once per instance.
 */
package printer.device.heartbeat;

import android.os.Handler;

/**
 * 延时任务
 */
public abstract class DelayedTask {

    /**
     * Set by the first tryStart and never reset, so a reused instance will not run onDelayed
     * again.
     */
    private boolean started = false;

    /**
     * 过一段时间执行一次onDelayed，过程中立即执行onRun
     */
    public void postOnce(Handler handler, long delay) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If a subclass has already called tryStart, for example inside onRun, this
                    // scheduled run returns without calling onDelayed.
                    if (!tryStart()) {
                        return;
                    }
                    onDelayed();
                }
            }, delay);
        }
        // Runs even when handler is null; in that case onDelayed is never scheduled.
        onRun();
    }

    /**
     * 第一次返回true,之后返回false
     */
    protected synchronized boolean tryStart() {
        if (started) {
            return false;
        }
        started = true;
        return true;
    }

    /**
     * 额定时间内回调，只会回调一次
     */
    protected abstract void onDelayed();

    /**
     * 马上回调
     */
    protected abstract void onRun();

}
