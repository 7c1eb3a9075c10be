package com.baidu.homework.common.ui.dialog.core;

/**
 * BaseDialogCustomizer under the name these callers use.
 */
public class AlertCustomizer extends BaseDialogCustomizer {
}
