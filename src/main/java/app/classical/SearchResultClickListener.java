/*
 * Opens the article screen for a tapped search result, passing that article's encodeId to
 * NewClassicalArticleActivity.createIntent.
 */
package app.classical;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.homework.activity.user.classical.ClassicalSearchActivity;
import com.baidu.homework.activity.user.classical.NewClassicalArticleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 搜索结果点击监听
 *
 */
public final class SearchResultClickListener implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ClassicalSearchActivity activity;

    public SearchResultClickListener(ClassicalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 11326, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The article is read from the activity's historyAdapter at the tapped position, so
        // positions in the tapped list must line up with that adapter's.
        activity.startActivity(NewClassicalArticleActivity
                .createIntent(activity, activity.historyAdapter.getArticle(position).encodeId));
    }
}
