/*
 * Inflates the composition search bar into a plain activity and drives its history-and-hot-word
 * view directly, with no server involved. One test stores a two-word history as a JSON array
 * preference, refreshes the view and clicks the second history row, expecting the listener to
 * receive that word. The other sets three hot-word lists in turn, idling the looper after each. It
 * then reads back the words shown in the tag layout.
 */
package com.baidu.homework.activity.composition;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout;
import com.baidu.homework.common.net.model.v1.CompositionKeywdList;
import com.baidu.homework.common.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The composition search's history: a tap on a saved word searches that word (the row's label is the
 * view the click reads back). Its hot words: a new, shorter list with an empty entry shows its real
 * words.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositionHistoryAndHotWordViewTest {
    @Test
    public void tappingAHistoryWordSearchesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View bar = LayoutInflater.from(activity).inflate(R.layout.activity_composition_search_bar, null);
        CompositionHistoryAndHotWordView history = bar.findViewById(R.id.history_and_hot_word_view);
        // History is stored as a JSON array string; refreshing the view reads it back.
        PreferenceHelper.setString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE, "[\"春天\",\"我的妈妈\"]");
        history.refreshHistory();
        List<String> searched = new ArrayList<>();
        // Each word the view reports as clicked is collected in order.
        history.setOnSearchWordClickListener(searched::add);

        ListView list = bar.findViewById(R.id.history_words);
        // Builds the row for position 1, the second saved word, which the click hands back to the
        // list.
        View row = list.getAdapter().getView(1, null, list);
        // Position 1 must give 我的妈妈, the second array entry.
        list.performItemClick(row, 1, 1);

        assertEquals("[我的妈妈]", searched.toString());
    }

    /**
     * The test fails if it runs past 20 seconds.
     */
    @Test(timeout = 20000)
    public void aShorterHotWordListWithAnEmptyEntryShowsItsWords() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View bar = LayoutInflater.from(activity).inflate(R.layout.activity_composition_search_bar, null);
        // Unlike the history test, the bar is attached as content so the tag layout is laid out.
        activity.setContentView(bar);
        CompositionHistoryAndHotWordView history = bar.findViewById(R.id.history_and_hot_word_view);
        // One word fixes the first page's start at 0; the next page of 8 then leaves the index at 7.
        history.setHotWords(hotWords("春天"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        history.setHotWords(hotWords("春天", "夏天", "秋天", "冬天", "我的妈妈", "我的老师", "我的同学", "我的家乡"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The third list is shorter than the second and has a null middle entry; only its two real
        // words must show.
        history.setHotWords(hotWords("月亮", null, "星星"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        TagFlowLayout tags = bar.findViewById(R.id.recommend_words);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            shown.add(((TextView) tags.getChildAt(i).findViewById(R.id.tv_word)).getText().toString());
        }
        // Two tags, in list order, with the null entry producing none.
        assertEquals("[月亮, 星星]", shown.toString());
    }

    /**
     * A null argument adds a null item rather than an item with a null word.
     */
    private static CompositionKeywdList hotWords(String... words) {
        CompositionKeywdList list = new CompositionKeywdList();
        for (String word : words) {
            CompositionKeywdList.ListItem item = null;
            if (word != null) {
                item = new CompositionKeywdList.ListItem();
                item.keyWord = word;
            }
            list.list.add(item);
        }
        return list;
    }
}
