/*
 * Turns printer requests into bytes and passes them to the subclass's sendBytes, which is the only
 * transport hook. Each sendPacket method gives its callback or listener argument to
 * TypeTwoPacketHandler for encoding and forwards the result. buildPacket instead frames raw data
 * itself: fixed leading bytes, a length header from buildHeader, the payload, a checksum from
 * computeChecksum, and a closing byte. A device compatibility check is gated by the legacyCheck
 * flag, which starts true and is set true again by logDeviceInfo. A cached thread pool is created
 * lazily by getExecutor.
 */
package app.printer.command;

import android.text.TextUtils;

import app.changeset.ByteUtils;

import auth.util.AuthHelper;

import checksum.ChecksumUtils;

import com.lanlavo.libprinter.printer.device.packet.TypeTwoPacketHandler;
import com.lanlavo.sdk.device.DeviceInfo;

import core.HandlerProvider;

import listener.PrinterEventListener;

import model.PrinterResult;

import printer.callback.AckCallback;
import printer.callback.AddressErrorCallback;
import printer.callback.DeviceErrorCallback;
import printer.callback.DeviceInfoCallback;
import printer.callback.ErrorCallback;
import printer.callback.IndexedErrorCallback;
import printer.callback.NameErrorCallback;
import printer.callback.PrinterListener;
import printer.callback.StateCallback;
import printer.callback.StatusListener;
import printer.callback.StringErrorCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PrinterCommandSender implements HandlerProvider {
    /**
     * Null until the first getExecutor call, then reused for every later call.
     */
    private ExecutorService executor;
    protected PrinterEventListener listener;
    /**
     * While true, checkDevice rejects every device without consulting isCompatibleDevice.
     */
    private boolean legacyCheck = true;

    /**
     * Encodes the callback with TypeTwoPacketHandler and writes it through sendBytes; the other
     * sendPacket methods follow the same pattern with their own argument types.
     */
    public void sendPacket(DeviceErrorCallback deviceErrorCallback) {
        sendBytes(TypeTwoPacketHandler.encode(deviceErrorCallback));
    }

    /**
     * Uses encodeSecondary, whereas sendPacketE passes the same listener type to encode.
     */
    public void sendPacketB(PrinterListener printerListener) {
        sendBytes(TypeTwoPacketHandler.encodeSecondary(printerListener));
    }

    public ExecutorService getExecutor() {
        if (this.executor == null) {
            this.executor = Executors.newCachedThreadPool();
        }
        return this.executor;
    }

    public void logState() {
        AuthHelper.logEnter();
    }

    public void sendPacketD(StateCallback stateCallback) {
        sendBytes(TypeTwoPacketHandler.encode(stateCallback));
    }

    /**
     * A serial number that starts with P1D after upper-casing makes the result false. Otherwise
     * the name test sets compatible to true for the three listed names, and the XOR then inverts
     * it, so a listed name yields false and any other name, including an empty one, yields true.
     * Example: serial "p1d9" gives false; an empty serial with name "Foo" gives true; an empty
     * serial with name "Lanlavo_F1" gives false.
     */
    public boolean isCompatibleDevice(DeviceInfo deviceInfo) {
        boolean compatible = false;
        if (deviceInfo == null) {
            return false;
        }
        String devName = deviceInfo.getDevName();
        String devSN = deviceInfo.getDevSN();
        if (TextUtils.isEmpty(devSN) || !devSN.toUpperCase().startsWith("P1D")) {
            if (!TextUtils.isEmpty(devName) && (TextUtils.equals(devName, "Lanlavo_F1")
                    || TextUtils.equals(devName, "Lanlavo_F2S_WiFi") || devName.contains("Lanlavo_X"))) {
                compatible = true;
            }
            compatible ^= true;
        }
        return compatible;
    }

    /**
     * Null input returns null. Otherwise the method reads the name, serial and version, sets
     * legacyCheck to true and returns null as well, so callers always get null.
     */
    public PrinterResult logDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        deviceInfo.getDevName();
        deviceInfo.getDevSN();
        deviceInfo.getDevVersion();
        legacyCheck = true;
        AuthHelper.logEnter();
        return null;
    }

    /**
     * Builds the frame in this order: two fixed leading bytes, the length header, the data, the
     * checksum, and one fixed closing byte. Example: a 3-byte payload gives 2 + header length + 3
     * + checksum length + 1 bytes.
     */
    public byte[] buildPacket(byte[] data) {
        byte[] header = buildHeader(data);
        byte[] checksum = computeChecksum(data);

        ArrayList elements = new ArrayList();
        elements.add(Byte.valueOf((byte) -91));
        elements.add(Byte.valueOf((byte) 1));

        int length2 = header.length;
        // Each of the three loops has an empty body; the helper call receives the current byte,
        // the list and the index, and its return value becomes the next index.
        for (int i = 0; i < length2; i = android.support.v4.media.session.AppendHelper.a(header[i], elements, i, 1)) {
        }
        int length3 = data.length;
        for (int i2 = 0; i2 < length3; i2 = android.support.v4.media.session.AppendHelper.a(data[i2], elements, i2, 1)) {
        }
        int length4 = checksum.length;
        for (int i3 = 0; i3 < length4; i3 = android.support.v4.media.session.AppendHelper.a(checksum[i3], elements, i3, 1)) {
        }
        elements.add(Byte.valueOf((byte) 90));
        return ByteUtils.toByteArray(elements);
    }

    public void sendPacketE(PrinterListener printerListener) {
        sendBytes(TypeTwoPacketHandler.encode(printerListener));
    }

    public void sendPacketI(StatusListener statusListener) {
        sendBytes(TypeTwoPacketHandler.encode(statusListener));
    }

    /**
     * The header encodes only the payload length and not the framing bytes; for a 3-byte payload
     * it encodes 3.
     */
    public byte[] buildHeader(byte[] bytes) {
        return ByteUtils.shortToBytes(bytes.length);
    }

    public void sendPacketJ(DeviceInfoCallback deviceInfoCallback) {
        sendBytes(TypeTwoPacketHandler.encode(deviceInfoCallback));
    }

    public void sendPacketK(ErrorCallback errorCallback) {
        sendBytes(TypeTwoPacketHandler.encode(errorCallback));
    }

    public void sendPacketL(StringErrorCallback stringErrorCallback) {
        sendBytes(TypeTwoPacketHandler.encode(stringErrorCallback));
    }

    public void sendPacketM(NameErrorCallback nameErrorCallback) {
        sendBytes(TypeTwoPacketHandler.encode(nameErrorCallback));
    }

    public void sendPacketO(AddressErrorCallback addressErrorCallback) {
        sendBytes(TypeTwoPacketHandler.encode(addressErrorCallback));
    }

    public void sendPacketP(IndexedErrorCallback indexedErrorCallback) {
        sendBytes(TypeTwoPacketHandler.encode(indexedErrorCallback));
    }

    public void sendPacketStrings(String name, String address, AckCallback ack) {
        sendBytes(TypeTwoPacketHandler.encode(name, address, ack));
    }

    /**
     * With legacyCheck true this returns false for any input, null included; isCompatibleDevice is
     * reached only when legacyCheck is false.
     */
    public boolean checkDevice(DeviceInfo deviceInfo) {
        boolean compatible;
        if (legacyCheck) {
            if (deviceInfo == null) {
                AuthHelper.logEnter();
                return false;
            }
            deviceInfo.getDevName();
            deviceInfo.getDevSN();
            AuthHelper.logEnter();
            return false;
        }
        compatible = isCompatibleDevice(deviceInfo);
        AuthHelper.logEnter();
        return compatible;
    }

    /**
     * The checksum covers only the payload, not the header or the fixed bytes, and is computed
     * with a fixed constant as the first argument. The long result is narrowed to int before it is
     * converted to bytes.
     */
    public byte[] computeChecksum(byte[] bytes) {
        return ByteUtils.intToBytes((int) ChecksumUtils.compute(896963873L, bytes, bytes.length));
    }

    /**
     * Subclasses supply the actual write; every sendPacket method ends here.
     */
    public abstract boolean sendBytes(byte[] data);
}
