package ui;

/**
 * The toast and dialog util under the name these callers use; see ui.ToastUtil.
 */
public class DialogUtil extends ui.ToastUtil {
}
