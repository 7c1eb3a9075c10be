/*
 * Builds row holders for the knowledge list from a row type and sub-type, and shows a one-button
 * exercise tip dialog. createItemView is static and picks a title, practice-group, rating or
 * knowledge-point holder. showExerciseTipDialog is an instance method that replaces any dialog the
 * given DialogUtil is showing. Both methods defer entirely to a Robust patch when one handles the
 * call.
 */
package app.knowledge.response;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;
import app.knowledge.view.KnowledgePointHolder;
import app.knowledge.view.PracticeItemHolder;
import app.knowledge.view.PracticeItemView;
import app.knowledge.view.RatingItemHolder;
import app.knowledge.view.SimpleItemHolder;
import app.knowledge.view.ToggleAnimationCallback;

import ui.AlertDialogBuilder;
import ui.DialogUtil;

public final class KnowledgeItemViews {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * i selects the row kind, and i2 only matters when i is 20. For example, (20, 40) and (30,
     * anything) both give a RatingItemHolder, and (20, 41) gives a practice-group row. Any i other
     * than 10, 20 or 30 falls through to a KnowledgePointHolder.
     */
    public static PracticeItemHolder createItemView(int i, int i2, final FragmentActivity fragmentActivity, ViewGroup viewGroup) {
        Object[] args = {new Integer(i), new Integer(i2), fragmentActivity, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 2479, new Class[]{intType, intType, Activity.class, ViewGroup.class}, PracticeItemHolder.class);
        if (result.isSupported) {
            return (PracticeItemHolder) result.result;
        }
        // Title row: itemType -1, full width (-1 is MATCH_PARENT) and a fixed height of 37 dp
        // converted to pixels. It is inflated with attachToRoot false, so it is not added to
        // viewGroup here.
        if (i == 10) {
            SimpleItemHolder titleHolder = new SimpleItemHolder(fragmentActivity);
            titleHolder.itemType = -1;
            View itemView = LayoutInflater.from(fragmentActivity).inflate(R.layout.knowledge_item_title_layout, viewGroup, false);
            titleHolder.itemView = itemView;
            titleHolder.titleView = itemView.findViewById(R.id.knowledge_title_text);
            titleHolder.divider = itemView.findViewById(R.id.knowledge_divider);
            itemView.setLayoutParams(new AbsListView.LayoutParams(-1, DisplayUtils.dpToPx(37.0f)));
            return titleHolder;
        }
        if (i == 20) {
            if (i2 == 40) {
                return new RatingItemHolder(fragmentActivity, viewGroup);
            }
            // Practice-group row: itemType -3, with a ToggleAnimationCallback bound to this same
            // view, and its title, arrow and expand panel looked up by resource id in the inflated
            // layout.
            PracticeItemView practiceItemView = new PracticeItemView(fragmentActivity);
            practiceItemView.itemType = -3;
            practiceItemView.toggleCallback = new ToggleAnimationCallback(practiceItemView);
            View view = LayoutInflater.from(fragmentActivity).inflate(R.layout.knowledge_item_practice_group_layout, viewGroup, false);
            practiceItemView.rootView = view;
            practiceItemView.titleView = view.findViewById(2131298643);
            practiceItemView.arrowView = view.findViewById(2131298401);
            practiceItemView.expandPanel = view.findViewById(2131298642);
            // Full width, with height following the content.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            return practiceItemView;
        }
        if (i == 30) {
            return new RatingItemHolder(fragmentActivity, viewGroup);
        }
        return new KnowledgePointHolder(fragmentActivity, viewGroup);
    }

    public final void showExerciseTipDialog(final DialogUtil dialogUtil, Activity activity) {
        if (PatchProxy.proxy(new Object[]{dialogUtil, activity}, this, changeQuickRedirect, false, 2478, new Class[]{DialogUtil.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any dialog already shown through this DialogUtil is dismissed first, so the tip does not
        // stack on top of it.
        if (dialogUtil != null) {
            dialogUtil.dismissDialog();
        }
        // Inflated with a null parent; the size comes from the builder fields set below.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.knowledge_exercise_dialog, null);
        inflate.findViewById(R.id.tv_btn_i_know).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2481, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismisses through the same DialogUtil that builds the dialog.
                dialogUtil.dismissDialog();
            }
        });
        AlertDialogBuilder builder = dialogUtil.alertDialog(activity);
        builder.customView = inflate;
        // Width is 328 dp in pixels and height -2 is WRAP_CONTENT; both are set before
        // createDialog is called.
        builder.width = DisplayUtils.dpToPx(328.0f);
        builder.height = -2;
        builder.createDialog();
    }
}
