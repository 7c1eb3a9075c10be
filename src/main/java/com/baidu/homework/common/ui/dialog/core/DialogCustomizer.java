package com.baidu.homework.common.ui.dialog.core;

/**
 * BaseDialogCustomizer under the name these callers use, with its listener type as DialogModifier.
 */
public class DialogCustomizer extends BaseDialogCustomizer {

    public interface DialogModifier extends OnDialogViewModifyListener {
    }
}
