/*
 * Routes clicks for four unrelated views through one listener; clickKind picks the case and fixes
 * what primary and secondary must be. Kind 0 toggles the selected row of a feedback-reason adapter
 * and tells its listener. Kind 1 shares an article to a report page, and kind 2 logs a book click
 * and passes the book on. Any other kind opens a URL with the current grade added and logs it.
 * Every case first asks PatchProxy and does nothing further when a patch reports support.
 */
package app.ad;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.pages.books.TeachingBookAdapter;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeToolsHolder;
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeAdOrBookLambda;
import com.homework.composition.helper.ShareDialogHelper;
import com.homework.alrato.flow.feedback.AlraToFeedBackFuncAdapter;
import com.homework.alrato.flow.feedback.FeedbackSelectionHandler;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;
import home.teaching.TeachingBookItem;
import share.ShareChannel;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Must match the objects passed in; a mismatch fails with ClassCastException at the casts in
     * onClick.
     */
    public final int clickKind;
    public final Object primary;
    public final Object secondary;

    public MultiClickListener(int clickKind, Object primary, Object secondary) {
        this.clickKind = clickKind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View v) {
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (this.clickKind) {
            case 0: {
                RecyclerView.ViewHolder holder = (AlraToFeedBackFuncAdapter.NormalVH) primary;
                AlraToFeedBackFuncAdapter adapter = (AlraToFeedBackFuncAdapter) secondary;
                if (!PatchProxy.proxy(new Object[]{holder, adapter, v}, null, AlraToFeedBackFuncAdapter.changeQuickRedirect, true, 29492, new Class[]{AlraToFeedBackFuncAdapter.NormalVH.class, AlraToFeedBackFuncAdapter.class, View.class}, Void.TYPE).isSupported) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder
                    // has no current position, and such clicks are ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != -1) {
                        // Tapping the selected item again clears the selection
                        int previous = adapter.selectedPosition;
                        // Example: with row 2 selected, tapping row 5 selects 5 and refreshes rows
                        // 2 and 5; tapping row 5 again sets -1 and refreshes only row 5.
                        adapter.selectedPosition = previous == adapterPosition ? -1 : adapterPosition;
                        if (previous != -1) {
                            adapter.notifyItemChanged(previous);
                        }
                        int current = adapter.selectedPosition;
                        if (current != -1) {
                            adapter.notifyItemChanged(current);
                        }
                        // The listener gets the selected entry from items, or an empty string when
                        // the tap cleared the selection.
                        FeedbackSelectionHandler handler = adapter.getListener();
                        if (handler != null) {
                            int selected = adapter.selectedPosition;
                            handler.onItemClick(selected == -1 ? "" : adapter.items.get(selected));
                        }
                    }
                }
                return;
            }
            case 1: {
                ShareDialogHelper helper = (ShareDialogHelper) primary;
                String articleId = (String) secondary;
                if (!PatchProxy.proxy(new Object[]{helper, articleId, v}, null, ShareDialogHelper.changeQuickRedirect, true, 28212, new Class[]{ShareDialogHelper.class, String.class, View.class}, Void.TYPE).isSupported) {
                    // The article id is appended as the last query parameter and must be non-null,
                    // since String.concat throws NullPointerException on null.
                    helper.performShare(new ShareChannel.Report("zyb://community-vue/page/ugc-report?ZybScreenFull=1&hideNativeTitleBar=1&command=700005&articleId=".concat(articleId)), false);
                }
                return;
            }
            case 2: {
                TeachingBookAdapter adapter = (TeachingBookAdapter) primary;
                TeachingBookItem book = (TeachingBookItem) secondary;
                if (!PatchProxy.proxy(new Object[]{adapter, book, v}, null, TeachingBookAdapter.changeQuickRedirect, true, 22850, new Class[]{TeachingBookAdapter.class, TeachingBookItem.class, View.class}, Void.TYPE).isSupported) {
                    // book_list_type is "1" when the adapter's hot list is selected and "2"
                    // otherwise; is_collected is "1" or "0".
                    StatisticsLogger.logEvent("FA4_059_2", "book_list_type", adapter.hotSelected ? "1" : "2", "book_id", book.getBookId(), "is_collected", !book.isCollected() ? "0" : "1");
                    // With a null viewModel the click is logged but nothing else happens.
                    KnowledgeAdOrBookLambda onBookClick = adapter.viewModel;
                    if (onBookClick != null) {
                        onBookClick.invoke(book);
                    }
                }
                return;
            }
            default: {
                KnowledgeToolsHolder holder = (KnowledgeToolsHolder) primary;
                String url = (String) secondary;
                if (!PatchProxy.proxy(new Object[]{holder, url, v}, null, KnowledgeToolsHolder.changeQuickRedirect, true, 24018, new Class[]{KnowledgeToolsHolder.class, String.class, View.class}, Void.TYPE).isSupported) {
                    // params holds the key and value for the stat log and is filled in two steps
                    // around computing the grade.
                    String[] params = new String[2];
                    params[0] = "gradeId";
                    String gradeId = String.valueOf(GradeHelper.getCurrentGrade());
                    Activity activity = holder.getContext();
                    // Example: a url U and current grade 3 give U + "?gradeId=3".
                    String target = url + "?gradeId=" + gradeId;
                    params[1] = gradeId;
                    SchemeIntentUtils.openUrl(activity, target);
                    // The stat log runs after the open call, with the same grade value that went
                    // into the URL.
                    StatKt.log("DVC_027", params);
                }
                return;
            }
        }
    }
}
