/*
 * Supplies the grade, subject and volume/version tabs of the scan-code filter dropdown. The
 * constructor fills segmentMap, subjectMap and versionMap, each a header-to-(id → title) map. Each
 * map comes from a GradeHelper hook result when one is supported, and otherwise from the
 * BookSearchTree cached in preferences. createView shows each map as a three-column grid over a
 * ConditionMapAdapter and attaches one of three listeners, which write the choice into the host
 * ScanCodeConditionFragment and call search(0). A grade choice also reloads that grade's subjects,
 * and the version tab starts collapsed to one version with a footer that expands the full list.
 */
package com.baidu.homework.activity.search.scancode.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display2.DisplayUtils;
import app.grade2.GradeHelper;
import app.search.scanresult.Placeholder;

import com.baidu.homework.activity.fudao.widget.dropdownmenu.DropdownMenuAdapter;
import com.baidu.homework.activity.search.scancode.ScanCodeConditionFragment;
import com.baidu.homework.activity.search.scancode.utils.ScanCodePreference;
import com.baidu.homework.base.KeyValuePair;
import com.baidu.homework.common.net.model.v1.BookSearchTree;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 条件选择器
 */
public final class ConditionPagerAdapter implements DropdownMenuAdapter {
    /**
     * Read by every PatchProxy check in this class, including those in the anonymous listeners,
     * which resolve the name to this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getCount is the length of this array, yet createView builds views only for positions 0, 1
     * and 2.
     */
    public final String[] titles;
    /**
     * Each adapter stays null until createView builds its tab; the listeners and the expand footer
     * use them only after that.
     */
    public ConditionMapAdapter subjectAdapter;
    public ConditionMapAdapter gradeAdapter;
    public ConditionMapAdapter versionAdapter;
    public final Context context;
    public final ConditionFragmentHolder host;
    public LinkedHashMap<String, Map<Integer, String>> segmentMap;// 学段key, 年级id-title
    public LinkedHashMap<String, Map<Integer, String>> subjectMap;// 空key, 学科id-title
    /**
     * Gets a 上下册 volume entry from the volume step, then a 版本 entry put in last; createView and
     * the footer rebuild the version grid from it.
     */
    public LinkedHashMap<String, Map<Integer, String>> versionMap;

    /**
     * The interface declares nothing, but the listeners cast the host to
     * ScanCodeConditionFragment, so the host passed in must be that fragment.
     */
    public interface ConditionFragmentHolder {
    }

    /**
     * The steps run in order: grades, then subjects for the stored grade, then volumes and
     * versions. The hook on the volume step can end the constructor early, leaving versionMap
     * unset.
     */
    public ConditionPagerAdapter(FragmentActivity act, String[] titles, ConditionFragmentHolder host) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9326, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                versionAdapter.notifyDataSetChanged();
            }
        };
        this.context = act;
        this.titles = titles;
        this.host = host;
        // 年级
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9320, new Class[0], Void.TYPE).isSupported) {
            // Byte 1 is the boolean true passed to GradeHelper's static hook; when that hook
            // answers, its map is used as is.
            PatchProxyResult gradeResult = PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, null, GradeHelper.changeQuickRedirect, true, 9353, new Class[]{Boolean.TYPE}, LinkedHashMap.class);
            LinkedHashMap<String, Map<Integer, String>> grades;
            if (gradeResult.isSupported) {
                grades = (LinkedHashMap<String, Map<Integer, String>>) gradeResult.result;
            } else {
                grades = new LinkedHashMap<>();
                // The fallback reads the cached search tree. Null segments and null grades are
                // skipped, and a segment left with no grades gets no header.
                BookSearchTree tree = PreferenceHelper.getObject(ScanCodePreference.SEARCH_TREE, BookSearchTree.class);
                // An empty segment list also takes the default-grade branch. A tree whose segments
                // all lack grades still takes this branch and leaves grades empty.
                if (tree != null && tree.segmentList.size() > 0) {
                    for (BookSearchTree.SegmentListItem segment : tree.segmentList) {
                        if (segment == null) {
                            continue;
                        }
                        Map<Integer, String> gradeNames = new LinkedHashMap<>();
                        for (BookSearchTree.SegmentListItem.GradeListItem gradeItem : segment.gradeList) {
                            if (gradeItem == null) {
                                continue;
                            }
                            gradeNames.put(gradeItem.grade, gradeItem.title);
                        }
                        if (gradeNames.size() > 0) {
                            grades.put(segment.title, gradeNames);
                        }
                    }
                } else {
                    // 没有缓存的搜索树时使用默认年级
                    grades = GradeHelper.gradeNames;
                }
            }
            // If the 9320 hook answered, this whole block is skipped and segmentMap is not
            // assigned here.
            segmentMap = grades;
        }
        // 学科
        int gradeId = GradeHelper.getGrade();
        // Only positive ids pass through. A grade of 0 or below loads subjects for 0, and the
        // cached-tree path then matches only a grade whose id is 0.
        if (gradeId > 0) {
            loadSubjects(gradeId);
        } else {
            loadSubjects(0);
        }
        // 上下册  版本
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9322, new Class[0], Void.TYPE).isSupported) {
            // When the 9322 hook answers, the constructor ends here without assigning versionMap.
            return;
        }
        PatchProxyResult volumeResult = PatchProxy.proxy(new Object[0], null, GradeHelper.changeQuickRedirect, true, 9356, new Class[0], LinkedHashMap.class);
        LinkedHashMap<String, Map<Integer, String>> volumes;
        if (volumeResult.isSupported) {
            volumes = (LinkedHashMap<String, Map<Integer, String>>) volumeResult.result;
        } else {
            volumes = new LinkedHashMap<>();
            Map<Integer, String> volumeNames = new LinkedHashMap<>();
            // These three ids form the volume range that versionListener tests for; 16715779 (全册)
            // is the default selection set in createView.
            volumeNames.put(16715777, "上册");
            volumeNames.put(16715778, "下册");
            volumeNames.put(16715779, "全册");
            volumes.put("上下册", volumeNames);
        }
        versionMap = volumes;
        // Versions come from hook 9355 with argument true when it answers; otherwise they come
        // from the cached tree's versionList under a 版本 key.
        PatchProxyResult versionResult = PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, null, GradeHelper.changeQuickRedirect, true, 9355, new Class[]{Boolean.TYPE}, LinkedHashMap.class);
        LinkedHashMap<String, Map<Integer, String>> versions;
        if (versionResult.isSupported) {
            versions = (LinkedHashMap<String, Map<Integer, String>>) versionResult.result;
        } else {
            versions = new LinkedHashMap<>();
            // This path needs a cached search tree, because tree.versionList is read directly.
            BookSearchTree tree = PreferenceHelper.getObject(ScanCodePreference.SEARCH_TREE, BookSearchTree.class);
            Map<Integer, String> versionNames = new LinkedHashMap<>();
            for (BookSearchTree.VersionListItem version : tree.versionList) {
                if (version == null) {
                    continue;
                }
                versionNames.put(version.versionId, version.version);
            }
            versions.put("版本", versionNames);
        }
        // Adds or replaces the 版本 entry in versionMap, so a hook-supplied volume map still gets
        // the version list beside it.
        versionMap.put("版本", versions.get("版本"));
    }

    @Override
    public final String getTitle(int position) {
        // position must be below titles.length.
        return titles[position];
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final View createView(int position, FrameLayout parentContainer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), parentContainer}, this, changeQuickRedirect, false, 9323, new Class[]{Integer.TYPE, FrameLayout.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (position == 0) {// 年级
            gradeAdapter = new ConditionMapAdapter(context, segmentMap);
            int gradeId = GradeHelper.getGrade();
            // The grade adapter's selection is set from a grade id, not a list index; the subject
            // and version tabs pass ids the same way.
            gradeAdapter.setSelectedPosition(gradeId);
            View v = createRecyclerView(gradeAdapter);
            // Attaching the listener after the view is built works because
            // ConditionItemClickListener reads adapter.listener on each click.
            gradeAdapter.listener = gradeListener;
            return v;
        } else if (position == 1) {// 学科
            subjectAdapter = new ConditionMapAdapter(context, subjectMap);
            // 0 is the same id that gradeListener sends, with the label 学科, when it resets the
            // subject.
            subjectAdapter.setSelectedPosition(0);
            View v = createRecyclerView(subjectAdapter);
            subjectAdapter.listener = subjectListener;
            return v;
        } else if (position == 2) {// 版本
            versionAdapter = new ConditionMapAdapter(context, versionMap);
            versionAdapter.setSelectedPosition(16715779);
            // The collapsed grid shows every volume but only the version with id 0, looked up in
            // versionMap's 版本 map. versionMap itself keeps the full list for expanding.
            HashMap<Integer, String> versions = new HashMap<>();
            versions.put(0, versionMap.get("版本").get(0));
            LinkedHashMap<String, Map<Integer, String>> items = new LinkedHashMap<>();
            items.put("上下册", versionMap.get("上下册"));
            items.put("版本", versions);
            // selectedValue tracks the chosen version id, separately from the volume held through
            // setSelectedPosition.
            versionAdapter.selectedValue = 0;
            versionAdapter.rebuildItems(items);
            // CompleteView
            final View completeView = View.inflate(context, 2131493957, null);
            // Recycler View
            View root = createListView(versionAdapter, completeView);
            // 点击后展开全部版本
            completeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9330, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Hiding and disabling the footer stops a second expand; the layout listener
                    // turns it back on when it collapses the grid.
                    view.setVisibility(View.GONE);
                    view.setEnabled(false);
                    versionAdapter.rebuildItems(versionMap);
                    versionAdapter.notifyDataSetChanged();
                }
            });
            // ListenLayoutChange
            root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (PatchProxy.proxy(new Object[]{v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, false, 9331, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A previous bottom past 230 dp (converted by systemDpToPx) means the grid was
                    // expanded, so it collapses to all volumes plus only the selected version.
                    // Example: selectedValue 7 gives items {上下册: all volumes, 版本: {7: its name}}.
                    if (oldBottom > DisplayUtils.systemDpToPx(230)) {
                        int selected = versionAdapter.selectedValue;
                        completeView.setVisibility(View.VISIBLE);
                        completeView.setEnabled(true);
                        HashMap<Integer, String> versions = new HashMap<>();
                        // The lookup uses the raw selectedValue; only the value stored back at the
                        // next step is clamped to 0 when negative.
                        versions.put(selected, versionMap.get("版本").get(selected));
                        LinkedHashMap<String, Map<Integer, String>> items = new LinkedHashMap<>();
                        items.put("上下册", versionMap.get("上下册"));
                        items.put("版本", versions);
                        versionAdapter.selectedValue = selected < 0 ? 0 : selected;
                        versionAdapter.rebuildItems(items);
                        versionAdapter.notifyDataSetChanged();
                    }
                }
            });
            // version listener
            versionAdapter.listener = versionListener;
            // root is the LinearLayout from createListView, so the layout listener measures the
            // grid and footer together.
            return root;
        }
        // Any other position, including 3 or more when titles is longer, gets no view.
        return null;
    }

    /**
     * Stacks a three-column grid above the expand footer in a vertical LinearLayout; only the
     * version tab uses it.
     */
    private View createListView(RecyclerView.Adapter adapter, View completeView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adapter, completeView}, this, changeQuickRedirect, false, 9325, new Class[]{RecyclerView.Adapter.class, View.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setLayoutParams(params);
        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setBackgroundColor(context.getResources().getColor(
                2131099732));
        recyclerView.setPadding(DisplayUtils.dpToPx(context, 10), DisplayUtils.dpToPx(context, 5),
                DisplayUtils.dpToPx(context, 10), DisplayUtils.dpToPx(context, 10));
        root.addView(recyclerView);
        // Complete View
        LinearLayout.LayoutParams ep = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The -10 dp top margin pulls the footer up over the grid's 10 dp bottom padding, so no
        // gap shows between them.
        ep.topMargin = DisplayUtils.dpToPx(context, -10);
        root.addView(completeView, ep);
        // Recycler View set Adapter
        recyclerView.setAdapter(adapter);
        return root;
    }

    /**
     * Same grid styling as createListView, but the grid is returned bare without a footer; the
     * grade and subject tabs use it.
     */
    public final View createRecyclerView(RecyclerView.Adapter adapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 9324, new Class[]{RecyclerView.Adapter.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setBackgroundColor(context.getResources().getColor(
                2131099732));
        recyclerView.setPadding(DisplayUtils.dpToPx(context, 10), DisplayUtils.dpToPx(context, 5),
                DisplayUtils.dpToPx(context, 10), DisplayUtils.dpToPx(context, 10));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }


    /**
     * 年级选择
     */
    public final ConditionMapAdapter.OnConditionSelectedListener gradeListener =
            new ConditionMapAdapter.OnConditionSelectedListener() {
                // Handles a grade tap. It saves the id, moves the highlight, hands the grade to
                // the fragment, then refreshes the subject tab.
                @Override
                public void onSelected(KeyValuePair<Integer, String> condition) {
                    final ConditionFragmentHolder host = ConditionPagerAdapter.this.host;
                    if (!PatchProxy.proxy(new Object[]{condition}, this, changeQuickRedirect, false, 9328, new Class[]{KeyValuePair.class}, Void.TYPE).isSupported) {
                        int gradeId = (Integer) condition.key;
                        String gradeName = (String) condition.value;
                        // save
                        PreferenceHelper.setInt(ScanCodePreference.GRADE_ID, gradeId);
                        // callback
                        if (host != null) {
                            BookSearchTree.SegmentListItem.GradeListItem res = new BookSearchTree.SegmentListItem.GradeListItem();
                            res.grade = gradeId;
                            res.title = gradeName;
                            gradeAdapter.setSelectedPosition(gradeId);
                            ScanCodeConditionFragment fragment = (ScanCodeConditionFragment) host;
                            // The fragment's 9232 hook can take the call. Otherwise the default
                            // body sets fragment.grade, relabels tab 0, calls search(0) and closes
                            // the menu.
                            if (!PatchProxy.proxy(new Object[]{res}, fragment, ScanCodeConditionFragment.changeQuickRedirect, false, 9232, new Class[]{BookSearchTree.SegmentListItem.GradeListItem.class}, Void.TYPE).isSupported) {
                                fragment.grade = res.grade;
                                fragment.dropDownMenu.setPositionIndicatorText(0, res.title);
                                fragment.search(0);
                                fragment.dropDownMenu.close();
                            }
                        }
                        // load subjects
                        if (subjectAdapter != null) {
                            // Subjects are reloaded only once the subject tab exists; before that,
                            // subjectMap keeps the previous grade's list.
                            loadSubjects(gradeId);
                            subjectAdapter.rebuildItems(subjectMap);
                            subjectAdapter.notifyDataSetChanged();
                            // selectedPosition holds a subject id here, which is compared against
                            // the new grade's subject ids.
                            int subjectId = subjectAdapter.selectedPosition;
                            Map<Integer, String> newSubject = subjectMap.get("");
                            Set<Integer> subjectIds = newSubject.keySet();
                            // If the new grade lacks the old subject, the subject resets to id 0
                            // through subjectListener, which searches a second time. Example: old
                            // subject 3 with new ids {1, 2} resets; an old 0 also resets unless 0
                            // is among the new ids.
                            if (!subjectIds.contains(subjectId)) {
                                subjectListener.onSelected(new KeyValuePair<Integer, String>(0, "学科"));
                            }
                        }
                    }
                }
            };
    /**
     * 学科选择
     */
    public final ConditionMapAdapter.OnConditionSelectedListener subjectListener =
            new ConditionMapAdapter.OnConditionSelectedListener() {
                // Subject tap: highlights by id. Then the fragment's 9233 hook, or the default
                // body, sets fragment.subject, relabels tab 1, calls search(0) and closes the
                // menu.
                @Override
                public void onSelected(KeyValuePair<Integer, String> condition) {
                    if (!PatchProxy.proxy(new Object[]{condition}, this, changeQuickRedirect, false, 9327, new Class[]{KeyValuePair.class}, Void.TYPE).isSupported) {
                        final ConditionFragmentHolder host = ConditionPagerAdapter.this.host;
                        if (host != null) {
                            BookSearchTree.SegmentListItem.GradeListItem.SubjectListItem res = new BookSearchTree.SegmentListItem.GradeListItem.SubjectListItem();
                            res.subject = condition.key;
                            res.title = condition.value;
                            subjectAdapter.setSelectedPosition(condition.key);
                            ScanCodeConditionFragment fragment = (ScanCodeConditionFragment) host;
                            if (!PatchProxy.proxy(new Object[]{res}, fragment, ScanCodeConditionFragment.changeQuickRedirect, false, 9233, new Class[]{BookSearchTree.SegmentListItem.GradeListItem.SubjectListItem.class}, Void.TYPE).isSupported) {
                                fragment.subject = res.subject;
                                fragment.dropDownMenu.setPositionIndicatorText(1, res.title);
                                fragment.search(0);
                                fragment.dropDownMenu.close();
                            }
                        }
                    }
                }
            };

    /**
     * Handles both rows of the version tab: the 上下册 volume ids and the 版本 version ids.
     */
    public final ConditionMapAdapter.OnConditionSelectedListener versionListener =
            new ConditionMapAdapter.OnConditionSelectedListener() {
                @Override
                public void onSelected(KeyValuePair<Integer, String> condition) {
                    final ConditionFragmentHolder host = ConditionPagerAdapter.this.host;
                    if (!PatchProxy.proxy(new Object[]{condition}, this, changeQuickRedirect, false, 9329, new Class[]{KeyValuePair.class}, Void.TYPE).isSupported) {
                        int versionId = (Integer) condition.key;
                        String versionName = (String) condition.value;

                        // 16715777 ~ 16715779 为上册、下册、全册
                        if (16715777 <= versionId && versionId <= 16715779) {
                            // Volume ids move the highlighted selection.
                            versionAdapter.setSelectedPosition(versionId);
                        } else {
                            // Any other id is a version and goes to selectedValue, with a negative
                            // id stored as 0, so a volume and a version stay selected together.
                            versionAdapter.selectedValue = versionId < 0 ? 0 : versionId;
                        }
                        // callback
                        if (host != null) {
                            // Choosing a volume updates filterTypeId and closes the menu but leaves
                            // the indicator text alone. Choosing a version updates indicator 2 and
                            // searches but leaves the menu open.
                            if (16715777 <= versionId && versionId <= 16715779) {
                                // Placeholder(0) only serves as the argument of the fragment's
                                // 9235 hook; the default body takes the id from versionId.
                                Placeholder placeholder = new Placeholder(0);
                                ScanCodeConditionFragment fragment = (ScanCodeConditionFragment) host;
                                if (!PatchProxy.proxy(new Object[]{placeholder}, fragment, ScanCodeConditionFragment.changeQuickRedirect, false, 9235, new Class[]{Placeholder.class}, Void.TYPE).isSupported) {
                                    fragment.filterTypeId = versionId;
                                    fragment.search(0);
                                    fragment.dropDownMenu.close();
                                }
                            } else {
                                BookSearchTree.VersionListItem res = new BookSearchTree.VersionListItem();
                                res.versionId = versionId;
                                res.version = versionName;
                                ScanCodeConditionFragment fragment = (ScanCodeConditionFragment) host;
                                if (!PatchProxy.proxy(new Object[]{res}, fragment, ScanCodeConditionFragment.changeQuickRedirect, false, 9234, new Class[]{BookSearchTree.VersionListItem.class}, Void.TYPE).isSupported) {
                                    fragment.textbookVersion = res.versionId;
                                    fragment.dropDownMenu.setPositionIndicatorText(2, res.version);
                                    fragment.search(0);
                                }
                            }
                        }
                    }
                }
            };

    /**
     * Replaces subjectMap with the subjects of one grade, keyed by the empty string.
     */
    public final void loadSubjects(int gradeId) {
        if (PatchProxy.proxy(new Object[]{new Integer(gradeId)}, this, changeQuickRedirect, false, 9321, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hook 9354 receives the grade id and true; when it answers, its map is used as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gradeId), new Byte((byte) 1)}, null, GradeHelper.changeQuickRedirect, true, 9354, new Class[]{Integer.TYPE, Boolean.TYPE}, LinkedHashMap.class);
        LinkedHashMap<String, Map<Integer, String>> subjects;
        if (result.isSupported) {
            subjects = (LinkedHashMap<String, Map<Integer, String>>) result.result;
        } else {
            subjects = new LinkedHashMap<>();
            // The cached search tree must exist here, because its segmentList is read directly.
            for (BookSearchTree.SegmentListItem segment : PreferenceHelper.getObject(ScanCodePreference.SEARCH_TREE, BookSearchTree.class).segmentList) {
                if (segment == null) {
                    continue;
                }
                for (BookSearchTree.SegmentListItem.GradeListItem gradeItem : segment.gradeList) {
                    // Null grades and grades with other ids are skipped. With no match, subjects
                    // stays empty and has no "" key.
                    if (gradeItem == null || gradeId != gradeItem.grade) {
                        continue;
                    }
                    List<BookSearchTree.SegmentListItem.GradeListItem.SubjectListItem> subjectList = gradeItem.subjectList;
                    Map<Integer, String> subjectNames = new LinkedHashMap<>();
                    for (BookSearchTree.SegmentListItem.GradeListItem.SubjectListItem subjectItem : subjectList) {
                        if (subjectItem == null) {
                            continue;
                        }
                        subjectNames.put(subjectItem.subject, subjectItem.title);
                    }
                    subjects.put("", subjectNames);
                    // break leaves only this segment's grade loop. Later segments are still
                    // scanned, and a later grade with the same id replaces the entry.
                    break;
                }
            }
        }
        // Adapters built earlier keep whatever map they were given, so callers must push the new
        // one, as gradeListener does with rebuildItems.
        subjectMap = subjects;
    }

}
