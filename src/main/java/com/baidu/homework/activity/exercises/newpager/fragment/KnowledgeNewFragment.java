/*
 * Shows one subject's knowledge tree as an animated expandable list under a progress header,
 * loaded from the book tree request. initContentView reads the subject id from the arguments,
 * binds the header and list views and starts the first load. requestData resets the per-load
 * flags, shows the loading view, settles the book id and sends the request, whose reply and error
 * listeners report back through a KnowledgeFragmentCallback wrapping this fragment. The group
 * listeners collapse the previously open group and log each expand and collapse, while
 * onActivityResult and onResume work together to reload after a book choice or a grade change.
 */
package com.baidu.homework.activity.exercises.newpager.fragment;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.exercises.NewExercisePreference;
import com.baidu.homework.activity.exercises.SectionIndex;
import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.baidu.homework.activity.exercises.newpager.view.RatingCircleStarView;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.BookTreev2;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.AnimatedExpandableListView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.composition.tree.BookNodeStatus;
import app.composition.tree.TreeNode;
import app.exercises.knowledge.KnowledgeExpandAdapter;
import app.knowledge.listener.ArrowRotationUtil;
import app.knowledge.listener.FragmentHideClickListener;
import app.knowledge.listener.FragmentShowClickListener;
import app.knowledge.listener.KnowledgeFragmentCallback;
import app.knowledge.listener.OpenKnowledgeActivityClickListener;
import app.knowledge.listener.StudyItemIconClickListener;
import app.knowledge.response.BookTreeResponseListener;
import app.knowledge.response.KnowledgeItemViews;
import app.knowledge.response.KnowledgeErrorResponseListener;
import app.knowledge.response.PatchRegistry;
import app.knowledge.view.ExpandListController;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

import java.util.ArrayList;
import java.util.Iterator;

public class KnowledgeNewFragment extends TitleFragment {
    /**
     * These static fields are shared by every instance in the process, not kept per fragment.
     * The book tree reply sets sPaperType, sUseTestPaper and sExtra from the book's profile.
     */
    public static long sPaperType;
    public static long sUseTestPaper;
    /**
     * Set false in onStop and read in requestData and onResume; being static, stopping any page
     * clears it for every page.
     */
    public static boolean isForeground;
    public static String sExtra = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    public int gradeId;
    public int subjectId;

    public AnimatedExpandableListView listView;
    public KnowledgeExpandAdapter expandableAdapter;
    public ListStateSwitcher listStateView;
    public View contentView;
    public LinearLayout headerContainer;
    public View headerView;
    public TextView progressText;
    public TextView titleText;
    public TextView levelText;
    public TextView rateText;
    public TextView countText;
    public TextView totalText;
    public TextView doneText;
    public ImageView arrowIcon;
    public View headerClickView;
    /**
     * Index of the open group, or a negative marker: requestData resets it to -2 and a collapse
     * click sets it to -1, so onGroupExpand has no real group to close.
     */
    public int expandedGroupIndex = -2;
    /**
     * Set on a group click before the list animates; requestData clears it, as it does the three
     * flags below.
     */
    public boolean userExpanding = false;
    public boolean needsRefresh = false;
    public boolean needsReload = false;
    /**
     * Set in onActivityResult after a book is chosen, so the next onResume reloads.
     */
    public boolean resultUpdated = false;
    public TextView starCountText;
    public boolean isStarEnabled = false;
    public boolean isDataLoaded = false;
    public String cachedTitle;
    public BookTreev2.Profile profile;
    /**
     * Written by requestData and onActivityResult; an empty string means no book is chosen and the
     * request goes out without one.
     */
    public volatile String cachedBookId;
    public String selectedPointId;
    public String extraInfo;
    public boolean starAnimated = false;
    public ArrowRotationUtil localCache;

    /**
     * The id is stored under "INPUT_SUBJECT_ID" so it survives recreation; initContentView reads
     * it back before the first load.
     */
    public static KnowledgeNewFragment newInstance(int subjectId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(subjectId)}, null, changeQuickRedirect, true, 2552, new Class[]{Integer.TYPE}, KnowledgeNewFragment.class);
        if (result.isSupported) {
            return (KnowledgeNewFragment) result.result;
        }
        KnowledgeNewFragment fragment = new KnowledgeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INPUT_SUBJECT_ID", subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getContentLayoutId() {
        return 2131493487;
    }

    @Override
    public final void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2553, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        getActivity();
        this.localCache = new ArrowRotationUtil();
        this.hideTitleBar(false);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2554, new Class[0], Void.TYPE).isSupported) {
            if (this.getArguments() != null) {
                this.subjectId = this.getArguments().getInt("INPUT_SUBJECT_ID");
            }
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2556, new Class[0], Void.TYPE).isSupported) {
            this.contentView = this.contentLayout.findViewById(2131300737);
            ImageView exerciseDoBtn = this.contentLayout.findViewById(2131298649);
            this.listView = this.contentLayout.findViewById(2131297014);
            this.listStateView = new ListStateSwitcher(getActivity(), contentView);
            // The error view and the no-network view get different handlers.
            this.listStateView.setViewOnClickListener(ListStateSwitcher.StateViewType.ERROR_VIEW, new FragmentShowClickListener(this));
            this.listStateView.setViewOnClickListener(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW, new FragmentHideClickListener(this));
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2558, new Class[0], Void.TYPE).isSupported) {
                this.headerView = this.contentLayout.findViewById(2131298627);
                this.headerContainer = this.headerView.findViewById(2131300867);
                this.starCountText = this.headerView.findViewById(2131298648);
                this.arrowIcon = this.headerView.findViewById(2131298644);
                this.progressText = this.headerView.findViewById(2131298650);
                this.titleText = this.headerView.findViewById(2131298647);
                this.headerClickView = this.headerView.findViewById(2131298646);
                this.levelText = this.headerView.findViewById(2131298653);
                this.rateText = this.headerView.findViewById(2131298654);
                this.countText = this.headerView.findViewById(2131298655);
                this.doneText = this.headerView.findViewById(2131298651);
                this.totalText = this.headerView.findViewById(2131298652);
                this.headerClickView.setOnClickListener(new ChangeBookClickListener(this));
                arrowIcon.setOnClickListener(new OpenKnowledgeActivityClickListener(this));
                this.headerContainer.setOnClickListener(new StudyItemIconClickListener(this));
            }
            // Starts the first load as soon as the views exist.
            this.refreshData(true);
        }
    }

    /**
     * Each call starts a fresh load, so every per-load flag and the open-group marker are reset
     * before the request is sent.
     */
    public final void requestData(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) 1), Byte.valueOf(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2562, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.starAnimated = false;
        // Stars may only animate for a load that began while isForeground was set.
        if (isForeground) {
            isStarEnabled = true;
        } else {
            isStarEnabled = false;
        }

        this.needsReload = false;
        this.resultUpdated = false;
        this.userExpanding = false;
        this.needsRefresh = false;
        this.expandedGroupIndex = -2;
        listStateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);

        gradeId = GradeHelper.getCurrentGrade();
        // Logged-in users send an empty book id. For guests, the locally saved SectionIndex entry
        // for this subject is used only if its count equals the current grade. For example, an
        // entry saved with grade 5 gives its book id while the grade is 5, and an empty id once
        // the grade becomes 6.
        if (LoginManager.getInstance().isLoggedIn()) {
            cachedBookId = "";
        } else {
            // Book id cached locally for this subject and grade
            PatchProxyResult cacheResult = PatchProxy.proxy(new Object[]{Integer.valueOf(subjectId)}, localCache, ArrowRotationUtil.changeQuickRedirect, false, 2590, new Class[]{Integer.TYPE}, String.class);
            if (!cacheResult.isSupported) {
                int currentGrade = GradeHelper.getCurrentGrade();
                localCache.host = PreferenceHelper.getObject(NewExercisePreference.KEY_USER_SUBJECT_LOCAL_CACHE, SectionIndex.class);
                if (localCache.host != null && localCache.host.indexMap != null) {
                    SectionIndex.IndexEntry entry = (SectionIndex.IndexEntry) localCache.host.indexMap.get(subjectId);
                    if (entry != null && entry.count == currentGrade) {
                        cachedBookId = entry.name;
                    } else {
                        cachedBookId = "";
                    }
                } else {
                    cachedBookId = "";
                }
            } else {
                cachedBookId = (String) cacheResult.result;
            }
        }
        // Normalises null from the cache or a patch result to an empty string before it is sent.
        if (TextUtils.isEmpty(cachedBookId)) {
            cachedBookId = "";
        }

        if (getActivity() instanceof KnowledgeNewActivity) {
            KnowledgeNewActivity knowledgeActivity = (KnowledgeNewActivity) this.getActivity();
            // The activity's showNode is meant for its own subject's page; other pages in the
            // pager get an empty point id.
            if (knowledgeActivity.subjectId == this.subjectId) {
                selectedPointId = knowledgeActivity.showNode;
            } else {
                selectedPointId = "";
            }

            // Outside KnowledgeNewActivity, extraInfo keeps its previous value, which starts as
            // null.
            extraInfo = knowledgeActivity.getComeFrom();
        }

        PatchRegistry registry = new PatchRegistry();
        final FragmentActivity activity = getActivity();
        // The values are copied into finals so the request uses the ones fixed at this moment.
        final String bookId = this.cachedBookId;
        final int currentSubjectId = this.subjectId;
        final int currentGradeId = gradeId;
        String pointId;
        if (TextUtils.isEmpty(selectedPointId)) {
            pointId = "";
        } else {
            pointId = selectedPointId;
        }
        String comeFrom = extraInfo;
        KnowledgeFragmentCallback callback = new KnowledgeFragmentCallback(this);
        if (!PatchProxy.proxy(new Object[]{activity, bookId, Integer.valueOf(currentSubjectId), Integer.valueOf(currentGradeId), Integer.valueOf(isRefresh ? 1 : 0), pointId, comeFrom, callback}, registry, PatchRegistry.changeQuickRedirect, false, 2510, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, PatchRegistry.Callback.class}, Void.TYPE).isSupported) {
            // The request carries the book id, subject, grade, the refresh flag as 1 or 0, the
            // point id and comeFrom. Both the reply and the error listener hand their result to
            // the same callback.
            NetRequest.request(activity, BookTreev2.Input.buildInput(bookId, androidx.collection.ValueSuffixText.b(currentSubjectId, ""), androidx.collection.ValueSuffixText.b(currentGradeId, ""), androidx.collection.ValueSuffixText.b(isRefresh ? 1 : 0, ""), TextUtils.isEmpty(pointId) ? "" : pointId, comeFrom), new BookTreeResponseListener(callback), new KnowledgeErrorResponseListener(callback));
        }
    }


    /**
     * Used for the first load and by onResume; the request it sends carries refresh flag 0.
     */
    public final void refreshData(boolean forceRefresh) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) 1)}, this, changeQuickRedirect, false, 2561, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.requestData(false);
    }

    /**
     * Runs when a RatingCircleStarView animation ends. It pulses the star count only when stars
     * are enabled for this load, a profile has arrived and the book reports a positive incrStar.
     */
    public final RatingCircleStarView.AnimEndListener starClickListener = new RatingCircleStarView.AnimEndListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onEnd() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2587, new Class[0], Void.TYPE).isSupported) {
                if (!PatchProxy.proxy(new Object[0], KnowledgeNewFragment.this, KnowledgeNewFragment.changeQuickRedirect, false, 2557, new Class[0], Void.TYPE).isSupported
                        && isStarEnabled && profile != null && profile.book.incrStar > 0) {
                    Animator animator;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{starCountText}, null, KnowledgeItemViews.changeQuickRedirect, true, 2480, new Class[]{View.class}, Animator.class);
                    if (!result.isSupported) {
                        // Scale goes 1 to 1.2 to 1, peaking at the midpoint. Alpha dips to 0.5 at
                        // 8.3% and is back at 1 by 16.67%. With a 240 ms duration, the dip lands
                        // near 20 ms, recovery near 40 ms, and the scale peak at 120 ms.
                        Keyframe[] scaleFrames = new Keyframe[]{Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.5F, 1.2F), Keyframe.ofFloat(1.0F, 1.0F)};
                        Keyframe[] alphaFrames = new Keyframe[]{Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.083F, 0.5F), Keyframe.ofFloat(0.1667F, 1.0F), Keyframe.ofFloat(1.0F, 1.0F)};

                        animator = ObjectAnimator.ofPropertyValuesHolder(starCountText, new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe("scaleX", scaleFrames), PropertyValuesHolder.ofKeyframe("scaleY", scaleFrames), PropertyValuesHolder.ofKeyframe("alpha", alphaFrames)});
                        animator.setDuration(240L);
                    } else {
                        animator = (Animator) result.result;
                    }
                    // StarCountAnimListener receives the profile that was current when the
                    // animation was built.
                    animator.addListener(new StarCountAnimListener(KnowledgeNewFragment.this, profile));

                    // Play the star animation only once per load
                    if (!starAnimated) {
                        starAnimated = true;
                        animator.start();
                    }
                }
            }
        }
    };

    /**
     * Returning true in every branch stops ExpandableListView's own toggle, so this listener alone
     * decides whether a group opens, using the animated calls. Groups whose node type is 10 never
     * open.
     */
    public final ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final boolean onGroupClick(final ExpandableListView expandableListView, final View view, final int index, long id) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{expandableListView, view, Integer.valueOf(index), Long.valueOf(id)}, this, changeQuickRedirect, false, 2569, new Class[]{ExpandableListView.class, View.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                TreeNode node = KnowledgeNewFragment.this.expandableAdapter.getGroupModel(index);
                if (node != null && node.nodeType == 10) {
                    return true;
                } else {
                    KnowledgeNewFragment.this.userExpanding = true;
                    if (KnowledgeNewFragment.this.listView.isGroupExpanded(index)) {
                        // Marking no group as open before the collapse means the next expand does
                        // not try to close a group that is already shut.
                        KnowledgeNewFragment.this.expandedGroupIndex = -1;
                        KnowledgeNewFragment.this.listView.collapseGroupWithAnimation(index);
                    } else {
                        KnowledgeNewFragment.this.listView.expandGroupWithAnimation(index);
                        // Scrolls the expanding group to the top of the list.
                        KnowledgeNewFragment.this.listView.smoothScrollToPositionFromTop(index, 0);
                    }

                    return true;
                }
            }
        }

    };

    /**
     * Clears every nested state tied to the collapsed group before marking its node hidden and
     * logging the collapse.
     */
    public final ExpandableListView.OnGroupCollapseListener groupCollapseListener = new ExpandableListView.OnGroupCollapseListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onGroupCollapse(int index) {
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 2570, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {

                KnowledgeExpandAdapter adapter = KnowledgeNewFragment.this.expandableAdapter;
                if (adapter != null) {
                    ArrayList<String> removedKeys = adapter.extras;
                    ArrayMap<String, KnowledgeExpandAdapter.GroupState> states = adapter.groupStates;
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, adapter, KnowledgeExpandAdapter.changeQuickRedirect, false, 2535, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        // The auto-expand key is matched by its leading characters against the
                        // index written as a string.
                        if (adapter.autoExpandKey.startsWith(String.valueOf(index))) {
                            adapter.autoExpandKey = "";
                        }

                        // Every nested controller whose state kind is not 1 has its first group
                        // closed, across all groups, not only the collapsed one.
                        Iterator groupStateIt = states.values().iterator();

                        while (groupStateIt.hasNext()) {
                            KnowledgeExpandAdapter.GroupState state = (KnowledgeExpandAdapter.GroupState) groupStateIt.next();
                            if (!(state.kind == 1)) {
                                ExpandListController controller = state.holder;
                                if (controller != null) {
                                    controller.listView.collapseGroup(0);
                                }
                            }
                        }

                        // Drop the states of the collapsed group
                        removedKeys.clear();
                        // Matching keys are gathered into the adapter's extras list and removed
                        // afterwards, so the key set is never changed while it is being iterated;
                        // extras is emptied both before and after, leaving it empty for other
                        // users.
                        Iterator stateIt = states.keySet().iterator();

                        while (stateIt.hasNext()) {
                            String groupState = (String) stateIt.next();
                            if (states.get(groupState).groupIndex == index) {
                                removedKeys.add(groupState);
                            }
                        }

                        states.removeAll(removedKeys);
                        removedKeys.clear();

                        // The group's own listener, if any, is told the group is now closed.
                        KnowledgeExpandAdapter.ExpandListener expandListener = (KnowledgeExpandAdapter.ExpandListener) adapter.callbacks.get(index);
                        if (expandListener != null) {
                            expandListener.onExpandedChanged(index, false);
                        }
                    }

                    // The bounds check protects getGroupModel from an index that no longer exists
                    // after the data changed.
                    if (index >= 0 && index < KnowledgeNewFragment.this.expandableAdapter.getGroupCount()) {
                        TreeNode node = KnowledgeNewFragment.this.expandableAdapter.getGroupModel(index);
                        node.visible = false;
                        KnowledgeNewFragment.this.trackSectionClick(node, "收起");
                    }
                }
            }
        }
    };

    public final ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onGroupExpand(int index) {
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 2571, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                // Only one group stays expanded at a time
                if (KnowledgeNewFragment.this.expandedGroupIndex != index) {
                    // A marker of -1 or -2 also differs from any real index, so collapseGroup
                    // receives it as well.
                    KnowledgeNewFragment.this.listView.collapseGroup(KnowledgeNewFragment.this.expandedGroupIndex);
                }

                // The adapter is told about the new group before its index is recorded, and
                // recording it lets the next expand close this group.
                KnowledgeNewFragment.this.expandableAdapter.onGroupExpanded(index);
                KnowledgeNewFragment.this.expandedGroupIndex = index;
                if (index >= 0 && index < KnowledgeNewFragment.this.expandableAdapter.getGroupCount()) {
                    TreeNode node = KnowledgeNewFragment.this.expandableAdapter.getGroupModel(index);
                    node.visible = true;
                    KnowledgeNewFragment.this.trackSectionClick(node, "展开");
                }
            }

        }
    };

    /**
     * Logs SYNC_PRACTICE_SECTION_CLICK with alternating key and value strings, with source fixed
     * at "1" and status naming the action taken. Nodes without data are not logged.
     */
    public final void trackSectionClick(TreeNode node, String status) {
        String[] params;
        if (!PatchProxy.proxy(new Object[]{node, status}, this, changeQuickRedirect, false, 2567, new Class[]{TreeNode.class, String.class}, Void.TYPE).isSupported) {
            BookNodeStatus bookNodeStatus = node.data;
            if (bookNodeStatus != null) {
                params = new String[]{"gradeId", this.gradeId + "", "subjectId", this.subjectId + "", "pointId", bookNodeStatus.pointId, "title", bookNodeStatus.name, "source", "1", "status", status};
                StatisticsLogger.logEvent("SYNC_PRACTICE_SECTION_CLICK", params);
            }
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 2566, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 166 with RESULT_OK and a data intent is handled; anything else
            // leaves the state unchanged.
            if (requestCode == 166 && data != null && resultCode == Activity.RESULT_OK) {
                ArrowRotationUtil cache = this.localCache;
                int currentSubjectId = this.subjectId;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data, Integer.valueOf(currentSubjectId)}, cache, ArrowRotationUtil.changeQuickRedirect, false, 2588, new Class[]{Intent.class, Integer.TYPE}, String.class);
                String bookId;
                if (result.isSupported) {
                    bookId = (String) result.result;
                } else {
                    // Remember the chosen book for this subject
                    bookId = data.getStringExtra("RESULT_BOOK_ID");
                    // A missing grade extra is stored as 0. requestData later compares this saved
                    // grade with the current grade before reusing the book id.
                    int resultGradeId = data.getIntExtra("RESULT_GRADE_ID", 0);
                    if (cache.host == null) {
                        // The saved index is loaded if it is not in memory yet, and created if
                        // nothing is saved, so an entry can always be added.
                        cache.host = PreferenceHelper.getObject(NewExercisePreference.KEY_USER_SUBJECT_LOCAL_CACHE, SectionIndex.class);
                    }
                    if (cache.host == null) {
                        cache.host = new SectionIndex();
                    }
                    SectionIndex.IndexEntry entry = (SectionIndex.IndexEntry) cache.host.indexMap.get(currentSubjectId);
                    if (entry == null) {
                        entry = new SectionIndex.IndexEntry();
                        cache.host.indexMap.put(currentSubjectId, entry);
                    }
                    entry.name = bookId;
                    entry.count = resultGradeId;
                    // The whole index is written back, so other subjects' entries are kept as
                    // well.
                    PreferenceHelper.putObject(NewExercisePreference.KEY_USER_SUBJECT_LOCAL_CACHE, cache.host);
                }
                this.cachedBookId = bookId;
                // The reload itself is deferred to onResume, which runs after this result is
                // delivered.
                this.resultUpdated = true;
            }

        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Checked in priority order: a grade change, then a returned book choice, and only then a
        // pending reload while in the foreground. At most one load starts per resume.
        int currentGrade = GradeHelper.getCurrentGrade();
        if (gradeId != currentGrade) {
            gradeId = currentGrade;
            refreshData(true);
        } else if (resultUpdated) {
            refreshData(true);
        } else if (needsReload && isForeground) {
            requestData(true);
        }

        // Cleared on every resume, so a pending reload that was skipped because the page was not
        // in the foreground is dropped.
        needsReload = false;
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        isForeground = false;
    }

}
