package dialog;

/**
 * The toast and dialog util under the name these callers use; see ui.ToastUtil.
 */
public class DialogToastUtil extends ui.ToastUtil {
}
