/*
 * Long-click listener that returns true, so each long press is reported as consumed and goes no
 * further.
 */
package app.classical;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 长按事件监听器，直接消费长按事件
 *
 */
public final class ConsumeLongClickListener implements View.OnLongClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
