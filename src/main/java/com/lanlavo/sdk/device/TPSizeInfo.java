/*
 * Print settings for one paper width. DeviceInfo.setDevPaperWidth applies each entry whose
 * PaperWidth equals the chosen width: it takes OffsetStart as the start offset and, if HotSpot is
 * nonzero, uses HotSpot as the print width in dots.
 */
package com.lanlavo.sdk.device;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

public class TPSizeInfo extends BaseEntity {
    int HotSpot;
    int OffsetStart;
    int PaperWidth;

    @Override
    public String toString() {
        return "TPSizeInfo{PaperWidth=" + this.PaperWidth + ", HotSpot=" + this.HotSpot + ", OffsetStart=" + this.OffsetStart + '}';
    }

    public int getHotSpot() {
        return this.HotSpot;
    }

    public int getOffsetStart() {
        return this.OffsetStart;
    }

    public int getPaperWidth() {
        return this.PaperWidth;
    }

    public void setHotSpot(int i) {
        this.HotSpot = i;
    }

    public void setOffsetStart(int i) {
        this.OffsetStart = i;
    }

    public void setPaperWidth(int i) {
        this.PaperWidth = i;
    }
}
