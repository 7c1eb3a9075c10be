/*
 * Holds the parts of a bottom-sheet feedback dialog for one Activity. The constructor inflates the
 * dialog_ad_feedback layout and looks up its container view. dialog and options start null and are
 * filled in by callers, and SubmitClickListener reads activity and dialog from here.
 */
package lorbenix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedbackDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NotNull
    public final Activity activity;
    
    @Nullable
    public final View view;
    
    @Nullable
    public final FrameLayout container;
    
    @Nullable
    public BottomSheetDialog dialog;
    
    @Nullable
    public FeedbackOptions options;

    /**
     * Inflating with a null parent means the root's layout_ attributes are not applied. A missing
     * container id leaves container null.
     */
    public FeedbackDialog(@NotNull Activity activity) {
        this.activity = activity;

        // 加载view
        this.view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_ad_feedback, null);

        // 容器
        this.container = (view != null ? view.findViewById(R.id.container) : null);
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

}
