/*
 * Builds an answer-sheet grid of question numbers, five per row, grouped under optional section
 * titles, and sends a tap on a number to the paper detail page. setData clears the view and
 * rebuilds it from a paper profile and the user's answer list, and can colour each number by its
 * graded result. Each number cell stores its zero-based question index as a tag. onClick reads
 * that tag to log the tap, dismiss the hosting dialog and jump to that question. The question
 * index runs on across all sections, so the answer list and the result array are read in one
 * shared order.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;

import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AnswerSheetView extends LinearLayout implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set through setOnAnswerItemClickListener. onClick casts it to AnswerSheetClickListener, so
	 * any other implementation fails there with a ClassCastException.
	 */
	private OnAnswerItemClickListener onAnswerItemClickListener;

	/**
	 * Declares no methods. onClick reaches the listener's data only through the cast to
	 * AnswerSheetClickListener.
	 */
	public interface OnAnswerItemClickListener {

	}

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

	public void setData(PaperFormat.Profile profile, List<PaperFormat.UserAnswerListItem> list) {
		if (PatchProxy.proxy(new Object[]{profile, list}, this, changeQuickRedirect, false, 5275, new Class[]{PaperFormat.Profile.class, List.class}, Void.TYPE).isSupported) {
			return;
		}

		// Plain mode: there is no graded colouring, so cells only show whether the question was
		// answered.
		setData(profile, list, false, null);
	}

	public void setOnAnswerItemClickListener(OnAnswerItemClickListener onAnswerItemClickListener) {
		this.onAnswerItemClickListener = onAnswerItemClickListener;
	}

	/**
	 * Needs a non-null profile with a non-null tType and a non-null list. record is read only when
	 * showResult is true and record is non-null.
	 */
	public void setData(PaperFormat.Profile profile, List<PaperFormat.UserAnswerListItem> list, boolean showResult, PaperAnswerData.AnswerRecord[] record) {
		if(PatchProxy.proxy(new Object[]{profile, list, new Byte(showResult ? (byte) 1 : (byte) 0), record}, this, changeQuickRedirect, false, 5276, new Class[]{PaperFormat.Profile.class, List.class, boolean.class, PaperAnswerData.AnswerRecord[].class}, Void.TYPE).isSupported) {
			return;
		}

		removeAllViews();
		// Question counter shared by every section. It selects the list entry and, after it is
		// incremented, gives the displayed number.
		int index = 0;
		LinearLayout rootLayout = null;
		for (PaperFormat.Profile.TTypeItem type : profile.tType) {
			if (!TextUtils.isEmpty(type.name)) {
				TextView titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_answer_sheet_title, this, false);
				titleView.setText(type.name);
				addView(titleView);
			}

			// A section with info entries counts its cells from them: each entry adds its subTnum,
			// or 1 when subTnum is 0. For subTnum values 0, 3 and 2 the count is 1+3+2 = 6, which
			// gives one full row and a row with one cell.
			int count = type.count;
			if (type.info != null && !type.info.isEmpty()) {
				count = 0;
				for (PaperFormat.Profile.TTypeItem.InfoItem infoItem : type.info) {
					count += infoItem.subTnum == 0 ? 1 : infoItem.subTnum;
				}
			}

			boolean type1 = record != null;
			for (int i = 0; i < count; i++) {
				int col = i % 5;
				// Column 0 starts a new row layout, so each section begins on a fresh row below
				// its title.
				if (col == 0) {
					rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_answer_sheet_item, this, false);
					addView(rootLayout);
				}

				if (rootLayout == null) {
					return;
				}

				ViewGroup colLayout = rootLayout.findViewById(COL_IDS[col]);
				colLayout.setVisibility(VISIBLE);
				TextView colText = colLayout.findViewById(COL_TEXT_IDS[col]);
				TextView colNotAnswer = colLayout.findViewById(COL_NO_ANSWER_IDS[col]);

				// When the answer list runs out, the whole build stops here. The remaining
				// sections and the hiding of spare cells in this row are then skipped.
				PaperFormat.UserAnswerListItem item = (index < list.size()) ?  list.get(index) : null;
				if (item == null) {
					return;
				}

				colText.setText("" + (++index));
				boolean hasAnswer = !TextUtils.isEmpty(item.myChoice);
				//colText加背景
				colText.setBackgroundDrawable(getResources().getDrawable(hasAnswer ? R.drawable.guide_question_num_selected : R.drawable.guide_question_num));
				colText.setTextColor(getResources().getColor(hasAnswer ? R.color.text_color_white : R.color.color_9b_pap));
				// Stored zero-based, because index has already been incremented for the label.
				colLayout.setTag(R.id.paper_view_tag_index, index - 1);
				colLayout.setOnClickListener(this);
				/**
				 * 未作答  choice 为空
				 *
				 * 正确 1
				 *
				 * 错误 0
				 *
				 * 半对 2
				 */
				if (showResult && type1) {

					// Result colouring replaces the answered or unanswered background set above. A
					// record whose isRight is not 1, 0 or 2 keeps that earlier background.
					if (record != null && record.length > (index - 1)) {
						PaperAnswerData.AnswerRecord ans = record[index - 1];
						if (ans != null) {
							if (TextUtils.isEmpty(ans.choice)) {
								//未作答背景
								colNotAnswer.setVisibility(VISIBLE);
								colText.setBackground(getResources().getDrawable(R.drawable.guide_question_num));
							} else {
								//正确错误背景
								colNotAnswer.setVisibility(INVISIBLE);
								int bg= 0;
								if("1".equals(ans.isRight)) {
									bg = R.drawable.guide_question_num_right;
								} else if("0".equals(ans.isRight)) {
									bg = R.drawable.guide_question_num_wrong;
								} else if("2".equals(ans.isRight)) {
									bg = R.drawable.guide_question_num_half;
								}

								if(bg != 0) {
									colText.setBackground(getResources().getDrawable(bg));
								}
							}
						}
					}
				}
			}

			//填充
			int col = count % 5;
			if(col == 0)
				continue;

			// Hides the unused columns of the section's last row. With count 6 the loop hides
			// columns 1 to 4 and raises count to 10, where count % 5 is 0.
			while (true) {
				col = count % 5;
				if(col == 0)
					break;

				if (rootLayout == null) {
					return;
				}

				rootLayout.findViewById(COL_IDS[col]).setVisibility(INVISIBLE);
				count++;

			}
		}
	}

	@Override
	public void onClick(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5277, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		//点击题号,跳转到具体页
		if (onAnswerItemClickListener != null) {
			// Only cells built by setData carry this tag, so a view without it is ignored.
			Integer tag = (Integer) view.getTag(R.id.paper_view_tag_index);
			if (tag != null) {
				AnswerSheetClickListener listener = (AnswerSheetClickListener) onAnswerItemClickListener;
				int position = tag;
				PaperAnswerData.AnswerRecord[] records = listener.items;
				if (PatchProxy.proxy(new Object[]{new Integer(position)}, listener, AnswerSheetClickListener.changeQuickRedirect, false, 5488, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}

				// Logging needs the question's tid, so it is skipped when records do not reach
				// this position or its record is null. Navigation still happens.
				if (records != null && records.length > position && records[position] != null) {
					StatisticsLogger.logEvent("TEST_PAPER_QUES_CLICK", "fromType", PaperDetailActivity.getFromTypeName(listener.index), "pageType", listener.flag ? "1" : "0", "comeFrom", PaperDetailActivity.getComeFrom(), "tid", records[position].answerId);
				}

				// The dialog, when one is set, is dismissed before the activity moves to the
				// chosen question.
				DialogFactory dialogFactory = listener.dialog;
				if (dialogFactory != null) {
					dialogFactory.dismissDialog();
				}

				listener.activity.orientSubject(position);
			}
		}
	}

	/**
	 * Index i holds column i's frame and lines up with the same index in COL_TEXT_IDS and
	 * COL_NO_ANSWER_IDS. setData picks entries with i % 5.
	 */
	private final static int[] COL_IDS = new int[]{
			R.id.answer_sheet_frame_1,
			R.id.answer_sheet_frame_2,
			R.id.answer_sheet_frame_3,
			R.id.answer_sheet_frame_4,
			R.id.answer_sheet_frame_5
	};

	private final static int[] COL_TEXT_IDS = new int[]{
            R.id.answer_sheet_item_1,
			R.id.answer_sheet_item_2,
			R.id.answer_sheet_item_3,
			R.id.answer_sheet_item_4,
			R.id.answer_sheet_item_5
	};

	private final static int[] COL_NO_ANSWER_IDS = new int[]{
			R.id.answer_sheet_item_no_answer_1,
			R.id.answer_sheet_item_no_answer_2,
			R.id.answer_sheet_item_no_answer_3,
			R.id.answer_sheet_item_no_answer_4,
			R.id.answer_sheet_item_no_answer_5
	};
}
