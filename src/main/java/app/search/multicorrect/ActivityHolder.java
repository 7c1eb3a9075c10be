/*
 * Keeps a final reference to the NewV2CorrectMultiSearchActivity passed in at construction and has
 * no behaviour of its own.
 */
package app.search.multicorrect;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;

public final class ActivityHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2CorrectMultiSearchActivity activity;

    public ActivityHolder(NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity) {
        this.activity = newV2CorrectMultiSearchActivity;
    }
}
