/*
 * Base class for device senders. Each request and query method builds a command from its callback
 * through CommandBuilder and hands it to the subclass's sendBytes. The class also frames payloads
 * into packets, copies cached PrinterInfo from NetworkChecker onto a DeviceInfo, and decides
 * whether authentication can be skipped. checkAndInitCache sets the cacheMissing flag that
 * canSkipAuth reads, so run it for a printer first; until it runs, cacheMissing stays true.
 */
package printer.device.request;

import app.print.support.PrintLog;
import app.printer.callback.TaskCallback;
import app.printer.info.PrinterInfo;
import app.printer.log.DeviceContext;
import app.printer.network.NetworkChecker;
import app.changeset.ByteUtils;
import com.lanlavo.libprinter.printer.device.command.CommandBuilder;
import com.lanlavo.sdk.device.DeviceInfo;
import printer.device.callback.BoolCallback;
import printer.device.callback.ErrorFloatCallback;
import printer.device.callback.ErrorIntCallback;
import printer.device.callback.IntErrorHandler;
import printer.device.callback.IntErrorListener;
import printer.device.callback.IntStringErrorCallback;
import printer.device.callback.IntValueCallback;
import printer.device.callback.NetworkConfigCallback;
import printer.device.callback.StringErrorCallback;
import printer.device.callback.StringErrorHandler;
import printer.device.callback.StringErrorListener;
import printer.device.util.Compress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract public class AbstractDeviceSender implements DeviceContext {

    public interface DataListener {
        void onError(int code, String msg);

        void onData(byte[] data);
    }

    public interface ProtocolListener {
        /**
         * The default does nothing, so implementers override it only when they need
         * acknowledgements.
         */
        default void onAck(int cmdCode) {

        }

        void onCompleted();

        void onStatus(int status);

        void onProgress(int progress, int total);

        void onError(int code, String description);

        void onData(byte[] bytes);
    }

    /**
     * Created lazily by getExecutor and reused on later calls.
     */
    private ExecutorService executor;
    /**
     * Starts true and changes only in checkAndInitCache: true when no cached PrinterInfo was
     * found, false when one was. canSkipAuth uses it to pick between the network check and the
     * device check.
     */
    private boolean cacheMissing = true;
    /**
     * Protected so subclasses can assign it; notifyNotConnected reads it.
     */
    protected TaskCallback listener;

    /**
     * Each request method returns nothing, so the boolean from sendBytes does not reach the
     * caller.
     */
    public void requestInt(ErrorIntCallback callback) {
        sendBytes(CommandBuilder.buildInt(callback));
    }

    public void requestFloat(ErrorFloatCallback callback) {
        sendBytes(CommandBuilder.buildFloat(callback));
    }

    public void requestNetworkConfig(NetworkConfigCallback callback) {
        sendBytes(CommandBuilder.buildNetworkConfig(callback));
    }

    public void requestIntValue(IntValueCallback callback) {
        sendBytes(CommandBuilder.buildIntValue(callback));
    }

    public void requestIntByListener(IntErrorListener callback) {
        sendBytes(CommandBuilder.buildIntByListener(callback));
    }

    public void requestIntByHandler(IntErrorHandler callback) {
        sendBytes(CommandBuilder.buildIntByHandler(callback));
    }

    public void requestString(StringErrorCallback callback) {
        sendBytes(CommandBuilder.buildString(callback));
    }

    public void requestStringByListener(StringErrorListener callback) {
        sendBytes(CommandBuilder.buildStringByListener(callback));
    }

    public void requestStringByHandler(StringErrorHandler callback) {
        sendBytes(CommandBuilder.buildStringByHandler(callback));
    }

    public void requestIntString(IntStringErrorCallback callback) {
        sendBytes(CommandBuilder.buildIntString(callback));
    }

    public void requestBool(String first, String second, BoolCallback callback) {
        sendBytes(CommandBuilder.buildBool(first, second, callback));
    }

    /**
     * With no cache, asks NetworkChecker.canConnect using the name and serial number. With a
     * cache, it defers to canSkipAuthByDevice. A null printer yields false on both paths.
     */
    protected boolean canSkipAuth(DeviceInfo printer) {
        boolean skip;
        if (cacheMissing) {
            if (printer == null) {
                PrintLog.logInfo("canSkippAuth------>false" + "，empty device");
                skip = false;
            } else {
                skip = NetworkChecker.getInstance().canConnect(printer.getDevName(), printer.getDevSN());
                PrintLog.logInfo("canSkippAuth------>" + skip + "，canSkipAuthWithoutNet");
            }
        } else {
            skip = canSkipAuthByDevice(printer);
            PrintLog.logInfo("canSkippAuth------>" + skip + "，canSkippAuthOnlyByDevice");
        }
        return skip;
    }

    /**
     * Computes Compress.checksum over every payload byte, casts it to int and converts it with
     * ByteUtils.intToBytes. buildPacket appends these bytes after the payload. The payload must be
     * non-null.
     */
    protected byte[] encryptPayload(byte[] payload) {
        Compress.getInstance();
        return ByteUtils.intToBytes((int) Compress.checksum(payload, payload.length));
    }

    public void queryNetworkConfig(NetworkConfigCallback callback) {
        sendBytes(CommandBuilder.buildNetworkConfigQuery(callback));
    }

    /**
     * Checks NetworkChecker.isSupportedDevice by name and serial number, whatever the cache state
     * is; a null printer gives false.
     */
    protected boolean canSkipAuthByDevice(DeviceInfo printer) {
        if (printer == null) {
            return false;
        }
        return NetworkChecker.getInstance().isSupportedDevice(printer.getDevName(), printer.getDevSN());
    }


    // 根据数据长度生成头部
    protected byte[] buildHeader(byte[] payload) {
        // The header is the payload length in the form produced by ByteUtils.shortToBytes.
        return ByteUtils.shortToBytes(payload.length);
    }

    /**
     * 发送字节数据包
     *
     * @param packetBytes 需要发送的原始字节数据
     */
    abstract public boolean sendBytes(byte[] packetBytes);

    // 检查并初始化缓存信息
    protected PrinterInfo checkAndInitCache(DeviceInfo printer) {
        // Returns early without touching cacheMissing, so the previous cache state is kept.
        if (printer == null) {
            return null;
        }
        PrinterInfo cacheInfo = NetworkChecker.getInstance().queryPrinterInfo(
                printer.getDevName(), printer.getDevSN(), printer.getDevVersion()
        );
        if (cacheInfo == null) {
            cacheMissing = true;
            PrintLog.logInfo("checkAndInitCacheInfo------>is empty");
            return null;
        } else {
            cacheMissing = false;
        }
        PrintLog.logInfo("checkAndInitCacheInfo------>has cache");
        // Each cached getter feeds the setter on the same line, for example getPaperWidth into
        // setDevPrintDpi. The printer is changed in place, and the cache info is also returned.
        printer.setTpSizeInfoList(cacheInfo.getPaperSizes());
        printer.setTpInfo(cacheInfo.getTPInfo());
        printer.setDevPrintDpi(cacheInfo.getPaperWidth());
        printer.setDevPrintHotSpot(cacheInfo.getPaperHeight());
        printer.setDevMaxLen(cacheInfo.getPaperType());
        printer.setDevSupportPaperWidthList(cacheInfo.getPrintableRange());
        printer.setDevCategory(cacheInfo.getVersion());
        printer.setDevType(cacheInfo.getModelName());
        printer.setProtocolVersion(cacheInfo.getSerialNumber());
        return cacheInfo;
    }

    /**
     * 获取Executor
     */
    protected ExecutorService getExecutor() {
        if (executor == null) {
            // A cached pool creates threads on demand and reuses idle ones.
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }


    /**
     * 未连接通知
     */
    protected void notifyNotConnected() {
        // Read once into a local, so the null check and the call use the same reference even if
        // the field changes in between.
        TaskCallback listener = this.listener;
        PrintLog.logInfo("Lanlavo --> sendDataBytesByOrder finish by not connect ");
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * Frame layout: 0xa5, 0x01, length header, payload, checksum bytes, 0x5a. For payload 10 20 30
     * the frame is a5 01, the header for length 3, then 10 20 30, the checksum bytes, and 5a.
     */
    protected byte[] buildPacket(byte[] payload) {
        byte[] header = buildHeader(payload);
        byte[] compressed = encryptPayload(payload);

        // 构造帧结构
        List<Byte> bytes = new ArrayList<>();
        // Fixed leading bytes 0xa5 and 0x01 open every frame.
        bytes.add((byte) 0xa5);
        bytes.add((byte) 0x01);
        for (byte b : header) {
            bytes.add(b);
        }
        for (byte b : payload) {
            bytes.add(b);
        }
        for (byte b : compressed) {
            bytes.add(b);
        }
        // 0x5a closes every frame.
        bytes.add((byte) 0x5a);
        return ByteUtils.toByteArray(bytes);
    }
}
