/*
 * A thread that calls the listener's onHeartbeat and then sleeps for intervalMillis, looping until
 * stopHeartbeat clears running. A beat is skipped while paused or pingPongForbidden is set. Both
 * flags and the interval are volatile, so setters called from other threads take effect on the
 * next pass. Once stopped, it cannot restart, since nothing sets running back to true.
 */
package printer.device.heartbeat;

import app.print.support.PrintLog;

public class HeartbeatThread extends Thread {


    public interface HeartbeatListener {

        void onHeartbeat();

    }

    private final HeartbeatListener listener;
    private volatile boolean paused = false;
    private volatile boolean pingPongForbidden = false;
    /**
     * Default is 5000 ms. A new value applies only after the sleep in progress ends.
     */
    private volatile int intervalMillis = 5 * 1000;
    private volatile boolean running = true;


    public HeartbeatThread(HeartbeatListener listener) {
        this.listener = listener;
    }

    private void heartbeatLoop() {
        // Checked once per pass, so after stopHeartbeat the thread exits only when the current
        // sleep finishes, up to intervalMillis later.
        while (running) {
            if (!pingPongForbidden && !paused) {
                if (listener != null) {
                    listener.onHeartbeat();
                }
            }
            try {
                Thread.sleep(intervalMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止心跳
     */
    public void stopHeartbeat() {
        paused = true;
        running = false;
    }

    /**
     * 在普通状态下正常心跳包发送间隔
     */
    public void setIntervalMillis(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * 设置是否禁止心跳包发送
     */
    public void setPingPongForbidden(boolean pingPongForbidden) {
        PrintLog.debug(pingPongForbidden ? "setPingPongForbidden 禁止发送心跳包" : "setPingPongForbidden 允许发送心跳包");
        this.pingPongForbidden = pingPongForbidden;
    }

    /**
     * 恢复心跳
     */
    public void resumeHeartbeat() {
        // Clears only the pause. While pingPongForbidden is still true, no beats are sent.
        paused = false;
        if (pingPongForbidden) {
            PrintLog.debug("isPingPongForbidden = true，当前处于禁止发心跳包状态，心跳包将不会被发送");
        }
    }

    @Override
    public void run() {
        // The thread was built with no Runnable, so super.run() does nothing and heartbeatLoop
        // does the work.
        super.run();
        heartbeatLoop();
    }
}
