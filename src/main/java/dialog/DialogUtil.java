package dialog;

/**
 * The toast and dialog util under the name these callers use; see ui.ToastUtil.
 */
public class DialogUtil extends ui.ToastUtil {

    /** ToastUtil's listener under this class's name (Kotlin sees no nested types through a subclass). */
    public interface ButtonClickListener extends ui.ToastUtil.ButtonClickListener {
    }
}
