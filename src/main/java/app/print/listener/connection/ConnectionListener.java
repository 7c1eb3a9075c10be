/*
 * Notified when a connection attempt starts and when it stops.
 */
package app.print.listener.connection;

/**
 * Desc: 连接异常监听
 */
public interface ConnectionListener {

    void onConnectStart();

    void onConnectStop();
}
