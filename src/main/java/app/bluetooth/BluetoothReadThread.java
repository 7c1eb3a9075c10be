/*
 * Consumes bytes from a connected Bluetooth socket on its own thread and feeds them to the frame
 * assembler in DataAnalyzer. The constructor fetches the socket's streams once. run then posts
 * message 54 to the Handler and loops, reading up to 1024 bytes at a time and copying exactly the
 * bytes read before handing them on.
 */
package app.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import app.changeset.ByteUtils;

import auth.util.AuthHelper;

import protocol.DataAnalyzer;

import sdk.SdkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads socket bytes and passes each chunk to the analyzer until reading is cleared, the stream
 * ends or a read throws.
 */
public final class BluetoothReadThread extends Thread {

    public static final String logTag = SdkUtils.buildLogTag(BluetoothReadThread.class);
    public final Handler handler;
    public final InputStream inputStream;

    public final OutputStream outputStream;
    public final BluetoothSocket socket;
    /**
     * Set to true when run starts, so clearing it before start has no effect; clearing it later
     * stops the loop at the next check, after any blocking read returns.
     */
    public boolean reading;

    public BluetoothReadThread(BluetoothSocket bluetoothSocket, Handler handler2) {
        this.socket = bluetoothSocket;
        this.handler = handler2;
        // If getInputStream throws, both streams stay null and run leaves its loop right after
        // posting message 54; if only getOutputStream throws, reading still works.
        InputStream inputStream2 = null;
        OutputStream outputStream2 = null;
        try {
            inputStream2 = bluetoothSocket.getInputStream();
            outputStream2 = bluetoothSocket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.inputStream = inputStream2;
        this.outputStream = outputStream2;
    }

    @Override
    public final void run() {
        this.reading = true;
        // The buffer is reused by every read, so copyBytesRange trims each chunk to its real size:
        // a 20-byte read yields a 20-byte array, not 1024.
        byte[] buffer = new byte[1024];
        Message message = new Message();
        message.what = 54;
        this.handler.sendMessage(message);
        while (this.reading && this.inputStream != null) {
            try {
                int read = this.inputStream.read(buffer);
                // -1 means the remote side closed the stream, so the thread ends without sending
                // any message.
                if (read < 0) {
                    return;
                }
                byte[] rangesByte = ByteUtils.copyBytesRange(buffer, 0, read);
                ByteUtils.toHexString(rangesByte);
                AuthHelper.logExit();
                // A zero-byte read produces an empty array, which is skipped.
                if (rangesByte.length > 0) {
                    try {
                        DataAnalyzer.assembleFrames(rangesByte);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        AuthHelper.logError("DataAnalyzeUtil.compositeDataBytes exception", e);
                    }
                }
            } catch (IOException e2) {
                // Any read error, such as the socket being closed from another thread, ends the
                // thread.
                e2.printStackTrace();
                AuthHelper.logError(logTag, e2);
                return;
            }
        }
    }
}
