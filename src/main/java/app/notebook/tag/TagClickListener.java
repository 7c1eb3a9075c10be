/*
 * Reloads the tag page's tags through the activity's loadTags when the view is clicked, unless the
 * Robust patch proxy handles the click first.
 */
package app.notebook.tag;

import android.view.View;

import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击后重新加载标签
 */
public final class TagClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteBookTagActivity activity;

    public TagClickListener(NoteBookTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5213, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The clicked view is not used, so every view this listener is set on triggers the same
        // reload.
        activity.loadTags();
    }
}
