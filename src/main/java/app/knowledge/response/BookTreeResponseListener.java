/*
 * Turns a book-tree response into a grouped, ordered tree and then fills the knowledge fragment
 * with it. Node items are sorted into four lists by node type, each list is sorted, children are
 * attached to parents, and the highest non-empty level becomes the root's children. The fragment
 * then gets its source label, a saved book choice for the subject, header statistics and a fresh
 * expandable adapter. Each stage runs only when its PatchProxy call reports isSupported as false;
 * when a call reports true, that stage's body is skipped. A null response or an empty node list
 * gives a null root.
 */
package app.knowledge.response;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import app.composition.tree.BookNodeStatus;
import app.composition.tree.NodeTreeBuilder;
import app.composition.tree.TreeNode;
import app.exercises.knowledge.KnowledgeExpandAdapter;
import app.knowledge.listener.KnowledgeFragmentCallback;
import app.knowledge.listener.KnowledgeFragmentHolder;
import app.knowledge.listener.ArrowRotationUtil;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.exercises.NewExercisePreference;
import com.baidu.homework.activity.exercises.SectionIndex;
import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.BookTreev2;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookTreeResponseListener extends NetRequest.ResponseListener {
    /**
     * Static redirect slot that each PatchProxy call in this class reads to decide whether the
     * body below it runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the fragment that every UI step below writes into; it is read once per response as
     * kp.
     */
    public final KnowledgeFragmentCallback presenter;

    public BookTreeResponseListener(KnowledgeFragmentCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Object response) {
        // When the outer redirect handles the call, nothing in this listener runs.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2512, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response must be a BookTreev2 or null; any other type throws ClassCastException on
        // this cast.
        BookTreev2 pojo = (BookTreev2) response;
        if (!PatchProxy.proxy(new Object[]{pojo}, this, changeQuickRedirect, false, 2511, new Class[]{BookTreev2.class}, Void.TYPE).isSupported) {
            NodeTreeBuilder builder = new NodeTreeBuilder();
            TreeNode root = new TreeNode();
            // The four lists hold converted nodes by level and are shared by the grouping,
            // attachment and flattening steps below, so they must be filled before any attachment
            // runs.
            List<TreeNode> volumes = new ArrayList();
            List<TreeNode> units = new ArrayList();
            List<TreeNode> chapters = new ArrayList();
            List<TreeNode> sections = new ArrayList();
            KnowledgeFragmentCallback kp = this.presenter;
            // A supported redirect supplies the finished root directly and all grouping and
            // attachment below is skipped.
            PatchProxyResult treeResult = PatchProxy.proxy(new Object[]{pojo}, builder, NodeTreeBuilder.changeQuickRedirect, false, 2539, new Class[]{BookTreev2.class}, TreeNode.class);
            if (treeResult.isSupported) {
                root = (TreeNode) treeResult.result;
            } else if (pojo != null) {
                if (pojo.nodeList != null && pojo.nodeList.size() > 0) {
                    // The grouping loop reads builder.nodes, so it has to be assigned before that
                    // loop runs.
                    builder.nodes = pojo.nodeList;
                    Log.e("BookDataManager", "wrapperBookTreeData:start");
                    // Group the items by node type
                    if (!PatchProxy.proxy(new Object[0], builder, NodeTreeBuilder.changeQuickRedirect, false, 2547, new Class[0], Void.TYPE).isSupported) {
                        for (int i = 0; i < builder.nodes.size(); i++) {
                            BookTreev2.NodeListItem item = builder.nodes.get(i);
                            // Null items are skipped, and items whose nodeType is not 10, 20, 30
                            // or 40 are dropped from the tree.
                            if (item != null) {
                                int nodeType = item.nodeType;
                                if (nodeType == 10) {
                                    volumes.add(builder.toTreeNode(item));
                                } else if (nodeType == 20) {
                                    units.add(builder.toTreeNode(item));
                                } else if (nodeType == 30) {
                                    chapters.add(builder.toTreeNode(item));
                                } else if (nodeType == 40) {
                                    sections.add(builder.toTreeNode(item));
                                }
                            }
                        }
                        // Each level is sorted by TreeNode's natural ordering before any
                        // attachment or flattening.
                        Collections.sort(volumes);
                        Collections.sort(units);
                        Collections.sort(chapters);
                        Collections.sort(sections);
                    }
                    // This block does all attachment and also fills root.children, so if it is
                    // redirected the root stays empty but non-null.
                    if (!PatchProxy.proxy(new Object[0], builder, NodeTreeBuilder.changeQuickRedirect, false, 2543, new Class[0], Void.TYPE).isSupported) {
                        if (!PatchProxy.proxy(new Object[0], builder, NodeTreeBuilder.changeQuickRedirect, false, 2540, new Class[0], Void.TYPE).isSupported) {
                            // With sections present, sections are attached under chapters, then
                            // units, then volumes, each step only if that parent list is
                            // non-empty.
                            if (sections.size() > 0) {
                                if (chapters.size() > 0) {
                                    builder.attachChildren(chapters, sections);
                                }
                                if (sections.size() > 0 && units.size() > 0) {
                                    builder.attachChildren(units, sections);
                                }
                                if (sections.size() > 0 && volumes.size() > 0) {
                                    builder.attachChildren(volumes, sections);
                                }
                            } else if (chapters.size() > 0) {
                                if (units.size() > 0) {
                                    builder.attachChildren(units, chapters);
                                }
                                if (chapters.size() > 0 && volumes.size() > 0) {
                                    builder.attachChildren(volumes, chapters);
                                }
                            } else if (units.size() > 0 && volumes.size() > 0) {
                                builder.attachChildren(volumes, units);
                            }
                        }
                        // This block runs after the one above whatever that one did, using the
                        // same chapter, unit and volume conditions.
                        if (!PatchProxy.proxy(new Object[0], builder, NodeTreeBuilder.changeQuickRedirect, false, 2541, new Class[0], Void.TYPE).isSupported) {
                            if (chapters.size() > 0) {
                                if (units.size() > 0) {
                                    builder.attachChildren(units, chapters);
                                }
                                if (chapters.size() > 0 && volumes.size() > 0) {
                                    builder.attachChildren(volumes, chapters);
                                }
                            } else if (units.size() > 0 && volumes.size() > 0) {
                                builder.attachChildren(volumes, units);
                            }
                        }
                        // Runs after both blocks above whenever units and volumes are both
                        // non-empty.
                        if (!PatchProxy.proxy(new Object[0], builder, NodeTreeBuilder.changeQuickRedirect, false, 2542, new Class[0], Void.TYPE).isSupported && units.size() > 0 && volumes.size() > 0) {
                            builder.attachChildren(volumes, units);
                        }
                        // The root gets the highest non-empty level: volumes, else units, else
                        // chapters, else sections. For example, with no volumes but three units,
                        // root.children becomes those three units.
                        if (volumes.size() > 0) {
                            List<TreeNode> volumeNodes = volumes;
                            PatchProxyResult flatResult = PatchProxy.proxy(new Object[]{volumes}, builder, NodeTreeBuilder.changeQuickRedirect, false, 2545, new Class[]{List.class}, List.class);
                            if (flatResult.isSupported) {
                                // A redirected flatten returns the list to put under the root in
                                // place of the loop's result.
                                volumeNodes = (List<TreeNode>) flatResult.result;
                            } else if (volumes.size() > 0) {
                                // Flatten each volume so its children follow it directly
                                List<TreeNode> flat = new ArrayList();
                                for (int i = 0; i < volumes.size(); i++) {
                                    TreeNode volume = (TreeNode) volumes.get(i);
                                    BookNodeStatus status = volume.data;
                                    ArrayList<TreeNode> treeNodeList = volume.children;
                                    // Each volume's state is reset to 0 before it is listed.
                                    status.state = 0;
                                    flat.add(volume);
                                    if (treeNodeList != null) {
                                        builder.expandFirst(treeNodeList);
                                        // For a volume V with children A and B, flat becomes V, A,
                                        // B. V's own child list is then cleared, so the children
                                        // appear only as siblings in this flat list.
                                        flat.addAll(treeNodeList);
                                        treeNodeList.clear();
                                    }
                                }
                                volumeNodes = flat;
                            }
                            root.children.addAll(volumeNodes);
                        } else if (units.size() > 0) {
                            root.children.addAll(units);
                        } else if (chapters.size() > 0) {
                            root.children.addAll(chapters);
                        } else if (sections.size() > 0) {
                            root.children.addAll(sections);
                        }
                    }
                    Log.e("BookDataManager", "wrapperBookTreeData:end ");
                } else {
                    root = null;
                }
            } else {
                root = null;
            }
            // The profile is null whenever the response is null, and the callback and fragment
            // steps below treat that case separately.
            BookTreev2.Profile profile = pojo != null ? pojo.profile : null;
            if (!PatchProxy.proxy(new Object[]{root, profile}, kp, KnowledgeFragmentCallback.changeQuickRedirect, false, 2581, new Class[]{TreeNode.class, BookTreev2.Profile.class}, Void.TYPE).isSupported) {
                if (kp.fragment.getActivity() instanceof KnowledgeNewActivity) {
                    KnowledgeNewActivity baseActivity = (KnowledgeNewActivity) kp.fragment.getActivity();
                    // The response's comeFrom wins when non-empty; otherwise the activity's value
                    // is used.
                    kp.fragment.extraInfo = (profile == null || TextUtils.isEmpty(profile.comeFrom)) ? baseActivity.getComeFrom() : profile.comeFrom;
                    // A non-empty selected point id clears the activity's showNode.
                    if (!TextUtils.isEmpty(kp.fragment.selectedPointId)) {
                        baseActivity.showNode = "";
                    }
                }
                KnowledgeNewFragment fragment = kp.fragment;
                if (!PatchProxy.proxy(new Object[]{root, profile, Byte.valueOf((byte) 0)}, fragment, KnowledgeNewFragment.changeQuickRedirect, false, 2563, new Class[]{TreeNode.class, BookTreev2.Profile.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    ListStateSwitcher stateSwitcher = fragment.listStateView;
                    // The main view is shown only when both the state switcher and the title view
                    // exist.
                    if (stateSwitcher != null && fragment.titleText != null) {
                        stateSwitcher.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                    }
                    // Without a profile or an attached activity, no header is filled and no
                    // adapter is set, so the list keeps whatever it showed before.
                    if (profile != null && fragment.getActivity() != null) {
                        fragment.profile = profile;
                        ArrowRotationUtil recorder = fragment.localCache;
                        int subjectId = fragment.subjectId;
                        String bookId = profile.book.id;
                        // Remember the book chosen for this subject
                        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(subjectId), bookId}, recorder, ArrowRotationUtil.changeQuickRedirect, false, 2589, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            // The cached index is loaded from preferences on first use, and a new
                            // empty one is created if nothing was stored.
                            if (recorder.host == null) {
                                recorder.host = PreferenceHelper.getObject(NewExercisePreference.KEY_USER_SUBJECT_LOCAL_CACHE, SectionIndex.class);
                            }
                            if (recorder.host == null) {
                                recorder.host = new SectionIndex();
                            }
                            // Entries are keyed by subject id. A missing entry is created and
                            // stored in the map before its fields are set.
                            SectionIndex.IndexEntry record = (SectionIndex.IndexEntry) recorder.host.indexMap.get(subjectId);
                            if (record == null) {
                                record = new SectionIndex.IndexEntry();
                                recorder.host.indexMap.put(subjectId, record);
                            }
                            int grade = GradeHelper.getCurrentGrade();
                            // The entry records the book id and the current grade, and the whole
                            // index is written back to preferences on every response.
                            record.name = bookId;
                            record.count = grade;
                            PreferenceHelper.putObject(NewExercisePreference.KEY_USER_SUBJECT_LOCAL_CACHE, recorder.host);
                        }
                        fragment.cachedBookId = fragment.profile.book.id;
                        BookTreev2.Profile bookProfile = fragment.profile;
                        fragment.cachedTitle = bookProfile.summary;
                        // These three values are static, so they are shared by every
                        // KnowledgeNewFragment instance and are overwritten by the latest
                        // response.
                        KnowledgeNewFragment.sPaperType = bookProfile.paperType;
                        KnowledgeNewFragment.sUseTestPaper = bookProfile.useTestPaper;
                        KnowledgeNewFragment.sExtra = bookProfile.extra;
                        // Fill the header with the book statistics
                        if (!PatchProxy.proxy(new Object[0], fragment, KnowledgeNewFragment.changeQuickRedirect, false, 2559, new Class[0], Void.TYPE).isSupported) {
                            BookTreev2.Profile headerProfile = fragment.profile;
                            if (headerProfile != null) {
                                fragment.titleText.setText(headerProfile.summary);
                                fragment.progressText.setText(fragment.profile.stat.units.label);
                                // A countStr of "3/12" shows "3" in doneText and "/12" in
                                // totalText. A value with no slash is shown whole and totalText is
                                // hidden. With three or more parts neither branch runs and both
                                // texts keep their earlier values.
                                String[] unitCounts = fragment.profile.stat.units.countStr.split("/");
                                if (unitCounts.length <= 1) {
                                    fragment.doneText.setText(fragment.profile.stat.units.countStr);
                                    fragment.totalText.setVisibility(View.GONE);
                                } else if (unitCounts.length == 2) {
                                    fragment.doneText.setText(unitCounts[0]);
                                    fragment.totalText.setVisibility(View.VISIBLE);
                                    fragment.totalText.setText("/" + unitCounts[1]);
                                }
                                fragment.levelText.setText(fragment.profile.stat.exercises.label);
                                fragment.rateText.setText(fragment.profile.stat.exercises.countStr);
                                if (!fragment.isStarEnabled) {
                                    fragment.starCountText.setText(fragment.profile.stat.stars.countStr);
                                } else {
                                    try {
                                        // With stars enabled, the shown count subtracts the book's
                                        // incrStar. For example, "15" minus 4 shows "11", while
                                        // "3" minus 5 gives -2 and shows "0". A parse failure
                                        // falls back to the raw string.
                                        int stars = NumberParseUtils.parseInt(fragment.profile.stat.stars.countStr) - fragment.profile.book.incrStar;
                                        fragment.starCountText.setText(stars >= 0 ? "" + stars : "0");
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        fragment.starCountText.setText(fragment.profile.stat.stars.countStr);
                                    }
                                }
                                // Once the star animation has run, the raw count replaces whatever
                                // the block above set.
                                if (fragment.starAnimated) {
                                    fragment.starCountText.setText(fragment.profile.stat.stars.countStr);
                                }
                                fragment.countText.setText(fragment.profile.stat.stars.label);
                            }
                        }
                        FragmentActivity activity = fragment.getActivity();
                        // A null root still gives the adapter an empty group list, so the list
                        // renders empty instead of failing.
                        ArrayList<TreeNode> groups = root != null ? root.children : new ArrayList<TreeNode>();
                        KnowledgeFragmentHolder holder = new KnowledgeFragmentHolder(fragment);
                        // A new adapter with fresh maps and lists is built for every response and
                        // replaces the previous one on the fragment and the list view.
                        KnowledgeExpandAdapter adapter = new KnowledgeExpandAdapter(0);
                        adapter.groupStates = new ArrayMap<>();
                        adapter.autoExpandKey = "";
                        adapter.listViews = new ArrayMap<>();
                        adapter.extras = new ArrayList<>();
                        adapter.callbacks = new ArrayMap<>();
                        adapter.activity = activity;
                        adapter.groups = groups;
                        adapter.presenter = holder;
                        adapter.fragment = fragment;
                        fragment.expandableAdapter = adapter;
                        fragment.listView.setAdapter(adapter);
                        fragment.listView.setVerticalScrollBarEnabled(false);
                        // Group listeners are registered again after the adapter swap, using the
                        // fragment's own listener fields.
                        fragment.listView.setOnGroupClickListener(fragment.groupClickListener);
                        fragment.listView.setOnGroupCollapseListener(fragment.groupCollapseListener);
                        fragment.listView.setOnGroupExpandListener(fragment.groupExpandListener);
                    }
                }
                // The flag is cleared before logging, so the show event is sent only once per time
                // the flag is set. A null profile is logged as the text "null".
                if (kp.fragment.isDataLoaded) {
                    kp.fragment.isDataLoaded = false;
                    StatisticsLogger.logEvent("SYNC_PRACTICE_COURSE_SHOW", "gradeId", kp.fragment.gradeId + "", "subjectId", kp.fragment.subjectId + "", "bookName", (profile != null ? profile.summary : null) + "");
                }
            }
        }
    }
}
