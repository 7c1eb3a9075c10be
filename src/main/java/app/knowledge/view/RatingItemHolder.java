/*
 * Builds and binds a group header row with a title, an optional tag view, an action button and a
 * star rating. bind reads the node's BookNodeStatus, pads the title when the node is marked,
 * styles the action button by status and wires a StatusButtonClickListener to it, then passes the
 * rating values and fragment settings to the RatingCircleStarView. Two blocks are guarded by
 * PracticeNavigator's patch hook rather than this class's. Values taken from the fragment fall
 * back to an empty string, false or null when no fragment is given.
 */
package app.knowledge.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import app.display2.DisplayUtils;
import app.composition.tree.BookNodeStatus;
import app.composition.tree.TreeNode;
import com.baidu.homework.R;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.activity.exercises.newpager.view.RatingCircleStarView;
import com.baidu.homework.common.net.model.v1.BookTreev2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RatingItemHolder extends PracticeItemHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View itemView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionButton;
    public final RatingCircleStarView ratingView;
    public final View divider;
    public BookNodeStatus data;

    public RatingItemHolder(Activity activity, ViewGroup root) {
        super(activity);
        itemView = LayoutInflater.from(activity).inflate(R.layout.item_knowledge_group, root, false);
        titleView = itemView.findViewById(R.id.item_knowledge_group_title);
        subtitleView = itemView.findViewById(R.id.item_knowledge_group_subtitle);
        actionButton = itemView.findViewById(R.id.item_knowledge_group_btn);
        ratingView = itemView.findViewById(R.id.item_knowledge_group_star_view);
        divider = itemView.findViewById(R.id.view_knowledge_expand_item_group_divider);
        // The row has a fixed height of 64dp converted to pixels, and its width fills the list.
        itemView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(64f)));
    }

    @Override
    public final View getRootView() {
        return itemView;
    }

    @Override
    public final void bind(TreeNode node, KnowledgeNewFragment fragment, int index) {
        // When a patch handles bind, none of the views below are updated.
        if (PatchProxy.proxy(new Object[]{node, fragment, new Integer(index)}, this, changeQuickRedirect, false, 2611, new Class[]{TreeNode.class, KnowledgeNewFragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // profile stays null without a fragment; the book id below is read from it when present.
        BookTreev2.Profile profile = null;
        if (fragment != null) {
            profile = fragment.profile;
        }
        // The node's data is kept in a field as well as used here.
        data = node.data;
        String name = data.name;
        titleView.setText(name);
        int hasMark = data.mark;
        // Marked points show the tag view; the title is then padded to make room for it
        PatchProxyResult tagResult = PatchProxy.proxy(new Object[]{subtitleView, new Integer(hasMark)}, this, PracticeNavigator.changeQuickRedirect, false, 2594, new Class[]{TextView.class, Integer.TYPE}, Boolean.TYPE);
        boolean addedBlank;
        if (tagResult.isSupported) {
            addedBlank = (Boolean) tagResult.result;
        } else if (hasMark == 1) {
            subtitleView.setVisibility(View.VISIBLE);
            addedBlank = true;
        } else {
            subtitleView.setVisibility(View.GONE);
            addedBlank = false;
        }
        if (addedBlank) {
            // A run of leading spaces shifts the name right so it does not sit under the tag view.
            String text = "              ";
            titleView.setText(text + data.name);
        } else {
            titleView.setText(data.name);
        }
        int actionType = data.status;
        // With no fragment there is no profile, so bookId is empty rather than read from
        // profile.book.
        String bookId = profile == null ? "" : profile.book.id;
        String pointId = data.pointId;
        String extraInfo = fragment == null ? "" : fragment.extraInfo;
        // The callback is passed, together with the ids, to StatusButtonClickListener.
        PracticeNavigator.PracticePointCallback callback = new PracticeNavigator.PracticePointCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
        };
        // When PracticeNavigator's patch handles id 2593, the button keeps its earlier text, style
        // and listener.
        if (!PatchProxy.proxy(new Object[]{actionButton, new Integer(actionType), bookId, pointId, extraInfo, callback}, this, PracticeNavigator.changeQuickRedirect, false, 2593, new Class[]{TextView.class, Integer.TYPE, String.class, String.class, String.class, PracticeNavigator.PracticePointCallback.class}, Void.TYPE).isSupported) {
            Context context = activity;
            // Status 0 uses one set of text, colour and background resources; any other status
            // uses the second set.
            if (actionType == 0) {
                actionButton.setText(context.getString(2131821414));
                actionButton.setTextColor(context.getResources().getColor(2131101408));
                actionButton.setBackgroundResource(2131234528);
            } else {
                actionButton.setText(context.getString(2131821415));
                actionButton.setTextColor(context.getResources().getColor(2131101409));
                actionButton.setBackgroundResource(2131234529);
            }
            // A new listener each bind carries this row's status, ids and extraInfo to the click.
            actionButton.setOnClickListener(new StatusButtonClickListener(this, callback, actionType, bookId, pointId, extraInfo));
        }
        // The rating is narrowed to float and widened again; the count and maximum are passed as
        // doubles.
        double rating = (float) data.rating;
        double amount = data.ratingCount;
        double stars = data.ratingMax;
        // An animState of 1 marks the stars as highlighted; any other value does not.
        boolean highlighted = data.animState == 1 ? true : false;
        // Without a fragment, stars are disabled and no end listener is attached.
        boolean enableStar = fragment != null ? fragment.isStarEnabled : false;
        RatingCircleStarView.AnimEndListener listener = fragment != null ? fragment.starClickListener : null;
        ratingView.setStar(rating, amount, stars, highlighted, enableStar, listener, data);
        // A visible node always shows the divider. A node that is not visible shows it when
        // collapsed and hides it when expanded.
        if (!node.visible) {
            if (!node.expanded) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.INVISIBLE);
            }
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
