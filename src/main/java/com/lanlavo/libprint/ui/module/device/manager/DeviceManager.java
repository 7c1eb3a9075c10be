/*
 * Keeps one process-wide holder for the connected printer's trip data and connection results, and
 * answers print-time questions from it. setPrinterInfo stores the trip model and caches its
 * serial, which refreshTrip later matches before updating the remaining trip. canPrintTrip and
 * getTripLimitDeviceSN act only when that model reports a trip limit. Sign and code are stored as
 * given, and getCurrentImageWidth maps the Bluetooth device's model code to a pixel width.
 */
package com.lanlavo.libprint.ui.module.device.manager;

import android.text.TextUtils;

import app.sdk.setup.CurrentDeviceProvider;
import app.sdk.setup.PaperLengthCalculator;

import packet.PrinterProtocol;

import com.lanlavo.libprint.ui.module.trip.model.PrinterInfoForCheckResultModel;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.device.DeviceInfo;

public class DeviceManager {

    /**
     * Created lazily under the class lock in getInstance, so every caller shares the same state.
     */
    private static DeviceManager INSTANCE;

    public static synchronized DeviceManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DeviceManager();
        }
        return INSTANCE;
    }

    private DeviceManager() {

    }

    private PrinterInfoForCheckResultModel printerInfo;
    private String sign;
    private String code;
    private String deviceSN;

    public void setPrinterInfo(PrinterInfoForCheckResultModel printerInfo) {
        this.printerInfo = printerInfo;
        // A null model clears the cached serial to an empty string rather than leaving the old
        // value.
        deviceSN = printerInfo == null ? "" : printerInfo.getDeviceSN();
    }

    public boolean canPrintTrip(int paperType, int orientation){
        if (printerInfo != null && printerInfo.isTripLimit()) {
            DeviceInfo deviceInfo = CurrentDeviceProvider.getCurrentDevice();
            if (deviceInfo == null){
                return true;
            }
            float printLength = PaperLengthCalculator.computePaperLength(deviceInfo, paperType, orientation);
            // Blocks printing only when the remaining trip is strictly less than the computed
            // paper length: with trip 100, a length of 120 returns false and a length of 100
            // returns true; a missing current device also allows the print.
            return !(printerInfo.getTrip() < printLength);
        }else {
            return true;
        }
    }

    public int getCurrentImageWidth() {
        int imageWidth = -1;
        // image width in dots by printer model code, never below 384
        switch (PrinterProtocol.getModelCode(BluetoothManager.getInstance().getDevType2())) {
            case 80:
            case 84:
                imageWidth = 384;
                break;

            case 81:
                imageWidth = 64;
                break;

            case 82:
            case 86:
                imageWidth = 576;
                break;

            case 83:
                imageWidth = 1248;
                break;

            case 85:
                imageWidth = 864;
                break;

            default:
                imageWidth = -1;
                break;

        }
        // Raising to 384 covers both the default of -1 and code 81's 64: each yields 384.
        return Math.max(imageWidth, 384);
    }

    public String getTripLimitDeviceSN() {
        if (printerInfo != null && printerInfo.isTripLimit()) {
            return deviceSN;
        } else {
            return null;
        }
    }

    public void refreshTrip(String deviceSN, int trip) {
        // Updates for a serial other than the cached one are ignored, so a stale report cannot
        // change another printer's trip.
        if (!TextUtils.equals(this.deviceSN, deviceSN)) {
            return;
        }
        printerInfo.setTrip(trip);
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
