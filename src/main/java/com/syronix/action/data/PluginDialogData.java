package com.syronix.action.data;

import java.io.Serializable;

/**
 * The texts of a dialog that a page asks for, and whether a touch outside closes it (1).
 */
public class PluginDialogData implements Serializable {
    public String title;
    public String description;
    public String negativeText;
    public String positiveText;
    public String neutralText;
    public long cancelOutside;
}
