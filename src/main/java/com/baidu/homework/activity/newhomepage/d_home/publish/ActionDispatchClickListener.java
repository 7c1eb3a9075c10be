/*
 * One click listener shared by several screens: actionId picks the branch, and target is cast to
 * the type that branch expects, so a mismatched pair throws ClassCastException on click. Each
 * branch first asks PatchProxy whether a replacement handler is registered; when isSupported is
 * true, that handler has already run and the local body is skipped.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.content.Intent;
import android.view.View;

import com.baidu.homework.activity.midario.utils.BookDialogHelper;
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.feature.home.pages.feed.article.EHPListFragment;
import com.homework.take.paper.view.MainPicController;
import com.meituan.robust.PatchProxy;
import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;
import stats.StatsReporter;

public final class ActionDispatchClickListener implements View.OnClickListener {

    /**
     * Values 0 to 3 select their own branch; any value other than 0 to 4 reaches the default
     * branch.
     */
    public final int actionId;
    public final Object target;

    public ActionDispatchClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (actionId) {
            case 0: {
                PublishContentListAdapter adapter = (PublishContentListAdapter) this.target;
                // In this static-style dispatch the target travels in the argument array and the
                // receiver is null, whereas cases 2 and 3 pass the target as the receiver.
                if (!PatchProxy.proxy(new Object[]{adapter, view}, null, PublishContentListAdapter.changeQuickRedirect, true, 4394, new Class[]{PublishContentListAdapter.class, View.class}, Void.TYPE).isSupported) {
                    OnContentClickListener listener = adapter.contentClickListener;
                    if (listener != null) {
                        // Passes no position and true, whereas per-item clicks from
                        // ContentItemClickListener pass a position and false.
                        listener.onContentClick(null, true);
                    }
                }
                break;
            }
            case 1: {
                DialogFactory dialogFactory = (DialogFactory) this.target;
                if (!PatchProxy.proxy(new Object[]{dialogFactory, view}, null, BookDialogHelper.changeQuickRedirect, true, 10287, new Class[]{DialogFactory.class, View.class}, Void.TYPE).isSupported) {
                    // The statistic is sent before the dismissal, and only when no replacement
                    // handler took the click.
                    StatisticsLogger.logEvent("KHV_023_2");
                    dialogFactory.dismissDialog();
                }
                break;
            }
            case 2: {
                ChoiceLoginModeNewActivity activity = (ChoiceLoginModeNewActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{view}, activity, ChoiceLoginModeNewActivity.changeQuickRedirect, false, 11876, new Class[]{View.class}, Void.TYPE).isSupported) {
                    StatsReporter.report("JC_N16_1_2");
                    Intent intent = new Intent();
                    intent.putExtra("IS_SKIP", true);
                    // -1 is Activity.RESULT_OK, so the caller receives IS_SKIP=true in the result
                    // Intent before this screen closes.
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                break;
            }
            case 3: {
                MainPicController controller = (MainPicController) this.target;
                if (!PatchProxy.proxy(new Object[]{view}, controller, MainPicController.changeQuickRedirect, false, 32261, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Toggles the original picture for index 0 on the picture controller.
                    controller.toggleOriginalPic(0);
                }
                break;
            }
            case 4: {
                throw new UnsupportedOperationException("case 4 stands inline in GameMathInitiationLoadingActivity's retry and close click lambdas");
            }
            default: {
                EHPListFragment fragment = (EHPListFragment) this.target;
                if (!PatchProxy.proxy(new Object[]{fragment, view}, null, EHPListFragment.changeQuickRedirect, true, 23013, new Class[]{EHPListFragment.class, View.class}, Void.TYPE).isSupported) {
                    // Reached by every actionId other than 0 to 4; it reloads the fragment's data.
                    fragment.loadData();
                }
                break;
            }
        }
    }
}
