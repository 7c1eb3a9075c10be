package datepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

import app.picker2.PickerConfig;
import popup.item.TreeItem;

/**
 * The three-column range picker that PageBuilder builds: a dimmed layer over the activity with the
 * picker's panel at its bottom. The columns (year, month, day) show a tree of TreeItems level by
 * level: picking a row of one column fills the next with that row's children. Submit reports the
 * three picked positions to config.adapter; reset goes back to the first rows; select-all takes the
 * picked first-level row as a whole (-1 for the two lower positions). The title bar's "cancel"
 * button goes to config.clickListener, or closes the picker when there is none.
 */
public class DismissAction implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public PickerConfig config;
    public int mode;
    /** The dimmed layer that show() adds to the activity's content view. */
    public ViewGroup rootView;
    /** The panel at the bottom of rootView that the picker's layout is inflated into. */
    public ViewGroup container;
    public CommonTitleBar titleBar;
    public TextView resetView;
    public TextView selectAllView;
    public TextView submitView;
    public View lineView;
    public CustomRecyclerView yearList;
    public CustomRecyclerView monthList;
    public CustomRecyclerView dayList;
    public List<? extends TreeItem> items = new ArrayList<>();
    public int yearIndex;
    public int monthIndex;
    public int dayIndex;

    public DismissAction(Context context) {
        this.context = context;
    }

    public void setupRoot() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        // A tap on the dimmed part closes the picker; the panel takes its own taps.
        root.setOnClickListener(v -> dismiss());
        rootView = root;
    }

    public void setupContent() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        container = panel;
    }

    public View findView(int id) {
        return container.findViewById(id);
    }

    public void setDividerVisible(boolean visible) {
        if (lineView != null) {
            lineView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setPicker(List<? extends TreeItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        loadData();
        selectYear(0);
        refreshButtons();
    }

    /** Gives each column its layout manager and the first column the tree's top level. */
    public void loadData() {
        for (CustomRecyclerView list : new CustomRecyclerView[]{yearList, monthList, dayList}) {
            if (list.getLayoutManager() == null) {
                list.setLayoutManager(new LinearLayoutManager(context));
            }
        }
        show(yearList, items);
    }

    public void selectYear(int position) {
        yearIndex = position;
        monthIndex = 0;
        dayIndex = 0;
        showColumns();
    }

    public void selectMonth(int position) {
        monthIndex = position;
        dayIndex = 0;
        showColumns();
    }

    public void selectDay(int position) {
        dayIndex = position;
        showColumns();
    }

    /** Reset is on once the pick left the first rows; select-all while the lower columns are picked. */
    public void refreshButtons() {
        resetView.setEnabled(yearIndex != 0 || monthIndex != 0 || dayIndex != 0);
        selectAllView.setEnabled(!items.isEmpty() && monthIndex >= 0);
        submitView.setEnabled(!items.isEmpty());
    }

    public void show() {
        if (rootView.getParent() == null) {
            ViewGroup decor = config.container != null ? config.container
                    : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onClick(View v) {
        if ("cancel".equals(v.getTag())) {
            if (config.clickListener != null) {
                config.clickListener.onClick(v);
            } else {
                dismiss();
            }
        } else if (v == resetView) {
            selectYear(0);
            refreshButtons();
        } else if (v == selectAllView) {
            monthIndex = -1;
            dayIndex = -1;
            showColumns();
            refreshButtons();
        } else if (v == submitView && config.adapter != null) {
            config.adapter.onRangeUpdate(yearIndex, monthIndex, dayIndex);
        }
    }

    /** Marks the picked rows and fills the lower columns with the picked rows' children. */
    private void showColumns() {
        List<? extends TreeItem> months = childrenOf(items, yearIndex);
        List<? extends TreeItem> days = childrenOf(months, monthIndex);
        mark(items, yearIndex);
        mark(months, monthIndex);
        mark(days, dayIndex);
        show(yearList, items);
        show(monthList, months);
        show(dayList, days);
        refreshButtons();
    }

    /** A column keeps its adapter, and so its scroll position, while its rows stay the same list. */
    private void show(CustomRecyclerView list, List<? extends TreeItem> rows) {
        RecyclerView.Adapter<?> adapter = list.getInnerAdapter();
        if (adapter instanceof ColumnAdapter && ((ColumnAdapter) adapter).rows == rows) {
            adapter.notifyDataSetChanged();
        } else {
            list.setAdapter(new ColumnAdapter(rows));
        }
    }

    private static List<? extends TreeItem> childrenOf(List<? extends TreeItem> level, int index) {
        if (index < 0 || index >= level.size() || level.get(index).getIItemData() == null) {
            return new ArrayList<TreeItem>();
        }
        return level.get(index).getIItemData();
    }

    private static void mark(List<? extends TreeItem> level, int index) {
        for (int i = 0; i < level.size(); i++) {
            level.get(i).setItemSelected(i == index);
        }
    }

    /** One column's rows: the item's text, in the accent colour while picked. */
    private final class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<? extends TreeItem> rows;

        ColumnAdapter(List<? extends TreeItem> rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_tree_item_layout, parent, false);
            row.findViewById(R.id.item_tree_item_ico).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TreeItem item = rows.get(position);
            TextView title = holder.itemView.findViewById(R.id.item_tree_item_title);
            title.setText(item.getItemText());
            title.setTextColor(item.getItemSelected() ? 0xFF1E78D2 : 0xFF333333);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
