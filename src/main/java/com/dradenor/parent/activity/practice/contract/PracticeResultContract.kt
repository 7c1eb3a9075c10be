/*
 * Declares the MVP contract for two requests made after a practice session: reporting the exercise
 * outcome and clearing recorded mistakes. The Presenter methods take the same arguments as the
 * Model methods, except that the Model methods also take an optional BaseCallback for
 * ParentarithPracticeRecordexercise or ParentarithPracticeClearmistake. The View has a success
 * method with nullable data and an error method with a nullable NetException for each request. The
 * open adapters supply empty bodies for both the Model and the View.
 */
package com.dradenor.parent.activity.practice.contract

import android.content.Context

import com.baidu.homework.common.net.NetException
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.base.mvp.BaseModel
import com.dradenor.parent.base.mvp.BaseView
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeClearmistake
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeRecordexercise

class PracticeResultContract {
    interface Model : BaseModel {
        /**
         * The parameters are passed by position, and several neighbours share a type. sectionId,
         * exerciseResult and exerciseType are Strings. isHandWrite, shuShiResult and
         * knowledgeResult are Strings. typeArithBookReport and typeArithBookReportId are both
         * Longs. A swap inside any of these groups still compiles, so named arguments are the
         * safer way to call this.
         */
        fun reportPracticeResult(context: Context,
                                 sectionId: String,
                                 exerciseResult: String,
                                 exerciseType: String,
                                 timeCostMs: Long,
                                 isHandWrite: String,
                                 shuShiResult: String,
                                 knowledgeResult: String,
                                 typeArithBookReport: Long,
                                 typeArithBookReportId: Long,
                                 callback:BaseCallback<ParentarithPracticeRecordexercise>?)

        /**
         * Both wids and source are plain Strings passed through unchanged; no format is enforced
         * by this signature.
         */
        fun clearMistake(context: Context, wids: String, source: String,
                         callback:BaseCallback<ParentarithPracticeClearmistake>?)
    }

    /**
     * Neither method body calls its callback, so a caller that relies on this adapter alone never
     * hears back; subclasses override the requests they actually send.
     */
    open class ModelAdapter : Model{
        override fun cancelRequest() {}

        override fun reportPracticeResult(context: Context,
                                          sectionId: String,
                                          exerciseResult: String,
                                          exerciseType: String,
                                          timeCostMs: Long,
                                          isHandWrite: String,
                                          shuShiResult: String,
                                          knowledgeResult: String,
                                          typeArithBookReport: Long,
                                          typeArithBookReportId: Long,
                                          callback:BaseCallback<ParentarithPracticeRecordexercise>?){
        }

        override fun clearMistake(context: Context, wids: String, source: String,
                                  callback:BaseCallback<ParentarithPracticeClearmistake>?){
        }
    }

    interface Presenter {
        /**
         * Keep this parameter list in the same order as Model.reportPracticeResult, because an
         * implementation forwards the arguments by position.
         */
        fun reportPracticeResult(context: Context,
                                 sectionId: String,
                                 exerciseResult: String,
                                 exerciseType: String,
                                 timeCostMs: Long,
                                 isHandWrite: String,
                                 shuShiResult: String,
                                 knowledgeResult: String,
                                 typeArithBookReport: Long,
                                 typeArithBookReportId: Long)

        fun clearMistake(context: Context, wids: String, source: String)
    }


    /**
     * Success data may be null, so implementations must handle a missing body as well as an error.
     */
    interface View : BaseView{
        fun reportPracticeResultSuccess(data: ParentarithPracticeRecordexercise?)
        fun reportPracticeResultError(e: NetException?)

        fun clearMistakeSuccess(data: ParentarithPracticeClearmistake?)

        fun clearMistakeError(e: NetException?)
    }

    /**
     * Empty defaults, so a view can override only the outcomes it displays.
     */
    open class ViewAdapter : View {
        override fun reportPracticeResultSuccess(data: ParentarithPracticeRecordexercise?){
        }
        override fun reportPracticeResultError(e: NetException?){
        }

        override fun clearMistakeSuccess(data: ParentarithPracticeClearmistake?){
        }

        override fun clearMistakeError(e: NetException?){

        }
    }
}
