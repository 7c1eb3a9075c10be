/*
 * Mutable pair of strings, dataBase and pageDensityValue, under the empty BaseWebModel type; both
 * stay null until set and are stored as text with no parsing or checks.
 */
package com.lanlavo.libprint.ui.hybrid.model;

import com.lanlavo.libprint.ui.hybrid.js.model.BaseWebModel;

public class PrintPageCompleteModel extends BaseWebModel {

    private String dataBase;
    private String pageDensityValue;

    public String getDataBase() {
        return dataBase;
    }

    public String getPageDensityValue() {
        return pageDensityValue;
    }

    public void setDataBase(String dataBase) {
        this.dataBase = dataBase;
    }

    public void setPageDensityValue(String pageDensityValue) {
        this.pageDensityValue = pageDensityValue;
    }

}
