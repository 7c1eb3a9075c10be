/*
 * Queues byte arrays for writing to a printer's ReadThread on one dedicated background
 * HandlerThread, so writes run off the caller's thread in the order they come due. A lazily
 * created singleton owns that thread and its Handler. sendData and sendDataDelayed put the bytes
 * in a Bundle under the "byte" key, put the target in msg.obj and use message code 2.
 * handleMessage unpacks them and calls write.
 */
package app.print.transfer;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import printer.bluetooth.ReadThread;
import app.print.support.ClassTag;

public class PrintDataSender {
    /**
     * Volatile so the double-checked locking in getInstance cannot publish a partly constructed
     * instance to another thread.
     */
    private static volatile PrintDataSender instance = null;
    private Handler handler;
    private ReadThread printer; //打印机的通讯流

    static {
        ClassTag.classTag(PrintDataSender.class);
    }

    private PrintDataSender() {
        HandlerThread handlerThread = new HandlerThread("send_print_data");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                byte[] bytes = bundle.getByteArray("byte");
                switch (msg.what) {
                    case 2:
                        ReadThread target = (ReadThread) msg.obj;
                        // A null target skips the write, so the message is dropped silently.
                        if (target != null) {
                            target.write(bytes);
                        }
                        break;
                }
            }
        };
    }

    public static PrintDataSender getInstance() {
        if (instance == null) {
            synchronized (PrintDataSender.class) {
                if (instance == null) {
                    instance = new PrintDataSender();
                }
            }
        }
        return instance;
    }

    public void sendData(ReadThread printer, byte[] data) {
        sendDataDelayed(printer, data, 0);
    }

    /**
     * 延迟发送数据
     */
    public void sendDataDelayed(ReadThread printer, byte[] data, int delayed) {
        this.printer = printer;
        Message mainMessage = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putByteArray("byte", data);
        mainMessage.setData(bundle);
        mainMessage.what = 2;
        mainMessage.obj = printer;
        handler.sendMessageDelayed(mainMessage, delayed);
    }
}
