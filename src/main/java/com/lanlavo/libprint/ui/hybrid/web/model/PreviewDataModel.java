package com.lanlavo.libprint.ui.hybrid.web.model;

/**
 * Data of the page's renderPrintPage call: the content to lay out for printing.
 */
public class PreviewDataModel implements PreviewContentModel {

    private String equipment;

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }
}
