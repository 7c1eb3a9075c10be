/*
 * One click listener class serves three unrelated screens, chosen by the type code at
 * construction, and it casts first and second per branch. Type 0 closes the chooser dialog and
 * cancels the web view pick. Type 1 toggles select-all on the search-record tab and notifies a
 * weakly held PageStateListener. Any other type logs a practice-card event and opens the card URL
 * in ZybWebActivity. Each branch first gives PatchProxy its own arguments and skips its body when
 * the proxy reports supported.
 */
package dialog;

import android.view.View;

import app.callback4.PageStateListener;
import app.dialog2.DialogFactory;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.ExercisingHolderRe2;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.searchhistory.update.SearchRecordTabController;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Picks the branch. first and second are cast to the types of that branch and throw
     * ClassCastException if they do not match.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public SwitchClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DialogFactory dialogFactory = (DialogFactory) this.first;
                HybridWebView hybridWebView = (HybridWebView) this.second;
                Object[] objArr = new Object[]{dialogFactory, hybridWebView, view};
                if (!PatchProxy.proxy(objArr, null, FileChooserHelper.changeQuickRedirect, true, 14630, new Class[]{DialogFactory.class, HybridWebView.class, View.class}, Void.TYPE).isSupported) {
                    // Here dismiss is followed directly by cancelChooser, since this option starts
                    // no picker and no later callback would release the chooser.
                    dialogFactory.dismissDialog();
                    FileChooserHelper.INSTANCE.cancelChooser(hybridWebView);
                    return;
                }
                return;
            case 1:
                SearchRecordTabController searchRecordTabController = (SearchRecordTabController) this.first;
                // The reference is weak, so this listener does not keep the page-state target
                // alive. A cleared reference yields null and skips the notify step.
                Reference reference = (WeakReference) this.second;
                Object[] objArr2 = new Object[]{searchRecordTabController, reference, view};
                if (!PatchProxy.proxy(objArr2, null, SearchRecordTabController.changeQuickRedirect, true, 12345, new Class[]{SearchRecordTabController.class, WeakReference.class, View.class}, Void.TYPE).isSupported) {
                    // Flips the flag before updateSelectAllText and the listener call, so both see
                    // the new value; false becomes true on the first click.
                    searchRecordTabController.allSelected = !searchRecordTabController.allSelected;
                    searchRecordTabController.updateSelectAllText();
                    Object obj = reference.get();
                    PageStateListener listener = null;
                    // instanceof also rejects null, so a cleared reference and an object of
                    // another type both skip notification.
                    if (obj instanceof PageStateListener) {
                        listener = (PageStateListener) obj;
                    }
                    if (listener != null) {
                        listener.onVisibilityChanged(searchRecordTabController.allSelected);
                        return;
                    }
                    return;
                }
                return;
            default:
                ExercisingHolderRe2 holder = (ExercisingHolderRe2) this.first;
                PracticeCardItem recommendCard = (PracticeCardItem) this.second;
                Object[] objArr3 = {holder, recommendCard, view};
                if (!PatchProxy.proxy(objArr3, null, ExercisingHolderRe2.changeQuickRedirect, true, 1818, new Class[]{ExercisingHolderRe2.class, PracticeCardItem.class, View.class}, Void.TYPE).isSupported) {
                    // The event is logged on every click, before the interval check, so a click
                    // that is then held back still counts.
                    StatisticsLogger.logEvent("LX_N23_5_2", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()));
                    // The page opens only when checkJumpInterval returns true; on false the click
                    // ends after logging.
                    if (PaperEntryHelper.checkJumpInterval()) {
                        holder.getActivity().startActivity(ZybWebActivity.createIntent(holder.getActivity(),
                                ((Practice_found_indexv3.Card_user_exercising_items) recommendCard.getData()).url));
                    }
                    return;
                }
                return;
        }
    }
}
