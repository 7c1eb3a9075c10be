/*
 * Builds a three-panel drop-down filter for scan-code book search: grade, subject and a combined
 * volume/version panel. Each panel is a three-column RecyclerView grid driven by a
 * ConditionMapAdapter over grouped maps from GradeHelper. The constructor loads all three maps up
 * front, while getView builds each panel's adapter only when the menu asks for that position.
 * Selections flow from the adapters through three listener fields, which update checked ids and
 * forward typed items to a ScanCodeSelectionListener. Choosing a grade stores it and reloads the
 * subjects, and the version panel collapses to the chosen version behind an expanding footer when
 * it grows too tall.
 */
package com.baidu.homework.activity.search.scancode.adapter;

import app.display2.DisplayUtils;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.fudao.widget.dropdownmenu.DropDownMenuAdapter;
import com.baidu.homework.activity.search.scancode.ScanCodeItem;
import com.baidu.homework.activity.search.scancode.utils.GradeHelper;
import com.baidu.homework.activity.search.scancode.utils.ScanCodePreference;
import com.baidu.homework.base.Pair2;
import com.baidu.homework.common.net.model.v1.BookSearchTree;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScanCodeFilterAdapter implements DropDownMenuAdapter {
    /**
     * Passed to every PatchProxy.proxy call below; whenever the returned result reports
     * isSupported, the method returns at once (with that result, where one is expected) instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String[] titles;
    /**
     * Grouped filter maps: each group key maps to id-to-label entries that a ConditionMapAdapter
     * renders; all three are filled by the constructor before any panel is built.
     */
    private LinkedHashMap<String, Map<Integer, String>> gradeData;
    private LinkedHashMap<String, Map<Integer, String>> subjectData;
    private LinkedHashMap<String, Map<Integer, String>> versionData;
    private ScanCodeSelectionListener listener;

    public ScanCodeFilterAdapter(Context context, String[] titles, ScanCodeSelectionListener listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;

        // Subjects depend on the grade, so the current grade is read before loading them; zero or
        // negative grade ids fall back to id 0, e.g. a currentGrade() of -1 loads subjectMap(0,
        // true).
        loadGradeData();
        int gradeId = GradeHelper.currentGrade();
        if (gradeId > 0) {
            loadSubjectData(gradeId);
        } else {
            loadSubjectData(0);
        }
        loadVersionData();
    }

    private void loadGradeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gradeData = GradeHelper.segmentGradeMap(true);
    }

    /**
     * Replaces subjectData with a new map; callers that already hold an adapter must pass the new
     * map to it, as gradeListener does.
     */
    private void loadSubjectData(int gradeId) {
        if (PatchProxy.proxy(new Object[]{new Integer(gradeId)}, this, changeQuickRedirect, false, 7480, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        subjectData = GradeHelper.subjectMap(gradeId, true);
    }

    /**
     * versionData starts as the volume map and gains just the "版本" group from versionMap, so it
     * ends up with both the "上下册" and "版本" groups that getView and its layout listener look up.
     */
    private void loadVersionData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        versionData = GradeHelper.volumeMap();
        LinkedHashMap<String, Map<Integer, String>> map = GradeHelper.versionMap(true);
        versionData.put("版本", map.get("版本"));
    }

    /**
     * Each stays null until getView builds the panel at its position, and is replaced with a fresh
     * adapter on every such call.
     */
    private ConditionMapAdapter gradeAdapter;
    private ConditionMapAdapter subjectAdapter;
    private ConditionMapAdapter versionAdapter;

    /**
     * Used only on platforms older than JELLY_BEAN_MR2, where the version panel refresh is posted
     * here instead of running inside the layout callback; the message content is ignored.
     */
    Handler refreshHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7486, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            versionAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public int getCount() {
        // The tab count follows the titles array, but getView only builds panels for positions 0
        // to 2.
        return titles.length;
    }

    @Override
    public String getTitle(int position) {
        return titles[position];
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    /**
     * Marks the chosen subject as checked and reports it, doing nothing when no listener is set.
     * It is registered only on subjectAdapter, and gradeListener calls it only after checking
     * subjectAdapter, so subjectAdapter is set whenever it runs.
     */
    private ConditionMapAdapter.OnConditionSelectedListener subjectListener = new ConditionMapAdapter.OnConditionSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onConditionSelected(Pair2<Integer, String> condition) {
            if (PatchProxy.proxy(new Object[]{condition}, this, changeQuickRedirect, false, 7487, new Class[]{Pair2.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listener != null) {
                BookSearchTree.SegmentListItem.GradeListItem.SubjectListItem subjectListItem = new BookSearchTree.SegmentListItem.GradeListItem.SubjectListItem();
                subjectListItem.subject = condition.getFirst();
                subjectListItem.title = condition.getSecond();
                subjectAdapter.setCheckedFilterId(subjectListItem.subject);
                listener.onSubjectSelected(subjectListItem);
            }
        }
    };

    private ConditionMapAdapter.OnConditionSelectedListener gradeListener = new ConditionMapAdapter.OnConditionSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onConditionSelected(Pair2<Integer, String> condition) {
            if (PatchProxy.proxy(new Object[]{condition}, this, changeQuickRedirect, false, 7488, new Class[]{Pair2.class}, Void.TYPE).isSupported) {
                return;
            }
            int key = condition.getFirst();
            String value = condition.getSecond();

            // Stored before and apart from the listener check, so the grade choice is saved even
            // with no listener.
            PreferenceUtils2.setInt(ScanCodePreference.GRADE_ID, key);

            if (listener != null) {
                BookSearchTree.SegmentListItem.GradeListItem gradeListItem = new BookSearchTree.SegmentListItem.GradeListItem();
                gradeListItem.grade = key;
                gradeListItem.title = value;
                gradeAdapter.setCheckedFilterId(key);
                listener.onGradeSelected(gradeListItem);
            }
            // The subject panel exists only after getView(1) has run; before that, a grade change
            // just updates the stored grade and the grade panel.
            if (subjectAdapter != null) {
                // Must run before setConditions so the adapter receives the map for the new grade
                // rather than the old one.
                loadSubjectData(key);
                subjectAdapter.setConditions(subjectData);
                subjectAdapter.notifyDataSetChanged();
                // This is still the subject checked under the old grade; e.g. if subject 3 was
                // checked and the new grade's map lacks 3, the selection resets to id 0 and the
                // listener hears of it.
                int subjectId = subjectAdapter.checkedFilterId;
                // reset the subject when the new grade does not offer the selected one
                if (!subjectData.get("").keySet().contains(subjectId)) {
                    subjectListener.onConditionSelected(new Pair2<Integer, String>(0, "学科"));
                }
            }
        }
    };

    private ConditionMapAdapter.OnConditionSelectedListener versionListener = new ConditionMapAdapter.OnConditionSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onConditionSelected(Pair2<Integer, String> condition) {
            if (PatchProxy.proxy(new Object[]{condition}, this, changeQuickRedirect, false, 7489, new Class[]{Pair2.class}, Void.TYPE).isSupported) {
                return;
            }
            int key = condition.getFirst();
            String value = condition.getSecond();

            // ids 16715777..16715779 are scan code items, all others are versions
            if (key >= 16715777 && key <= 16715779) {
                // Codes use the main checked id and versions the sub id, so one code and one
                // version stay checked together; this update happens even without a listener.
                versionAdapter.setCheckedFilterId(key);
            } else {
                versionAdapter.setCheckedSubFilterId(key);
            }

            if (listener != null) {
                // The same id range splits the callback: e.g. 16715778 becomes a ScanCodeItem for
                // onCodeSelected, while 5 becomes a VersionListItem for onVersionSelected.
                if (key >= 16715777 && key <= 16715779) {
                    listener.onCodeSelected(new ScanCodeItem(key, value));
                } else {
                    BookSearchTree.VersionListItem versionListItem = new BookSearchTree.VersionListItem();
                    versionListItem.versionId = key;
                    versionListItem.version = value;
                    listener.onVersionSelected(versionListItem);
                }
            }
        }
    };

    @Override
    public View getView(int position, FrameLayout container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), container}, this, changeQuickRedirect, false, 7482, new Class[]{Integer.TYPE, FrameLayout.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View v = null;
        // Positions map to panels by fixed index: 0 grade, 1 subject, 2 volume/version; any other
        // position returns null.
        if (position == 0) {
            gradeAdapter = new ConditionMapAdapter(context, gradeData);
            int gradeId = GradeHelper.currentGrade();
            // The grade panel opens on the current grade, while the subject panel opens on id 0.
            gradeAdapter.setCheckedFilterId(gradeId);
            v = createGridView(gradeAdapter);
            gradeAdapter.setOnConditionSelectedListener(gradeListener);
        } else if (position == 1) {
            subjectAdapter = new ConditionMapAdapter(context, subjectData);
            subjectAdapter.setCheckedFilterId(0);
            v = createGridView(subjectAdapter);
            subjectAdapter.setOnConditionSelectedListener(subjectListener);
        } else if (position == 2) {
            versionAdapter = new ConditionMapAdapter(context, versionData);
            // Initially the panel shows the full "上下册" group but only the version with id 0, with
            // code 16715779 and version 0 checked; the footer later swaps in the full versionData.
            versionAdapter.setCheckedFilterId(16715779);
            Map<Integer, String> subCondition = new HashMap<Integer, String>();
            subCondition.put(0, versionData.get("版本").get(0));
            LinkedHashMap<String, Map<Integer, String>> conditions = new LinkedHashMap<String, Map<Integer, String>>();
            conditions.put("上下册", versionData.get("上下册"));
            conditions.put("版本", subCondition);
            versionAdapter.setCheckedSubFilterId(0);
            versionAdapter.setConditions(conditions);
            final View footView = View.inflate(context, R.layout.list_condition_more_foot_view, null);
            v = createGridViewWithFooter(versionAdapter, footView);
            footView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7490, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Hiding and disabling the footer makes it a one-shot expand until the layout
                    // listener collapses the list again and re-shows it.
                    footView.setVisibility(View.GONE);
                    footView.setEnabled(false);
                    versionAdapter.setConditions(versionData);
                    versionAdapter.notifyDataSetChanged();
                }
            });
            // Registered on the container returned by createGridViewWithFooter, so it sees height
            // changes caused by expanding the version list.
            v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (PatchProxy.proxy(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, 7491, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // when the panel gets too tall, collapse the versions to the selected one and show the footer
                    if (oldBottom > DisplayUtils.dpToPx(230.0f)) {
                        int subFilterId = versionAdapter.checkedSubFilterId;
                        footView.setVisibility(View.VISIBLE);
                        footView.setEnabled(true);
                        HashMap<Integer, String> versionsubconditions = new HashMap<Integer, String>();
                        versionsubconditions.put(subFilterId, versionData.get("版本").get(subFilterId));
                        LinkedHashMap<String, Map<Integer, String>> versionconditions = new LinkedHashMap<String, Map<Integer, String>>();
                        versionconditions.put("上下册", versionData.get("上下册"));
                        versionconditions.put("版本", versionsubconditions);
                        versionAdapter.setCheckedSubFilterId(subFilterId);
                        versionAdapter.setConditions(versionconditions);
                        // Older platforms get the refresh 30 ms later through refreshHandler;
                        // newer ones notify the adapter immediately within this callback.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            refreshHandler.sendEmptyMessageDelayed(1, 30L);
                        } else {
                            versionAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            versionAdapter.setOnConditionSelectedListener(versionListener);
        }
        return v;
    }

    /**
     * Used for the grade and subject panels: a bare three-column grid with 10 dp side and bottom
     * padding and 5 dp top padding.
     */
    private View createGridView(RecyclerView.Adapter adapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 7483, new Class[]{RecyclerView.Adapter.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        RecyclerView grid = new RecyclerView(context);
        GridLayoutManager gm = new GridLayoutManager(context, 3);
        grid.setLayoutManager(gm);
        grid.setBackgroundColor(context.getResources().getColor(com.alrato.ks.R.color.bg_2));
        int padding = DisplayUtils.dpToPx(context, 10.0f);
        grid.setPadding(padding, DisplayUtils.dpToPx(context, 5.0f), padding, padding);
        grid.setAdapter(adapter);
        return grid;
    }

    /**
     * Same grid setup as createGridView, but wrapped in a vertical LinearLayout so the footer can
     * sit beneath the grid and be shown or hidden independently.
     */
    private View createGridViewWithFooter(RecyclerView.Adapter adapter, View footerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adapter, footerView}, this, changeQuickRedirect, false, 7484, new Class[]{RecyclerView.Adapter.class, View.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setLayoutParams(LLParams);

        RecyclerView grid = new RecyclerView(context);
        GridLayoutManager gm = new GridLayoutManager(context, 3);
        grid.setLayoutManager(gm);
        grid.setBackgroundColor(context.getResources().getColor(com.alrato.ks.R.color.bg_2));
        int padding = DisplayUtils.dpToPx(context, 10.0f);
        grid.setPadding(padding, DisplayUtils.dpToPx(context, 5.0f), padding, padding);
        container.addView(grid);
        LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The -10 dp top margin cancels the grid's 10 dp bottom padding, pulling the footer up
        // against the last row.
        LLParams.topMargin = DisplayUtils.dpToPx(context, -10.0f);
        container.addView(footerView, LLParams);
        // The adapter is attached last, after both views are in the container.
        grid.setAdapter(adapter);
        return container;
    }

    /**
     * One callback per kind of choice; the version panel drives both onCodeSelected and
     * onVersionSelected, split by id range in versionListener.
     */
    public interface ScanCodeSelectionListener {
        void onCodeSelected(ScanCodeItem codeItem);

        void onSubjectSelected(BookSearchTree.SegmentListItem.GradeListItem.SubjectListItem item);

        void onGradeSelected(BookSearchTree.SegmentListItem.GradeListItem item);

        void onVersionSelected(BookSearchTree.VersionListItem item);
    }
}
