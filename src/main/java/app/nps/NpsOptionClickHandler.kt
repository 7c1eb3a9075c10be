/*
 * Reacts to a click on one option of a survey question, given the option and its new selected
 * state. It reports the click when the option became selected. In mode 1 it keeps type 2 questions
 * to one selected option, and it adds or removes the follow-up question views linked through
 * relativeQid. This work uses the questionViews map and questionContainer owned by
 * NPSReportNewUtil. Other modes only apply the type 2 rule. Last, it toggles the free-text input
 * for the input option and refreshes the submit state.
 */
package app.nps

import android.app.Activity
import com.baidu.homework.common.net.model.v1.Nps_v2_config
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible

/**
 * 选项点击事件处理器
 */
class NpsOptionClickHandler(
    private val question: Nps_v2_config.QuestionsItem,
    private val reportUtil: NPSReportNewUtil,
    private val mode: Int,
    private val adapter: NPSReportNewUtil.NpsOptionAdapter,
    private val questions: List<Nps_v2_config.QuestionsItem>?,
    private val activity: Activity
) : (Nps_v2_config.QuestionsItem.OptionsItem, Boolean) -> Unit {

    override fun invoke(clickOp: Nps_v2_config.QuestionsItem.OptionsItem, isSelected: Boolean) {
        val questionViews = reportUtil.questionViews
        // Built by plain string interpolation, e.g. qid 7 and content Yes give
        // {qid:"7",answers:["Yes"]}, sent as the questionIndex stat value.
        val questionIndexStr = "{qid:\"${question.qid}\",answers:[\"${clickOp.content}\"]}"
        NpsLogger.log("questionIndexStr:$questionIndexStr")

        // Only selections are reported, not deselections; scoreMode picks the card-stat event over
        // the feedback event.
        if (isSelected == true) {
            if (reportUtil.scoreMode) {
                reportUtil.logCardStatStatic("NPS_option_click_01", reportUtil.getScene(), true,
                    reportUtil.questionnaireId, reportUtil.getExtInfo(), "questionIndex",
                    questionIndexStr)
            } else {
                reportUtil.logFeedback("FK_option_click_01", reportUtil.getScene(),
                    reportUtil.questionnaireId, reportUtil.getExtInfo(), "questionIndex",
                    questionIndexStr)
            }
        }

        if (mode == 1) {
            // For a type 2 question a new selection clears every other option, so only the clicked
            // one stays selected. The follow-up view of each cleared option is torn down as well.
            if (question.type == 2L && isSelected == true) {
                question.options.forEachIndexed { index, op ->
                    if (clickOp.id != op.id) {
                        op.isSelected = false
                        if (op.id == reportUtil.inputOptionId) {
                            // The must-input tip belongs to the input option, so it is hidden when
                            // that option is cleared.
                            reportUtil.mustInputTip.gone()
                        }
                        NpsLogger.log("first op.relativeQid:${op.relativeQid}")
                        // questionViews is keyed by qid; with no entry the follow-up was never
                        // shown, and its options are left as they are.
                        val view = questionViews[op.relativeQid]
                        if (view != null) {
                            reportUtil.questionContainer?.removeView(view)
                            questionViews.remove(op.relativeQid)

                            // Clears the removed follow-up question's own options so none stay
                            // selected while it is hidden.
                            if (questions != null) {
                                for (relatedQuestion in questions) {
                                    if (relatedQuestion.qid == op.relativeQid) {
                                        relatedQuestion.options.forEach { op1 ->
                                            op1.isSelected = false
                                            if (op1.id == reportUtil.inputOptionId) {
                                                reportUtil.mustInputTip.gone()
                                            }
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // Redraws the list once after all flags have changed.
                adapter.notifyDataSetChanged()
            }

            // The follow-up for the clicked option is looked up by qid; with a null list or no
            // match, nothing is added or removed.
            val relativeQid = clickOp.relativeQid
            questions?.run {
                var relativeQuestion: Nps_v2_config.QuestionsItem? = null
                for (candidate in this) {
                    NpsLogger.log("question.qid: ${candidate.qid}, clickOp.relativeQid:$relativeQid")
                    if (candidate.qid == relativeQid) {
                        relativeQuestion = candidate
                        break
                    }
                }

                relativeQuestion?.run {
                    if (isSelected == true) {
                        // Selecting appends the follow-up through addQuestionView; deselecting
                        // removes its view and map entry, and its options are cleared below.
                        reportUtil.addQuestionView(activity, this, 3, preQuestionId = qid)
                    } else {
                        val view = questionViews[qid]
                        if (view != null) {
                            reportUtil.questionContainer?.removeView(view)
                            questionViews.remove(qid)
                        }
                    }

                    if (isSelected == false) {
                        options.forEach {
                            it.isSelected = false
                            if (it.id == reportUtil.inputOptionId) {
                                reportUtil.mustInputTip.gone()
                            }
                        }
                    }
                }
            }
        } else {
            // Same one-selection rule as in mode 1, but follow-up questions are not touched.
            if (question.type == 2L && isSelected == true) {
                question.options.forEach { op ->
                    if (clickOp.id != op.id) {
                        op.isSelected = false
                        if (op.id == reportUtil.inputOptionId) {
                            reportUtil.mustInputTip.gone()
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

        // For the free-text option, selecting shows both the input layout and the must-input tip,
        // while deselecting hides only the tip and leaves inputLayout visible.
        if (reportUtil.inputOptionId == clickOp.id) {
            if (isSelected == true) {
                reportUtil.inputLayout.visible()
                reportUtil.mustInputTip.visible()
            } else {
                reportUtil.mustInputTip.gone()
            }
        }

        // Runs last so the submit state reflects every selection change made above.
        reportUtil.updateSubmitState()

    }
}
