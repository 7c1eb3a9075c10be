/*
 * List adapter for the paper home exercise list: it holds a caller-supplied list of LatestListItem
 * records and binds each one to the paper_home_exercise_item row layout. The base class calls
 * onCreateViewHolder and bindView. These delegate to createHolder, which finds the row's seven
 * text views once, and to fillHolder, which writes one item's fields into them. getCount and
 * getItemAt read the list directly. Each method first offers the call to PatchProxy and returns
 * the patched result when it is supported.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndexV2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.List;

/**
 * 试卷首页练习列表的adapter
 */
public class PaperHomeExerciseAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
    /**
     * Redirect hook for this adapter's PatchProxy calls; a supported call returns the patch's
     * result and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's list itself, not a copy, so later edits to it change what getCount and
     * getItemAt report.
     */
    private List<EvaluationPaperIndexV2.LatestListItem> items;

    /**
     * Caches the row's views found by createHolder, so fillHolder does not search the layout on
     * each bind.
     */
    public static class PaperItemViewHolder implements ViewHolder2 {
        TextView countView;
        TextView quickView;
        TextView scoreView;
        TextView statusView;
        TextView subjectView;
        TextView timeView;
        TextView titleView;
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public void bindView(int i, ViewHolder2 holder, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), holder, obj}, this, changeQuickRedirect, false, 5606, new Class[]{Integer.TYPE, ViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts assume the holder came from createHolder and the item from getItem; any other
        // type throws ClassCastException.
        fillHolder(i, (PaperItemViewHolder) holder, (EvaluationPaperIndexV2.LatestListItem) obj);
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5604, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Returns the typed item from getItemAt as a plain Object for the base class.
        return getItemAt(i);
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public ViewHolder2 onCreateViewHolder(View view, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 5605, new Class[]{View.class, Integer.TYPE}, ViewHolder2.class);
        if (proxy.isSupported) {
            return (ViewHolder2) proxy.result;
        }
        return createHolder(view, i);
    }

    public PaperHomeExerciseAdapter(Context context, List<EvaluationPaperIndexV2.LatestListItem> list) {
        // The base class gets the row layout whose views createHolder looks up by id.
        super(context, R.layout.paper_home_exercise_item);
        this.items = list;
    }

    @Override // android.widget.Adapter, com.baidu.homework.base.BaseListAdapter2
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5600, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Requires a non-null list; a null list passed to the constructor makes this throw.
        return this.items.size();
    }

    public EvaluationPaperIndexV2.LatestListItem getItemAt(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5601, new Class[]{Integer.TYPE}, EvaluationPaperIndexV2.LatestListItem.class);
        if (proxy.isSupported) {
            return (EvaluationPaperIndexV2.LatestListItem) proxy.result;
        }
        // A position outside the list throws IndexOutOfBoundsException from the list.
        return this.items.get(i);
    }

    public PaperItemViewHolder createHolder(View view, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 5602, new Class[]{View.class, Integer.TYPE}, PaperItemViewHolder.class);
        if (proxy.isSupported) {
            return (PaperItemViewHolder) proxy.result;
        }
        // A new holder per created row view; its fields are filled here and only read later in
        // fillHolder.
        PaperItemViewHolder paperItemViewHolder = new PaperItemViewHolder();
        paperItemViewHolder.subjectView = view.findViewById(R.id.paper_item_subject);
        paperItemViewHolder.titleView = view.findViewById(R.id.paper_item_title);
        paperItemViewHolder.countView = view.findViewById(R.id.paper_item_count);
        paperItemViewHolder.timeView = view.findViewById(R.id.paper_item_time);
        paperItemViewHolder.statusView = view.findViewById(R.id.paper_item_status);
        paperItemViewHolder.scoreView = view.findViewById(R.id.paper_item_score);
        paperItemViewHolder.quickView = view.findViewById(R.id.paper_item_quick);
        return paperItemViewHolder;
    }

    public void fillHolder(int i, PaperItemViewHolder paperItemViewHolder, EvaluationPaperIndexV2.LatestListItem latestListItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), paperItemViewHolder, latestListItem}, this, changeQuickRedirect, false, 5603, new Class[]{Integer.TYPE, PaperItemViewHolder.class, EvaluationPaperIndexV2.LatestListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        paperItemViewHolder.subjectView.setText(latestListItem.courseName);
        paperItemViewHolder.titleView.setText(latestListItem.title);
        // Appending an empty string turns the count into text for setText.
        paperItemViewHolder.countView.setText(latestListItem.userNum + "");
        paperItemViewHolder.timeView.setText(latestListItem.finishTime);
        // examType 2 shows the quick tag. INVISIBLE rather than GONE keeps its space, so the other
        // views in the row do not shift.
        if (latestListItem.examType == 2) {
            paperItemViewHolder.quickView.setVisibility(View.VISIBLE);
        } else {
            paperItemViewHolder.quickView.setVisibility(View.INVISIBLE);
        }
        // isFinish 2 hides the status view and shows the score; every other value does the
        // reverse. Both branches set both views, because a reused row keeps the visibility from
        // the previous item.
        if (latestListItem.isFinish == 2) {
            paperItemViewHolder.statusView.setVisibility(View.GONE);
            paperItemViewHolder.scoreView.setVisibility(View.VISIBLE);
            paperItemViewHolder.scoreView.setText(latestListItem.myScore + "");
            return;
        }
        paperItemViewHolder.scoreView.setVisibility(View.GONE);
        paperItemViewHolder.statusView.setVisibility(View.VISIBLE);
    }
}
