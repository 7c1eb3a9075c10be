/*
 * Builds an answer-sheet grid: for each question group it adds an optional title, then rows of
 * five numbered cells, numbering questions continuously across groups so that number minus one
 * indexes both questionList and userAnswers. Each cell carries that zero-based index as a tag, and
 * onClick passes it to the registered listener. setData removes all previous child views first, so
 * each call rebuilds the whole grid.
 */
package com.dradenor.practice.paper.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.practice.R;
import com.dradenor.practice.paper.manager.PaperDetailDataManager;
import com.dradenor.practice.wrapper.bean.TestPaper;

import java.util.List;

public class AnswerSheetView extends LinearLayout implements View.OnClickListener {
    private OnAnswerItemClickListener onAnswerItemClickListener;
    /**
     * These three arrays give the cell, its number text and its no-answer marker for each column;
     * each must hold num_per_col entries because they are indexed by i % num_per_col.
     */
    private static final int[] COL_IDS = {
            R.id.col_one, R.id.col_two, R.id.col_three, R.id.col_four, R.id.col_five
    };
    private static final int[] COL_TEXT_IDS = {
            R.id.col_one_text, R.id.col_two_text, R.id.col_three_text, R.id.col_four_text, R.id.col_five_text
    };
    private static final int[] COL_NO_ANSWER_IDS = {
            R.id.col_question_no_answer_iv_one, R.id.col_question_no_answer_iv_two, R.id.col_question_no_answer_iv_three,
            R.id.col_question_no_answer_iv_four, R.id.col_question_no_answer_iv_five
    };

    private static final int num_per_col = 5;

    public AnswerSheetView(Context context) {
        super(context);
        init();
    }

    public AnswerSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void onClick(View v) {
        if (null != onAnswerItemClickListener) {
            // The tag is the zero-based flat question index set in setData; views without it are
            // ignored.
            Integer index = (Integer) v.getTag(R.id.home_item_row);
            if (null != index) {
                onAnswerItemClickListener.onAnswerItemClick(index);
            }
        }
    }

    public void setData(List<TestPaper.QuestionListItem> questionList, List<TestPaper.QuestionGroupItem> questionGroup, boolean hasAnswerList, PaperDetailDataManager.UserAnswer[] userAnswers) {
        removeAllViews();
        int currentQuestionNo = 0;
        LinearLayout rowItem = null;
        // rowItem carries over between groups but is reused only within a group, since each
        // group's first item (i = 0) inflates a new row.
        for (TestPaper.QuestionGroupItem questionGroupItem : questionGroup) {
            if (!TextUtils.isEmpty(questionGroupItem.name)) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.practice_home_item_row_text, this, false);
                textView.setText(questionGroupItem.name);
                addView(textView);
            }
            int size = questionGroupItem.items.size();
            // 每行num_per_col道题，满一行新建一行
            int i;
            for (i = 0; i < size; i++) {
                if (i % num_per_col == 0) {
                    rowItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.practice_home_item_row,
                            this, false);
                    addView(rowItem);
                }
                if (null == rowItem) {
                    return;
                }
                // Incremented before use, so the first question is numbered 1 and has index 0.
                currentQuestionNo++;
                ViewGroup viewGroup = rowItem.findViewById(COL_IDS[i % num_per_col]);
                viewGroup.setVisibility(View.VISIBLE);
                TextView textView = viewGroup.findViewById(COL_TEXT_IDS[i % num_per_col]);
                TextView ivNoAnswer = viewGroup.findViewById(COL_NO_ANSWER_IDS[i % num_per_col]);
                TestPaper.QuestionListItem questionListItem = null;
                // If questionList holds fewer entries than the groups, building stops here and the
                // rest of the sheet, including padding of the current row, is skipped.
                if (currentQuestionNo - 1 < questionList.size()) {
                    questionListItem = questionList.get(currentQuestionNo - 1);
                }
                if (null == questionListItem) {
                    return;
                }
                textView.setText("" + currentQuestionNo);
                // This first background reflects myChoice; with hasAnswerList the block below may
                // replace it from userAnswers.
                boolean hasAnswer = !TextUtils.isEmpty(questionListItem.myChoice);
                textView.setBackgroundDrawable(getResources().getDrawable(hasAnswer ? R.drawable.practice_answer_sheet_item_hasanswer :
                        R.drawable.practice_answer_sheet_item_unanswer));
                textView.setTextColor(Color.WHITE);
                viewGroup.setTag(R.id.home_item_row, currentQuestionNo - 1);
                viewGroup.setOnClickListener(this);
                // 展现正确及做错的题目
                if (hasAnswerList && null != userAnswers && (currentQuestionNo - 1) < userAnswers.length) {
                    PaperDetailDataManager.UserAnswer userAnswer = userAnswers[currentQuestionNo - 1];
                    if (null != userAnswer) {
                        // An empty submitted choice shows the no-answer marker and the unanswered
                        // background; otherwise isRight picks right ("1"), wrong ("0") or
                        // no-result ("2"), and any other value keeps the background set above.
                        if (TextUtils.isEmpty(userAnswer.choice)) {
                            ivNoAnswer.setVisibility(View.VISIBLE);
                            textView.setBackground(getResources().getDrawable(R.drawable.practice_answer_sheet_item_unanswer));
                        } else {
                            ivNoAnswer.setVisibility(View.INVISIBLE);
                            int drawId = 0;
                            if ("1".equals(userAnswer.isRight)) {
                                drawId = R.drawable.practice_answer_sheet_item_right;
                            } else if ("0".equals(userAnswer.isRight)) {
                                drawId = R.drawable.practice_answer_sheet_item_error;
                            } else if ("2".equals(userAnswer.isRight)) {
                                drawId = R.drawable.practice_answer_sheet_item_no_result;
                            }
                            if (drawId != 0) {
                                textView.setBackground(getResources().getDrawable(drawId));
                            }
                        }

                    }
                }
            }
            // 补齐空的位置
            while (true) {
                // Hides the leftover cells of a partial row: with 7 items i ends at 7, so the
                // third to fifth cells of the second row are hidden and the loop stops at 10. A
                // full row or an empty group leaves i a multiple of five, so nothing is hidden.
                if (i % num_per_col != 0) {
                    if (null == rowItem) {
                        return;
                    }
                    View invisibleView = rowItem.findViewById(COL_IDS[i % num_per_col]);
                    invisibleView.setVisibility(View.INVISIBLE);
                    i++;
                } else {
                    break;
                }
            }
        }
    }

    public void setOnAnswerItemClickListener(OnAnswerItemClickListener onAnswerItemClickListener) {
        this.onAnswerItemClickListener = onAnswerItemClickListener;
    }

    public interface OnAnswerItemClickListener {
        /**
         * position is the zero-based index across all groups, matching questionList.
         */
        void onAnswerItemClick(int position);
    }
}
