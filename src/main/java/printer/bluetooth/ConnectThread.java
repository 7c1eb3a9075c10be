/*
 * Opens an RFCOMM link to a classic Bluetooth device on a background thread and reports the
 * outcome through a Handler. startConnect checks its inputs and starts the thread, and run cancels
 * discovery, creates an insecure socket for the service UUID and connects. On success it posts
 * message 66 carrying the socket. An IOException triggers one retry with a socket made
 * reflectively on channel 1, and a failure that is not recovered ends in message 55.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import app.print.support.ClassTag;
import app.print.support.PrintLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;

public class ConnectThread extends Thread {

    private final static String TAG = ClassTag.classTag(ConnectThread.class);
    private final UUID uuid;
    private final BluetoothDevice device;
    private final Handler handler;
    private final BluetoothAdapter adapter;
    private BluetoothSocket socket = null;
    /**
     * Read only once, at the top of run; run does not check it again, so clearing it later does
     * not abort a connect already under way.
     */
    private boolean running = true;

    public ConnectThread(UUID uuid, BluetoothDevice device, BluetoothAdapter adapter, Handler handler) {
        this.uuid = uuid;
        this.device = device;
        this.handler = handler;
        this.adapter = adapter;
    }

    /**
     * On IOException the field is left as it was, null on a first attempt, so connectSocket then
     * throws and run takes the fallback path.
     */
    private void createSocket(UUID uuid, BluetoothDevice device) {
        PrintLog.logInfo(TAG + "initSOCKET");
        try {
            socket = device.createInsecureRfcommSocketToServiceRecord(uuid);
        } catch (IOException e) {
            PrintLog.error(TAG + "Exception1: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void connectSocket() throws IOException {
        if (socket == null) throw new IOException("RFCOMM socket was not created");
        // Blocks until the link is up or throws; the message below is sent only after a successful
        // connect, handing the socket to the handler's thread.
        socket.connect();
        Message message = new Message();
        // socket connected
        message.what = 66;
        PrintLog.warn(TAG + "SEND SOCKET");
        message.obj = socket;
        handler.sendMessage(message);
    }

    private void closeSocket() {
        // disconnected
        Message message = handler.obtainMessage(55);
        message.obj = true;
        handler.sendMessage(message);
        PrintLog.warnShort("Bluetooth_DISCONNECT");
        try {
            if (socket != null) socket.close();
            socket = null;
        } catch (IOException e) {
            PrintLog.error(TAG + "Exception2 = " + e.toString());
            e.printStackTrace();
        }
    }

    public void startConnect() {
        // Missing inputs make this a silent no-op: no thread starts and no message is sent.
        if (device == null || adapter == null || handler == null) return;
        running = true;
        start();
    }

    public void cancel() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        // Discovery is cancelled first because an active scan slows RFCOMM connects.
        adapter.cancelDiscovery();
        if (!running) return;
        try {
            createSocket(uuid, device);
            connectSocket();
            PrintLog.warn(TAG + "CONNECTING -- socket: " + socket);
        } catch (Exception connectException) {
            PrintLog.error(TAG + "Exception1 = " + connectException);

            // Only I/O failures get the channel-1 retry; any other exception goes straight to
            // closeSocket.
            if (connectException instanceof IOException) {
                try {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // fall back to the hidden createRfcommSocket(int) on channel 1
                    Class<?>[] paramTypes = new Class<?>[]{int.class};
                    // Any reflection failure, or an IOException from the second connect, lands in
                    // the catch below and ends in message 55.
                    Method m = device.getClass().getMethod("createRfcommSocket", paramTypes);
                    Object[] params = new Object[]{1};
                    socket = (BluetoothSocket) m.invoke(device, params);
                    if (socket == null) {
                        closeSocket();
                    } else {
                        connectSocket();
                    }
                } catch (Exception Exception1) {
                    PrintLog.error("BLUE---" + Exception1.toString());
                    closeSocket();
                }
            } else {
                closeSocket();
            }
        } finally {
            // Only logs; on success the socket stays open and belongs to whoever handles message
            // 66.
            PrintLog.warn(TAG + "finally");
        }
    }
}
