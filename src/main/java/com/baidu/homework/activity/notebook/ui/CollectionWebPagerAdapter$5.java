/*
 * Page-change listener that passes each newly selected page position to the answer sheet's
 * setScore after the default handling runs.
 */
package com.baidu.homework.activity.notebook.ui;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.papers.item.AnswerSheet;

public class CollectionWebPagerAdapter$5 extends ViewPager.SimpleOnPageChangeListener {
    AnswerSheet answerSheet;

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        answerSheet.setScore(position);
    }
}
