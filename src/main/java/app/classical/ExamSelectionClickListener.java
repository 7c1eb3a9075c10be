/*
 * Handles a tap on an article row's tag by opening the choice screen for that tag through
 * ClassicalChoiceActivity.createExamSelectionIntent, using the adapter's context.
 * ArticleListAdapter binds a new instance on each row bind, holding that row's adapter and
 * article.
 */
package app.classical;

import android.view.View;

import com.baidu.homework.activity.user.classical.ClassicalChoiceActivity;
import com.baidu.homework.common.net.model.v1.ClassicalChineseList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *  考试选择点击监听器
 * */
public final class ExamSelectionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArticleListAdapter adapter;
    public final ClassicalChineseList.TermsItem.ArticlesItem article;

    public ExamSelectionClickListener(ArticleListAdapter articleListAdapter, ClassicalChineseList.TermsItem.ArticlesItem articlesItem) {
        this.adapter = articleListAdapter;
        this.article = articlesItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11247, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The article's tag is passed unchanged. Because the tag view is visible only when its
        // text contains 精选, only such tags can reach this call from a tap.
        ArticleListAdapter.getExamStartContext(this.adapter).startActivity(ClassicalChoiceActivity.createExamSelectionIntent(ArticleListAdapter.getExamIntentContext(this.adapter), this.article.tag));
    }
}
