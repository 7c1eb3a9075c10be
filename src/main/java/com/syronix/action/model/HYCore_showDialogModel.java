package com.syronix.action.model;

import com.syronix.action.data.PluginDialogData;

import java.io.Serializable;

public class HYCore_showDialogModel {

    public static class Result implements Serializable {
        public String res;
    }

    /**
     * The dialog's texts, as PluginDialogData holds them.
     */
    public static class Param extends PluginDialogData {
    }

}
