package com.baidu.homework.activity.composition;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.baidu.homework.R;
import com.baidu.homework.common.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The composition search's history: a tap on a saved word searches that word (the row's label is the
 * view the click reads back).
 */
@RunWith(RobolectricTestRunner.class)
public class CompositionHistoryAndHotWordViewTest {
    @Test
    public void tappingAHistoryWordSearchesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View bar = LayoutInflater.from(activity).inflate(R.layout.activity_composition_search_bar, null);
        CompositionHistoryAndHotWordView history = bar.findViewById(R.id.history_and_hot_word_view);
        PreferenceHelper.setString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE, "[\"春天\",\"我的妈妈\"]");
        history.refreshHistory();
        List<String> searched = new ArrayList<>();
        history.setOnSearchWordClickListener(searched::add);

        ListView list = bar.findViewById(R.id.history_words);
        View row = list.getAdapter().getView(1, null, list);
        list.performItemClick(row, 1, 1);

        assertEquals("[我的妈妈]", searched.toString());
    }
}
