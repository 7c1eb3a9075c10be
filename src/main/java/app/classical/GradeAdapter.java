/*
 * Backs a list of grade groups for the grade-picker activity: each row shows a group name above a
 * grid of that group's grades. The adapter keeps its own copy of the group list plus one selected
 * grade shared by all rows, and updateItems swaps both before refreshing. onCreateViewHolder gives
 * each row's grid a fresh GradeListAdapter. bindView later fills that grid with the group's grades
 * and the shared selection, and attaches a GradeItemClickListener that writes taps back into this
 * adapter. Most methods first call PatchProxy.proxy and, when it reports isSupported, return its
 * result instead of running their own body.
 */
package app.classical;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.circle.gridviewpager.WrapContentGridView;
import com.baidu.homework.activity.user.classical.ClassicalModifyGradeActivity;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.base.BaseListAdapter2.BaseViewHolder2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList.GradeListItem.GradesItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级选择适配器
 *
 */
public final class GradeAdapter extends BaseListAdapter2 {

    /**
     * Redirect slot passed to each PatchProxy.proxy call in this class; a redirect set here can
     * take over those methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Grade marked as selected in every row's grid. It is set by updateItems and by
     * GradeItemClickListener and read only in bindView, so a change shows once rows rebind.
     */
    public GradesItem selectedGrade;

    /**
     * Own list of groups. The constructor and updateItems copy the caller's elements in, so later
     * changes to the caller's list are not seen here.
     */
    public final ArrayList<ClassicalChineseGradeList.GradeListItem> items = new ArrayList<>();

    /**
     * Hands the row layout to the base adapter and copies gradeItems in; a null gradeItems throws
     * from addAll.
     */
    public GradeAdapter(ClassicalModifyGradeActivity context, ArrayList<ClassicalChineseGradeList.GradeListItem> gradeItems) {
        super(context, R.layout.classical_setting_grade_grid_item);
        items.clear();
        items.addAll(gradeItems);
    }

    /**
     * 供条目点击监听器访问适配器的 context
     */
    public static Context contextOf(GradeAdapter adapter) {
        return adapter.context;
    }

    /**
     * Replaces groups and selection together, then notifyDataSetChanged makes rows rebind so every
     * grid picks up the new selection. A null gradeItems throws after items was cleared but before
     * selectedGrade changes.
     */
    public void updateItems(ArrayList<ClassicalChineseGradeList.GradeListItem> gradeItems, GradesItem gradesItem) {
        if (PatchProxy.proxy(new Object[]{gradeItems, gradesItem}, this, changeQuickRedirect, false, 11293, new Class[]{ArrayList.class, GradesItem.class}, Void.TYPE).isSupported) {
            return;
        }
        items.clear();
        items.addAll(gradeItems);
        this.selectedGrade = gradesItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A redirected result is a boxed Integer and is unboxed; otherwise the row count is the
        // number of groups in items.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11294, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Plain index lookup: a position outside 0 to size-1 throws IndexOutOfBoundsException rather
     * than returning null.
     */
    private ClassicalChineseGradeList.GradeListItem getGradeItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11297, new Class[]{Integer.TYPE}, ClassicalChineseGradeList.GradeListItem.class);
        return proxy.isSupported ? (ClassicalChineseGradeList.GradeListItem) proxy.result : items.get(position);
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11298, new Class[]{Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : getGradeItem(i);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(View itemView, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 11299, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        return proxy.isSupported ? (BaseViewHolder2) proxy.result : createGradeViewHolder(itemView, viewType);
    }

    /**
     * Finds the title and grid once per inflated row and gives the grid its own GradeListAdapter,
     * which bindView later fetches with getAdapter instead of creating one per bind.
     */
    private GradeViewHolder createGradeViewHolder(View itemView, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 11296, new Class[]{View.class, Integer.TYPE}, GradeViewHolder.class);
        if (proxy.isSupported) {
            return (GradeViewHolder) proxy.result;
        }
        GradeViewHolder holder = new GradeViewHolder();
        holder.title = itemView.findViewById(R.id.classical_setting_grade_grid_item_title);
        holder.gridView = itemView.findViewById(R.id.classical_setting_grid_view);
        GradeListAdapter gradeListAdapter = new GradeListAdapter(context);
        holder.gridView.setAdapter(gradeListAdapter);
        return holder;
    }

    @Override
    public void bindView(int position, BaseViewHolder2 holder, Object model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), holder, model}, this, changeQuickRedirect, false, 11300, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The base adapter must hand over a GradeViewHolder and a GradeListItem, or these casts
        // throw ClassCastException.
        bindView(position, (GradeViewHolder) holder, (ClassicalChineseGradeList.GradeListItem) model);
    }

    private void bindView(int position, GradeViewHolder holder, ClassicalChineseGradeList.GradeListItem model) {
        // A null model returns early, so a recycled row keeps the title and grades it showed
        // before.
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, model}, this, changeQuickRedirect, false, 11295, new Class[]{Integer.TYPE, GradeViewHolder.class, ClassicalChineseGradeList.GradeListItem.class}, Void.TYPE).isSupported || model == null) {
            return;
        }
        holder.title.setText(model.name);
        // The GradeListAdapter that createGradeViewHolder set on this grid.
        GradeListAdapter adapter = (GradeListAdapter) holder.gridView.getAdapter();
        List<GradesItem> grades = model.grades;
        GradesItem selected = selectedGrade;
        // Taken straight from the inner adapter, so clearing and refilling it below changes what
        // that grid shows once notified.
        ArrayList gradeList = adapter.gradeItems;
        // 更新年级网格的数据和当前选中的年级
        if (!PatchProxy.proxy(new Object[]{grades, selected}, adapter, GradeListAdapter.changeQuickRedirect, false, 11248, new Class[]{List.class, GradesItem.class}, Void.TYPE).isSupported) {
            // Unless PatchProxy handles the inner adapter's update method, the grid's list is
            // replaced outright: a group with grades A, B and C leaves exactly those three,
            // whatever the recycled row held.
            gradeList.clear();
            gradeList.addAll(grades);
            adapter.selectedGrade = selected;
        }
        // Runs outside the redirect check, so the grid refreshes even when the redirect did the
        // update.
        adapter.notifyDataSetChanged();
        // A new listener on each bind ties taps to this row's model, so a recycled grid never
        // reports grades from the group it showed earlier.
        holder.gridView.setOnItemClickListener(new GradeItemClickListener(this, model));
    }

    /**
     * Holds the row's group title and its grade grid, both filled in by createGradeViewHolder.
     */
    public final class GradeViewHolder implements BaseViewHolder2 {

        public TextView title;

        public WrapContentGridView gridView;
    }
}
