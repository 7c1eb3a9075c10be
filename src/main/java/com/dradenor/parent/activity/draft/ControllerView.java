package com.dradenor.parent.activity.draft;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The draft paper's operation panel: it slides up into place when the draft opens and down out of
 * sight when it closes, then tells the caller through InnerCallBack.
 */
public class ControllerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long ANIM_DURATION = 200L;

    public interface InnerCallBack {
        void closeAnim();
    }

    public ControllerView(Context context) {
        super(context);
    }

    public ControllerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void openAnim() {
        animate().cancel();
        setTranslationY(getHeight());
        animate().translationY(0f).setDuration(ANIM_DURATION).start();
    }

    public void closeAnim(final InnerCallBack callBack) {
        animate().cancel();
        animate().translationY(getHeight()).setDuration(ANIM_DURATION).withEndAction(() -> {
            setTranslationY(0f);
            if (callBack != null) {
                callBack.closeAnim();
            }
        }).start();
    }
}
