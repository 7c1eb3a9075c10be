/*
 * Switches a search activity's bottom area between its normal bar and an auto bottom view, based
 * on whether the current result is marked corrected. applyResult and toggleBottomView pick the
 * same two paths: hide the bar and show the auto view, or restore the bar and log a result show.
 * The option row and the auto view are looked up or inflated lazily, stored in fields and reused.
 * The auto view's right button starts a new search through GuessNextHelper.
 */
package com.baidu.homework.activity.fudao.guessnext;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.search.singlequestion.DraroLioActivity;
import com.baidu.homework.activity.search.whole.PicManySearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class SearchAutoBottomHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host activity; its layout must contain search_option_linear and the tv_auto_bottom_view stub
     * that the lazy lookups rely on.
     */
    AbstractSearchActivity activity;
    View optionLinearView;
    View bottomView;
    /**
     * Set on first use by inflating the ViewStub. A stub can inflate only once, so later calls
     * reuse this field.
     */
    View autoBottomView;

    public SearchAutoBottomHelper(AbstractSearchActivity activity, View bottomView) {
        this.activity = activity;
        this.bottomView = bottomView;
    }

    public void applyResult(SearchResult result, int mCurrentIndex, String searchId, String math_photo_id) {
        if (PatchProxy.proxy(new Object[]{result, new Integer(mCurrentIndex), searchId, math_photo_id}, this, changeQuickRedirect, false, 3390, new Class[]{SearchResult.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Corrected state comes from whether the current page index is in result.correctedIndexes;
        // index 2 with indexes {0, 2} takes the auto-view path.
        if (result.correctedIndexes.contains(mCurrentIndex)) {
            bottomView.setVisibility(View.GONE);
            showAutoBottomView(searchId, math_photo_id);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            restoreOptionView();
            activity.logResultShow();
        }
    }

    /**
     * Same switch as applyResult, but the caller passes the corrected flag directly instead of a
     * result and index.
     */
    public void toggleBottomView(boolean correctedMarked, String searchId, String math_photo_id) {
        if (PatchProxy.proxy(new Object[]{new Byte(correctedMarked ? (byte) 1 : (byte) 0), searchId, math_photo_id}, this, changeQuickRedirect, false, 3391, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (correctedMarked) {
            bottomView.setVisibility(View.GONE);
            showAutoBottomView(searchId, math_photo_id);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            restoreOptionView();
            activity.logResultShow();
        }
    }

    /**
     * Precondition: the activity's layout contains the option row and, before the first inflate,
     * the stub.
     */
    private void showAutoBottomView(final String searchId, final String math_photo_id) {
        if (PatchProxy.proxy(new Object[]{searchId, math_photo_id}, this, changeQuickRedirect, false, 3392, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (optionLinearView == null) {
            optionLinearView = activity.findViewById(R.id.search_option_linear);
        }
        optionLinearView.setVisibility(View.INVISIBLE); // 保持高度不要衰减
        if (autoBottomView == null) {
            autoBottomView = ((ViewStub) activity.findViewById(R.id.tv_auto_bottom_view)).inflate();
            TextView tvRight = autoBottomView.findViewById(R.id.search_auto_right);
            // Sets the right button's label by the concrete activity type; any other activity
            // keeps the label from the layout.
            if (activity instanceof DraroLioActivity) {
                tvRight.setText("");
            } else if (activity instanceof PicManySearchActivity) {
                tvRight.setText("");
            }
        } else {
            autoBottomView.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every call, so a click uses the latest searchId and
        // math_photo_id, not those from the first inflate.
        autoBottomView.findViewById(R.id.search_auto_right).setOnClickListener(v -> onAutoRightClick(searchId, math_photo_id, v));
    }

    private void onAutoRightClick(String searchId, String math_photo_id, View view) {
        if (PatchProxy.proxy(new Object[]{searchId, math_photo_id, view}, this, changeQuickRedirect, false, 3394, new Class[]{String.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts the new search through the shared GuessNextHelper instance, passing the ids
        // captured when the listener was last set.
        GuessNextHelper.getInstance().startNewSearch(activity, searchId, math_photo_id);
    }

    private void restoreOptionView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same lazy lookup as showAutoBottomView, because either method may run first.
        if (optionLinearView == null) {
            optionLinearView = activity.findViewById(R.id.search_option_linear);
        }
        optionLinearView.setVisibility(View.VISIBLE);
        if (autoBottomView != null) {
            // Uses INVISIBLE rather than GONE so the hidden auto view still keeps its space, and
            // it is touched only if it was inflated before.
            autoBottomView.setVisibility(View.INVISIBLE);
        }

    }
}
