/*
 * Handles a tap on one article row: it logs a CLASSICAL_SELECT_ONE_ITEM event carrying the
 * article's encodeId, then opens the article screen for that id using the adapter's context.
 * ArticleListAdapter creates one listener per bound row, so each instance holds that row's adapter
 * and article item.
 */
package app.classical;

import android.view.View;

import com.baidu.homework.activity.user.classical.NewClassicalArticleActivity;
import com.baidu.homework.common.net.model.v1.ClassicalChineseList;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *  文章项点击监听器
 * */
public final class ArticleItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArticleListAdapter adapter;
    public final ClassicalChineseList.TermsItem.ArticlesItem article;

    public ArticleItemClickListener(ArticleListAdapter articleListAdapter, ClassicalChineseList.TermsItem.ArticlesItem articlesItem) {
        this.adapter = articleListAdapter;
        this.article = articlesItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // When PatchProxy reports the call as supported, its redirected handler takes over, and
        // neither the log nor the navigation below runs.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11246, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("CLASSICAL_SELECT_ONE_ITEM", new String[]{"encodeId", this.article.encodeId});
        ArticleListAdapter.getArticleStartContext(this.adapter).startActivity(NewClassicalArticleActivity.createIntent(ArticleListAdapter.getArticleIntentContext(this.adapter), this.article.encodeId));
    }
}
