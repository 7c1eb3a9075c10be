/*
 * Opens an RFCOMM connection to one Bluetooth device on a background thread and reports the
 * outcome to a Handler. run() cancels discovery, creates an insecure socket for the service UUID
 * with createSocket, then connects it with connectSocket, which posts message 66 carrying the
 * connected socket. If that fails with an IOException, run retries once through the reflective
 * createRfcommSocket on channel 1. Any remaining failure goes through closeSocket, which posts
 * message 55 and releases the socket. The socket field is shared by these methods, so createSocket
 * has to run before connectSocket.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import auth.util.AuthHelper;

import sdk.SdkUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

public final class BluetoothConnectThread extends Thread {
    public static final String logTag = SdkUtils.buildLogTag(BluetoothConnectThread.class);
    public final BluetoothAdapter adapter;
    public final BluetoothDevice device;
    public final Handler handler;
    public final UUID uuid;
    /**
     * Null until createSocket succeeds, and reset to null by closeSocket; connectSocket treats
     * null as a failed creation.
     */
    public BluetoothSocket socket = null;
    /**
     * Checked only at the top of run's loop, and every path through the loop body returns, so
     * clearing it has an effect only before run reaches the loop.
     */
    public boolean enabled = true;

    public BluetoothConnectThread(UUID uuid, BluetoothDevice bluetoothDevice, BluetoothAdapter bluetoothAdapter, Handler handler2) {
        this.uuid = uuid;
        this.device = bluetoothDevice;
        this.handler = handler2;
        this.adapter = bluetoothAdapter;
    }

    public final void createSocket(UUID uuid, BluetoothDevice bluetoothDevice) {
        AuthHelper.logEnter();
        try {
            // The insecure variant does not require an authenticated link key; on IOException the
            // field keeps its previous value, which is null on the first attempt, so connectSocket
            // then throws.
            this.socket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(uuid);
        } catch (IOException e) {
            AuthHelper.logDebug(logTag + "Exception1: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public final void closeSocket() {
        // Message 55 with obj true is posted before the socket is closed, so the handler hears of
        // the disconnect even if close throws.
        Message obtain = this.handler.obtainMessage(55);
        obtain.obj = true;
        this.handler.sendMessage(obtain);
        AuthHelper.logCallerClass();
        try {
            if (this.socket != null) {
                this.socket.close();
            }
            // Only reached when close succeeds or the socket was already null; after an
            // IOException from close the field keeps the old socket.
            this.socket = null;
        } catch (IOException e) {
            AuthHelper.logDebug(logTag + "Exception2 = " + e.toString());
            e.printStackTrace();
        }
    }

    public final void connectSocket() throws IOException {
        // If socket creation failed, an IOException is thrown so the caller reports the failure.
        if (this.socket == null) {
            throw new IOException("RFCOMM socket was not created");
        }
        // connect() blocks until the link is up or throws IOException, and message 66 is sent only
        // after it returns.
        this.socket.connect();
        Message message = new Message();
        message.what = 66;
        AuthHelper.logFlush();
        message.obj = this.socket;
        this.handler.sendMessage(message);
    }

    @Override
    public final void run() {
        BluetoothDevice bluetoothDevice = this.device;
        String logTag = BluetoothConnectThread.logTag;
        // Discovery is cancelled first because an active discovery slows down connect() on
        // Android.
        this.adapter.cancelDiscovery();
        while (this.enabled) {
            try {
                createSocket(this.uuid, bluetoothDevice);
                connectSocket();
                Objects.toString(this.socket);
                AuthHelper.logFlush();
                return;
            } catch (Exception e) {
                AuthHelper.logDebug(logTag + "Exception1 = " + e);
                // Only IOExceptions, including the one connectSocket throws for a null socket, get
                // the channel-1 retry; any other exception goes straight to closeSocket.
                if (e instanceof IOException) {
                    try {
                        if (this.socket != null) {
                            try {
                                // The half-open socket from the first attempt is closed before the
                                // field is overwritten, so it is not left open.
                                this.socket.close();
                            } catch (IOException e3) {
                                e3.printStackTrace();
                            }
                        }
                        // fall back to the hidden createRfcommSocket(int) on channel 1
                        this.socket = (BluetoothSocket) bluetoothDevice.getClass().getMethod("createRfcommSocket", new Class[]{Integer.TYPE}).invoke(bluetoothDevice, new Object[]{1});
                        if (this.socket != null) {
                            connectSocket();
                            return;
                        }
                        // A null result from the reflective call is reported as a failure through
                        // message 55.
                        closeSocket();
                        return;
                    } catch (Exception e2) {
                        // Failures of the reflective call or of the second connect end here and
                        // fall through to closeSocket below.
                        AuthHelper.logDebug("BLUE---" + e2.toString());
                    }
                }
                closeSocket();
                return;
            } finally {
                // Runs on every return, the success path included.
                AuthHelper.logFlush();
            }
        }
    }
}
