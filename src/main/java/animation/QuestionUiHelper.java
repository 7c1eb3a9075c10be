/*
 * Static UI helpers for the wrong-question flow: clearing a photo's rectangle list, choosing
 * between an exit-confirm dialog and an immediate callback, and showing the wrong-question count
 * on a label.
 */
package animation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.paper.ui.DialogViewUtils;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class QuestionUiHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void clearWrongQuestions(PhotoInfo photoInfo) {
        // Nothing happens for a null photo or an empty list, so the toast only appears when
        // rectangles were actually removed; the selected rectangle is reset along with them.
        if (!PatchProxy.proxy(new Object[]{photoInfo}, null, changeQuickRedirect, true, 32117, new Class[]{PhotoInfo.class}, Void.TYPE).isSupported && photoInfo != null && photoInfo.mListRectF.size() > 0) {
            photoInfo.mListRectF.clear();
            photoInfo.mSelRectF = null;
            ToastUtil.showToast("请重新添加错题");
        }
    }

    /**
     * With z true, resultCallback is handed to DialogViewUtils.showExitConfirm along with str;
     * with z false, the callback gets 1 at once. A null activity skips both, so the callback never
     * runs.
     */
    public static void showDialogOrCallback(Activity activity, boolean z, String str, ResultCallback<Integer> resultCallback) {
        if (!PatchProxy.proxy(new Object[]{activity, Byte.valueOf(z ? (byte) 1 : 0), str, resultCallback}, null, changeQuickRedirect, true, 32115, new Class[]{Activity.class, Boolean.TYPE, String.class, ResultCallback.class}, Void.TYPE).isSupported && activity != null) {
            if (z) {
                DialogViewUtils.showExitConfirm(activity, str, resultCallback);
            } else {
                resultCallback.callback(Integer.valueOf(1));
            }
        }
    }

    public static void setWrongCount(TextView textView, int i) {
        if (!PatchProxy.proxy(new Object[]{textView, Integer.valueOf(i)}, null, changeQuickRedirect, true, 32116, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported && textView != null) {
            // A zero or negative count hides the view. A positive count shows it with
            // the number.
            if (i > 0) {
                textView.setVisibility(View.VISIBLE);
                // For i = 3 the text becomes 错题数:3.
                textView.setText("错题数:" + i);
                return;
            }
            textView.setVisibility(View.GONE);
        }
    }
}
