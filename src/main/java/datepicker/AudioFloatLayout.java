package datepicker;

import android.view.View;

import com.baidu.homework.common.ui.list.CustomRecyclerView;

/**
 * The range picker's year column: a tapped row becomes the picked year.
 */
public final class AudioFloatLayout implements CustomRecyclerView.OnItemClickListener {
    public final DismissAction picker;

    public AudioFloatLayout(DismissAction picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(View view, int position) {
        picker.selectYear(position);
    }
}
