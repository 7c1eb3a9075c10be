/*
 * Describes one paper-width option as a type code, a display title and a float width, all mutable.
 */
package com.lanlavo.libprint.ui.module.device.model;

import java.io.Serializable;

public class PaperWidthChooseModel implements Serializable {
    private String inchTitle;
    private int paperType;
    private float paperWidth;

    /**
     * Leaves inchTitle null and paperWidth at 0.0f, so readers must handle those defaults.
     */
    public PaperWidthChooseModel(int paperType) {
        this.paperType = paperType;
    }

    public PaperWidthChooseModel(int paperType, String inchTitle, float paperWidth) {
        this.paperType = paperType;
        this.inchTitle = inchTitle;
        this.paperWidth = paperWidth;
    }

    public String getInchTitle() {
        return inchTitle;
    }

    public int getPaperType() {
        return paperType;
    }

    public float getPaperWidth() {
        return paperWidth;
    }

    public void setInchTitle(String inchTitle) {
        this.inchTitle = inchTitle;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPaperWidth(float paperWidth) {
        this.paperWidth = paperWidth;
    }

    /**
     * Codes for paperType; neither constructor nor setter checks values against them.
     */
    public interface PaperType {
        int TYPE_INCH_2 = 2;
        int TYPE_INCH_3 = 3;
        int TYPE_INCH_4 = 4;
    }
}
