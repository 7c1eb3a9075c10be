/*
 * Runs the receive side of a connected Bluetooth socket and offers a write path on the same link.
 * run marks the thread active, posts message 54, then reads up to 1024 bytes at a time and hands
 * each chunk to PacketAssembler.receive until end of stream, a read error or stopReading. write
 * sends bytes only while that loop is active and reports failures to the listener.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import app.print.listener.device.PrintSendStatusListener;
import app.print.support.ClassTag;
import app.print.support.PageSizeTracker;
import app.print.support.PrintLog;
import app.printer.log.DebugLogger;
import protocol.packet.PacketAssembler;
import app.grade.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReadThread extends Thread {

    private final static String TAG = ClassTag.classTag(ReadThread.class);
    private final Handler handler;
    private final BluetoothSocket socket;
    private final InputStream input;
    private final OutputStream output;
    /**
     * Set true only inside run, so write is a no-op until the thread has started.
     */
    private boolean running;
    private PrintSendStatusListener listener;

    public ReadThread(BluetoothSocket socket, Handler handler, PrintSendStatusListener listener) {
        this.listener = listener;
        this.socket = socket;
        this.handler = handler;
        InputStream tempReadIn = null;
        OutputStream tempOutStream = null;
        try {
            tempReadIn = socket.getInputStream();
            tempOutStream = socket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If getting either stream threw, the field stays null; with a null input, run posts
        // message 54 but never enters the loop.
        input = tempReadIn;
        output = tempOutStream;
    }

    private void closeSocket() {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopReading() {
        running = false;
        interrupt();
        // Closing the socket is what unblocks a pending read, making it throw and end the loop.
        closeSocket();
    }

    public void write(byte[] data) {
        if (!running) return;
        try {
            output.write(data);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                // Failure is reported with code 0 and the tracked page size, which is then reset.
                listener.onPrintSendFailed(e.getMessage(), 0, PageSizeTracker.getPageSize());
                PageSizeTracker.resetPageSize();
            }
            DebugLogger.getInstance().cancelTask();
        }
    }

    @Override
    public void run() {
        running = true;
        byte[] buffer = new byte[1024];
        int read;
        Message message = new Message();
        // connected
        message.what = 54;
        handler.sendMessage(message);
        while (running && input != null) {
            try {
                read = input.read(buffer);
                if (read < 0) {
                    break;
                }
                // Copies exactly the bytes read; a zero-length read yields an empty array that the
                // check below skips.
                byte[] resourceData = java.util.Arrays.copyOfRange(buffer, 0, read);
                PrintLog.verbose("BT.Lanlavo --> [From] " + StringUtils.toHexString(resourceData));
                if (resourceData.length > 0) {
                    try {
                        PacketAssembler.receive(resourceData);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // A malformed chunk is logged and dropped, and reading carries on.
                        PrintLog.errorThrowable("DataAnalyzeUtil.compositeDataBytes exception", e);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                PrintLog.errorThrowable(TAG, e);
                break;
            }
        }
    }
}
