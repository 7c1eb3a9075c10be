package datepicker;

import android.view.View;

import com.baidu.homework.common.ui.list.CustomRecyclerView;

/**
 * The range picker's day column: a tapped row becomes the picked day.
 */
public final class AdListener implements CustomRecyclerView.OnItemClickListener {
    public final DismissAction picker;

    public AdListener(DismissAction picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(View view, int position) {
        picker.selectDay(position);
    }
}
