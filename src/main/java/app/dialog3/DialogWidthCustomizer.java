package app.dialog3;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;

/**
 * Lays a custom dialog view across the full width of its frame, at the given gravity (centered
 * unless set), with a transparent background so the view draws its own.
 */
public class DialogWidthCustomizer extends BaseDialogCustomizer {
    private int gravity = Gravity.CENTER;

    public DialogWidthCustomizer setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public void customModify(AlertController controller, View contentView) {
        super.customModify(controller, contentView);
        if (contentView == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        contentView.setLayoutParams(params);
        contentView.setBackgroundColor(0);
    }
}
