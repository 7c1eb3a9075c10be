package com.baidu.homework.common.ui.dialog.core;

/**
 * BaseDialogCustomizer under the name these callers use.
 */
public class BaseDialogCustomizer2 extends BaseDialogCustomizer {
}
