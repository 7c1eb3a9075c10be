/*
 * Holds the identity and state of one device: name, alias, MAC address, GUID, firmware version,
 * serial number, battery level and power-down timer. Getters fill gaps instead of returning
 * blanks. The alias falls back to the name, an empty type is derived from the name through
 * PrinterProtocol.mapDeviceName, and a null version reads as "0.0.0". setDevVersion can also fill
 * in the type, so the name has to be set before the version for that rule to apply.
 */
package com.lanlavo.sdk.device;

import android.text.TextUtils;

import app.changeset.ByteUtils;

import packet.PrinterProtocol;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

public class BaseDeviceInfo extends BaseEntity {

    public static final int CATEGORY_CLOUDBOX = 2;
    public static final int CATEGORY_THERMAL = 1;
    public static final int CATEGORY_WORDCARD = 3;
    public static final int CATEGORY_A4PRINTER = 4;

    protected String dateTime = "";
    protected int protocol = 0;
    protected String devAlias = "";
    protected String devMacAddress = "";
    protected String devGuid = "";
    protected String devVersion = "";
    protected String devSN = "";

    protected int devBattery;
    protected int devPowerDownTime;

    protected String devType = "";
    protected int devMaxLen;
    protected int devMaxCache;
    protected int devCategory;
    protected String devChipUuid = "";
    protected String devName;

    /**
     * The type is stored as passed here; getDevType upper-cases it on read.
     */
    public BaseDeviceInfo(String str, String str2) {
        this.devName = str;
        this.devType = str2;
    }

    public BaseDeviceInfo(String str, String str2, String str3) {
        this.devName = str;
        this.devMacAddress = str2;
    }

    public BaseDeviceInfo(String str, String str2, String str3, String str4) {
        this.devName = str;
        this.devMacAddress = str2;
        // The alias is stored untrimmed here, unlike through setDevAlias.
        this.devAlias = str3;
    }

    public String getDevAlias() {
        return TextUtils.isEmpty(this.devAlias) ? this.devName : this.devAlias;
    }

    /**
     * Readings of 95 and above are reported as 100, so 97 gives 100 while 94 stays 94.
     */
    public int getDevBattery() {
        int i = this.devBattery;
        return i >= 95 ? 100 : i;
    }

    public String getDevGuid() {
        return this.devGuid;
    }

    public String getDevMacAddress() {
        return this.devMacAddress;
    }

    public int getDevMaxLen() {
        return this.devMaxLen;
    }

    public String getDevName() {
        return this.devName;
    }

    public int getDevPowerDownTime() {
        return this.devPowerDownTime;
    }

    public byte[] getDevPowerDownTimeByte() {
        return ByteUtils.shortToBytes(this.devPowerDownTime);
    }

    /**
     * Zero means the timer is off. Otherwise integer division by 60 is used, so 150 gives "2
     * min(s)" and any value from 1 to 59 gives "0 min(s)".
     */
    public String getDevPowerDownTimeStr() {
        if (this.devPowerDownTime == 0) {
            return "Never";
        }
        return (this.devPowerDownTime / 60) + " min(s)";
    }

    public String getDevSN() {
        return this.devSN;
    }

    public String getDevType() {
        // setDevType already stores upper case; upper-casing again here also covers values a
        // subclass writes straight into the protected field.
        return TextUtils.isEmpty(this.devType) ? PrinterProtocol.mapDeviceName(this.devName) : this.devType.toUpperCase();
    }

    /**
     * The field starts as "", so "0.0.0" appears only after setDevVersion(null); an empty version
     * is returned unchanged.
     */
    public String getDevVersion() {
        String devVersion = this.devVersion;
        return devVersion == null ? "0.0.0" : devVersion;
    }

    public int getProtocol() {
        return this.protocol;
    }

    public void setDevAlias(String str) {
        // Throws NullPointerException on null; surrounding whitespace is dropped.
        this.devAlias = str.trim();
    }

    public void setDevBattery(int i) {
        this.devBattery = i;
    }

    public void setDevGuid(String str) {
        this.devGuid = str;
    }

    public void setDevMacAddress(String str) {
        this.devMacAddress = str;
    }

    public void setDevMaxLen(int i) {
        this.devMaxLen = i;
    }

    public void setDevName(String str) {
        this.devName = str;
    }

    public void setDevPowerDownTime(int i) {
        this.devPowerDownTime = i;
    }

    public void setDevSN(String str) {
        this.devSN = str;
    }

    public void setDevType(String str) {
        this.devType = str.toUpperCase();
    }

    public void setDevVersion(String str) {
        this.devVersion = str;
        // Only an exact, case-sensitive name match with no type yet set triggers the "P1" default.
        if (TextUtils.equals("MiaoMiaoJi", this.devName) && TextUtils.isEmpty(this.devType)) {
            setDevType("P1");
        }
    }

    public void setProtocol(int i) {
        this.protocol = i;
    }
}
