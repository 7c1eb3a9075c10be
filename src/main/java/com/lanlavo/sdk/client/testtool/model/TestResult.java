/*
 * Holds a device self-test report: a device type string plus pass flags for single checks, with
 * six key results packed into one int bitmask. setKeyTestResult(boolean[]) packs the flags into
 * the mask and getKeyTestResult unpacks them. The int overload and getKeyTestPassed move the raw
 * mask unchanged.
 */
package com.lanlavo.sdk.client.testtool.model;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

public class TestResult extends BaseEntity {
    private String deviceType;

    /**
     * These four snake_case flags are read and written through camel-case accessors such as
     * isBleTestPassed and setRTCTestPassed.
     */
    private boolean battery_adc_ok_flg;
    private boolean ble_ok_flg;
    private boolean mcu_power_ok_flg;
    private boolean rtc_ok_flg;

    /**
     * Bit i holds key i's result, bits 0 to 5 for six keys; 0 means no key passed.
     */
    private int keyTestPassed;
    private boolean lcdTestPassed;
    private boolean displayTestPassed;
    private boolean batteryChargingPassed;
    private boolean wifiTest;
    private boolean speakerTestPassed;
    private boolean sdcardTestPassed;
    private boolean headphoneTestPassed;
    private boolean backlightTestPassed;
    private boolean tpTestPassed;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isLcdTestPassed() {
        return lcdTestPassed;
    }

    public void setLcdTestPassed(boolean lcdTestPassed) {
        this.lcdTestPassed = lcdTestPassed;
    }

    public boolean isBleTestPassed() {
        return ble_ok_flg;
    }

    public void setBleTestPassed(boolean ble_ok_flg) {
        this.ble_ok_flg = ble_ok_flg;
    }

    public boolean isBatteryADCTestPassed() {
        return battery_adc_ok_flg;
    }

    public void setBatteryADCTestPassed(boolean battery_adc_ok_flg) {
        this.battery_adc_ok_flg = battery_adc_ok_flg;
    }

    public boolean isMcuPowerTestPassed() {
        return mcu_power_ok_flg;
    }

    public void setMcuPowerTestPassed(boolean mcu_power_ok_flg) {
        this.mcu_power_ok_flg = mcu_power_ok_flg;
    }

    public boolean isRTCTestPassed() {
        return rtc_ok_flg;
    }

    public void setRTCTestPassed(boolean rtc_ok_flg) {
        this.rtc_ok_flg = rtc_ok_flg;
    }

    public boolean isWifiTestPassed() {
        return wifiTest;
    }

    public void setWifiTestPassed(boolean wifiTest) {
        this.wifiTest = wifiTest;
    }

    public boolean isTpTestPassed() {
        return tpTestPassed;
    }

    public void setTpTestPassed(boolean tpTestPassed) {
        this.tpTestPassed = tpTestPassed;
    }

    public boolean isDisplayTestPassed() {
        return displayTestPassed;
    }

    public void setDisplayTestPassed(boolean displayTestPassed) {
        this.displayTestPassed = displayTestPassed;
    }

    public boolean isBatteryChargeTestPassed() {
        return batteryChargingPassed;
    }

    public void setBatteryChargeTestPassed(boolean batteryChargingPassed) {
        this.batteryChargingPassed = batteryChargingPassed;
    }

    public boolean isSpeakerTestPassed() {
        return speakerTestPassed;
    }

    public void setSpeakerTestPassed(boolean speakerTestPassed) {
        this.speakerTestPassed = speakerTestPassed;
    }

    public boolean isSdcardTestPassed() {
        return sdcardTestPassed;
    }

    public void setSdcardTestPassed(boolean sdcardTestPassed) {
        this.sdcardTestPassed = sdcardTestPassed;
    }

    public boolean isHeadphoneTestPassed() {
        return headphoneTestPassed;
    }

    public void setHeadphoneTestPassed(boolean headphoneTestPassed) {
        this.headphoneTestPassed = headphoneTestPassed;
    }

    public boolean isBacklightTestPassed() {
        return backlightTestPassed;
    }

    public void setBacklightTestPassed(boolean backlightTestPassed) {
        this.backlightTestPassed = backlightTestPassed;
    }

    /**
     * Stores the mask as given; getKeyTestResult later reads only its low six bits.
     */
    public void setKeyTestResult(int keyTestPassed) {
        this.keyTestPassed = keyTestPassed;
    }

    /**
     * Needs at least six entries or it throws ArrayIndexOutOfBoundsException; entries past index 5
     * are ignored. For {true, false, true, false, false, true} the mask is 0x01 | 0x04 | 0x20 =
     * 0x25, that is 37.
     */
    public void setKeyTestResult(boolean[] success) {
        int passed = 0;
        // Plain assignment is enough for bit 0 because passed starts at 0; the later steps OR into
        // it.
        if (success[0]) {
            passed = (byte) 0x01;
        }
        if (success[1]) {
            // The byte casts never change the value, since the mask stays at or below 0x3F.
            passed = (byte) (passed | 0x02);
        }
        if (success[2]) {
            passed = (byte) (passed | 0x04);
        }
        if (success[3]) {
            passed = (byte) (passed | 0x08);
        }
        if (success[4]) {
            passed = (byte) (passed | 0x10);
        }
        if (success[5]) {
            passed = (byte) (passed | 0x20);
        }
        this.keyTestPassed = passed;
    }

    /**
     * Reverses the packing: 0x25 gives {true, false, true, false, false, true}. Bits above 0x20,
     * such as 0x40 stored through the int setter, are dropped, and a mask of 0 gives six false
     * entries.
     */
    public boolean[] getKeyTestResult() {
        boolean[] success = new boolean[6];
        byte code = (byte) keyTestPassed;
        if ((code & 0x01) == 0x01) {
            success[0] = true;
        }
        if ((code & 0x02) == 0x02) {
            success[1] = true;
        }
        if ((code & 0x04) == 0x04) {
            success[2] = true;
        }
        if ((code & 0x08) == 0x08) {
            success[3] = true;
        }
        if ((code & 0x10) == 0x10) {
            success[4] = true;
        }
        if ((code & 0x20) == 0x20) {
            success[5] = true;
        }
        return success;
    }

    /**
     * Returns the raw mask, including any high bits the int setter stored.
     */
    public int getKeyTestPassed() {
        return keyTestPassed;
    }

    /**
     * keyTestPassed is printed as its raw integer, not as six flags, and deviceType is left out.
     */
    @Override
    public String toString() {
        return "TestResult{" +
                "batteryChargingPassed=" + batteryChargingPassed +
                ", keyTestPassed=" + keyTestPassed +
                ", lcdTestPassed=" + lcdTestPassed +
                "" + ble_ok_flg +
                "" + battery_adc_ok_flg +
                "" + mcu_power_ok_flg +
                "" + rtc_ok_flg +
                ", wifiTest=" + wifiTest +
                ", speakerTestPassed=" + speakerTestPassed +
                ", sdcardTestPassed=" + sdcardTestPassed +
                ", headphoneTestPassed=" + headphoneTestPassed +
                ", backlightTestPassed=" + backlightTestPassed +
                ", tpTestPassed=" + tpTestPassed +
                '}';
    }
}
