/*
 * Builds and binds one knowledge-point row. The constructor inflates the layout once and tags the
 * root view with this holder. bind fills in the title and degree, installs a click listener that
 * logs a statistic and opens either a paper or the knowledge detail page, and chooses one of three
 * connector icons from the row's position among its siblings. bind stores the data and fragment in
 * fields that the listener reads at click time, so a click acts on the most recently bound point.
 */
package app.knowledge.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.grade.GradeIdHelper;
import app.composition.tree.BookNodeStatus;
import app.composition.tree.TreeNode;
import practice.bridge.PracticeLauncher;
import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.activity.exercises.KnowledgeDetailActivity;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.PaperRequestParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

public final class KnowledgePointHolder extends PracticeItemHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View itemView;
    public final TextView titleView;
    public final TextView degreeView;
    public final ImageView statusIcon;
    public final View divider;
    /**
     * Shown for SINGLE and MIDDLE rows; topIcon appears only for TOP and bottomIcon only for
     * BOTTOM.
     */
    public final ImageView icon;
    public final ImageView topIcon;
    public final ImageView bottomIcon;
    /**
     * Written by each successful bind and read by the click listener when the tap happens, not
     * when the listener is created.
     */
    public BookNodeStatus pointData;
    public KnowledgeNewFragment fragment;

    public KnowledgePointHolder(Activity activity, ViewGroup root) {
        super(activity);
        itemView = LayoutInflater.from(activity).inflate(R.layout.item_knowledge_point, root, false);
        icon = itemView.findViewById(R.id.view_knowledge_expand_item_child_point_icon);
        titleView = itemView.findViewById(R.id.textview_title);
        degreeView = itemView.findViewById(R.id.textview_degree);
        statusIcon = itemView.findViewById(R.id.imageview_degree_status_icon);
        topIcon = itemView.findViewById(R.id.view_knowledge_expand_item_child_point_top_icon);
        bottomIcon = itemView.findViewById(R.id.view_knowledge_expand_item_child_point_bottom_icon);
        divider = itemView.findViewById(R.id.point_divider_line);
        // The width fills the list and the height wraps the content; the list needs
        // AbsListView.LayoutParams on its row views.
        itemView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // Storing the holder on the view lets code that has only the view get the holder back
        // through getTag.
        itemView.setTag(this);
    }

    @Override
    public final View getRootView() {
        return itemView;
    }

    @Override
    public final void bind(TreeNode node, KnowledgeNewFragment fragment, int index) {
        // When a patch handles bind, the row keeps its previous content and listener.
        if (PatchProxy.proxy(new Object[]{node, fragment, new Integer(index)}, this, changeQuickRedirect, false, 2600, new Class[]{TreeNode.class, KnowledgeNewFragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null node or null data also leaves the row showing what it last bound.
        if (node == null) return;
        BookNodeStatus data = node.data;
        if (data == null) return;
        this.pointData = data;
        this.fragment = fragment;
        titleView.setText(data.name);
        View.OnClickListener listener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // The listener's own patch hook runs first, and the holder-level hook after it.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2603, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Patch hook of the holder's own click handling
                if (PatchProxy.proxy(new Object[0], KnowledgePointHolder.this, KnowledgePointHolder.changeQuickRedirect, false, 2601, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                KnowledgeNewFragment fragment = KnowledgePointHolder.this.fragment;
                if (fragment != null) {
                    // This flag is set before any page opens, even when no page opens.
                    fragment.userExpanding = true;
                }
                // The grade value comes from GradeIdHelper.appendGradeId with an empty prefix and
                // a new StringBuilder.
                StatisticsLogger.logEvent("SYNC_PRACTICE_POINT_CLICK", "pointId", pointData.pointId, "pname", pointData.name, "degreeName", pointData.degreeName, "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
                // Type 0 opens a paper by paperId; every other type opens the knowledge detail
                // page by pointId. Both paths set needsReload, and neither opens
                // anything while fragment is null.
                if (pointData.type == 0) {
                    if (fragment != null) {
                        fragment.needsReload = true;
                        // When the jump-interval check fails, nothing opens, although needsReload
                        // has already been set.
                        if (PaperEntryHelper.checkJumpInterval()) {
                            // A value of 1 launches through PracticeLauncher with a
                            // PaperDataBeanBuilder carrying the paper type, extra and fragment
                            // extraInfo; any other value opens PaperDetailActivity with a parsed
                            // paperId.
                            if (KnowledgeNewFragment.sUseTestPaper == 1L) {
                                PaperDataBeanBuilder builder = new PaperDataBeanBuilder(pointData.paperId);
                                PracticeLauncher.startActivity(activity, builder.setmType((int) KnowledgeNewFragment.sPaperType)
                                        .setExtra(KnowledgeNewFragment.sExtra)
                                        .setPageComeFrom(fragment.extraInfo)
                                        .build());
                            } else {
                                activity.startActivity(PaperDetailActivity.createFormatIntent(activity, PaperRequestParams.parse(pointData.paperId), 109, 0, 1, fragment.extraInfo));
                            }
                        }
                    }
                } else {
                    if (fragment != null) {
                        fragment.needsReload = true;
                        // The detail page receives pointId, a fixed source tag, an empty string,
                        // true, the fragment's cached book id and its extraInfo.
                        activity.startActivity(KnowledgeDetailActivity.createIntent(activity, pointData.pointId, "FROM_POINT_PRACTICE", "", true, fragment.cachedBookId, fragment.extraInfo));
                    }
                }
            }
        };
        // Each bind sets a new listener, which replaces the one set by the previous bind.
        itemView.setOnClickListener(listener);
        // An empty or null degreeName hides the text but keeps its space. Level 3 then shows the
        // status icon; other levels hide it.
        if (TextUtils.isEmpty(data.degreeName)) {
            degreeView.setVisibility(View.INVISIBLE);
            statusIcon.setVisibility(View.INVISIBLE);
            if (data.degreeLevel == 3) {
                statusIcon.setVisibility(View.VISIBLE);
            }
        } else {
            statusIcon.setVisibility(View.INVISIBLE);
            degreeView.setVisibility(View.VISIBLE);
            degreeView.setText(data.degreeName);

            // Only levels 1 and 2 set a text colour; level 3 swaps the text for the status icon
            // instead.
            if (data.degreeLevel == 1) {
                degreeView.setTextColor(Color.parseColor("#FF999999"));
            } else if (data.degreeLevel == 2) {
                degreeView.setTextColor(Color.parseColor("#FFFFB607"));
            } else if (data.degreeLevel == 3) {
                // A level 3 point with a degree name still shows only the icon, matching the
                // empty-name case.
                degreeView.setVisibility(View.INVISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
            }
        }
        // Each type sets all three icons' visibility, so a recycled row shows only its own.
        CornerType type = getCornerType(node, index);
        // For example, a node with order 4 at index 0 is TOP, at 3 is BOTTOM, and at 1 or 2 falls
        // to the MIDDLE branch below.
        if (type == CornerType.SINGLE) {
            icon.setImageResource(R.drawable.knowledge_expend_bottom_icon);
            topIcon.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
            bottomIcon.setVisibility(View.INVISIBLE);
        } else if (type == CornerType.TOP) {
            topIcon.setImageResource(R.drawable.knowledge_expend_top_icon);
            topIcon.setVisibility(View.VISIBLE);
            icon.setVisibility(View.INVISIBLE);
            bottomIcon.setVisibility(View.INVISIBLE);
        } else if (type == CornerType.BOTTOM) {
            bottomIcon.setImageResource(R.drawable.knowledge_expend_bottom_reverse_icon);
            topIcon.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.INVISIBLE);
            bottomIcon.setVisibility(View.VISIBLE);
        } else {
            icon.setImageResource(R.drawable.knowledge_expend_mid_icon);
            topIcon.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
            bottomIcon.setVisibility(View.INVISIBLE);
        }
        // An expanded node hides the divider and keeps its space; a collapsed one shows it.
        if (node.expanded) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    // Position of the item among its siblings decides which connector icon is drawn
    private CornerType getCornerType(TreeNode node, int index) {
        // The holder's patch hook for id 2602 can supply the corner type instead.
        CornerType type;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{node, new Integer(index)}, this, changeQuickRedirect, false, 2602, new Class[]{TreeNode.class, Integer.TYPE}, CornerType.class);
        if (result.isSupported) {
            return (CornerType) result.result;
        }
        // order acts as the sibling count: 0 or 1 gives SINGLE at any index; otherwise the first
        // index is TOP, the last (count - 1) is BOTTOM, and the rest are MIDDLE.
        int count = node.order;
        if (count == 0 || count == 1) {
            type = CornerType.SINGLE;
        } else if (index == 0) {
            type = CornerType.TOP;
        } else if (index == (count - 1)) {
            type = CornerType.BOTTOM;
        } else {
            type = CornerType.MIDDLE;
        }
        return type;
    }

    /**
     * The four positions a row can take among its siblings; bind treats any value other than the
     * first three as MIDDLE.
     */
    public enum CornerType {
        SINGLE, TOP, MIDDLE, BOTTOM;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
