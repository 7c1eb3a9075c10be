/*
 * Shows hot words as flow layout tags, each given a fixed size of 40 dp by half the screen width,
 * with its text left-aligned and vertically centred.
 */
package com.baidu.homework.activity.word;

import app.display2.DisplayUtils;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.activity.search.scancode.widget.FlowLayout;
import com.baidu.homework.common.net.model.v1.DictionaryHotwords;
import java.util.List;

public class HotwordTagAdapter extends FlowTagAdapter<DictionaryHotwords.WordsItem> {

    public HotwordTagAdapter(Context context, List<DictionaryHotwords.WordsItem> data) {
        super(context, data);
    }

    public void bindWord(FlowLayout parent, int position, DictionaryHotwords.WordsItem item, TextView textView) {
        textView.setText(item.word);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        // The 40 dp height is converted to pixels. The width is half the screen's pixel width,
        // using integer division, so 1081 px gives 540.
        params.height = DisplayUtils.dpToPx(40.0F);
        params.width = DisplayUtils.getScreenMetrics().widthPixels/2;
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Setting the edited params back on the view makes it request a layout with the new size.
        textView.setLayoutParams(params);
    }

    @Override
    public void bindTagView(FlowLayout parent, int position, DictionaryHotwords.WordsItem item, TextView view) {
        bindWord(parent, position, item, view);
    }
}
