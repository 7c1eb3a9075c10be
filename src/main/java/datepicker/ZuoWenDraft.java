package datepicker;

import android.view.View;

import com.baidu.homework.common.ui.list.CustomRecyclerView;

/**
 * The range picker's month column: a tapped row becomes the picked month.
 */
public final class ZuoWenDraft implements CustomRecyclerView.OnItemClickListener {
    public final DismissAction picker;

    public ZuoWenDraft(DismissAction picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(View view, int position) {
        picker.selectMonth(position);
    }
}
