/*
 * Holds integer capability values for a device: supported sizes, DPI, hot-spot count, a
 * colour-support array, NFC and label flags, current size and paper type. DeviceInfo.setTpInfo
 * reads the NFC flag, entries 4 and 5 of the colour-support array, the current size and the paper
 * type. Fields are package-private, so same-package code can set them without the setters.
 */
package com.lanlavo.sdk.device;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

import java.util.Arrays;

public class TPInfo extends BaseEntity {
    int paperType;
    int[] tpColorSupport;
    int tpCurrentSize;
    int tpDevDPI;
    int tpHotSpotNum;
    int tpLabelPrinter;
    int tpNfcTagSupport;
    int[] tpSupportSize;

    @Override
    public String toString() {
        return "TPInfo{tpSupportSize=" + Arrays.toString(this.tpSupportSize) + ", tpDevDPI=" + this.tpDevDPI + ", tpHotSpotNum=" + this.tpHotSpotNum + ", tpColorSupport=" + Arrays.toString(this.tpColorSupport) + ", tpNfcTagSupport=" + this.tpNfcTagSupport + ", tpLabelPrinter=" + this.tpLabelPrinter + ", tpCurrentSize=" + this.tpCurrentSize + ", PaperType=" + this.paperType + '}';
    }

    public int getPaperType() {
        return this.paperType;
    }

    /**
     * Returns the raw label flag; getTpLabelPrinter below reads the same field as a boolean.
     */
    public int getTPLabelPrinter() {
        return this.tpLabelPrinter;
    }

    public int[] getTpColorSupport() {
        return this.tpColorSupport;
    }

    public int getTpCurrentSize() {
        return this.tpCurrentSize;
    }

    public int getTpDevDPI() {
        return this.tpDevDPI;
    }

    public int getTpHotSpotNum() {
        return this.tpHotSpotNum;
    }

    /**
     * True only for exactly 1; any other value, including 2, reads as false.
     */
    public boolean getTpLabelPrinter() {
        return this.tpLabelPrinter == 1;
    }

    public int getTpNfcTagSupport() {
        return this.tpNfcTagSupport;
    }

    public int[] getTpSupportSize() {
        return this.tpSupportSize;
    }

    /**
     * True only when the raw value is exactly 1.
     */
    public boolean isTpNfcTagSupport() {
        return this.tpNfcTagSupport == 1;
    }

    public void setPaperType(int i) {
        this.paperType = i;
    }

    /**
     * Stores the caller's array as is, without copying.
     */
    public void setTpColorSupport(int[] iArr) {
        this.tpColorSupport = iArr;
    }

    public void setTpCurrentSize(int i) {
        this.tpCurrentSize = i;
    }

    public void setTpDevDPI(int i) {
        this.tpDevDPI = i;
    }

    public void setTpHotSpotNum(int i) {
        this.tpHotSpotNum = i;
    }

    public void setTpLabelPrinter(int i) {
        this.tpLabelPrinter = i;
    }

    public void setTpNfcTagSupport(int i) {
        this.tpNfcTagSupport = i;
    }

    public void setTpSupportSize(int[] iArr) {
        this.tpSupportSize = iArr;
    }
}
