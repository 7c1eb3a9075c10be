/*
 * Re-requests points for the fragment's current type when the bound view is clicked. The type is
 * read from the fragment at click time, not when the listener is created.
 */
package app.classical;

import android.view.View;

import com.baidu.homework.activity.user.classical.NewClassicalExerciseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExerciseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewClassicalExerciseFragment fragment;

    public ExerciseClickListener(NewClassicalExerciseFragment newClassicalExerciseFragment) {
        this.fragment = newClassicalExerciseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, patch, false, 11451, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // currentType is read at each click, so a type change made after the listener is attached
        // is picked up.
        this.fragment.requestPoints(this.fragment.currentType);
    }
}
