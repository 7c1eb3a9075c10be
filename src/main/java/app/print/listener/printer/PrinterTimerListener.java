/*
 * Notified when a print timer starts and on each remaining-time tick.
 */
package app.print.listener.printer;

/**
 * Desc: 打印任务定时监听
 */
public interface PrinterTimerListener {

    void onTimerStart();

    void onTimerTick(long remainTime);
}
