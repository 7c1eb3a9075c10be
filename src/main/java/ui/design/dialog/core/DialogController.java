package ui.design.dialog.core;

/**
 * The sheet controller under the name these callers use.
 */
public class DialogController extends ui.widget.dialog.core.DialogController {
}
