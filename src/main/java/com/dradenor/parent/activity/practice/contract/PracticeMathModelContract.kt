/*
 * Declares the MVP contract for the practice module screen, which has three independent requests:
 * practice modules for a grade, book and subject; grade data for a subject; and switching the
 * city. Each request appears on the Presenter without a BaseCallback and on the Model with an
 * optional BaseCallback of the matching response type. The View has a success and an error method
 * for each request. The two open adapters give empty bodies to every member, so an implementer
 * overrides only the calls it uses.
 */
package com.dradenor.parent.activity.practice.contract

import android.content.Context

import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetException
import com.dradenor.parent.activity.practice.PracticeGradeCallbackItem
import com.dradenor.parent.activity.practice.PracticeModulesRequestItem
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.base.mvp.BaseModel
import com.dradenor.parent.base.mvp.BaseView
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeModules
import com.dradenor.parent.common.net.model.v1.ParentarithYwBooks
import com.dradenor.parent.common.net.model.v1.SwitchAddress

class PracticeMathModelContract {
    interface View : BaseView {
        /**
         * The View gets the PracticeModulesRequestItem back along with the nullable data, so it
         * can match a response to the request that produced it.
         */
        fun loadModulesDataSuccess(request: PracticeModulesRequestItem, data: ParentarithPracticeModules?)
        fun loadModulesDataError(e: NetException?)
        /**
         * Both grade outcomes carry the same ResultCallback type that Presenter.loadGradeData
         * accepts, so an implementation can hand that callback on to the View with the result.
         */
        fun loadGradeDataSuccess(data: ParentarithYwBooks?, callback: ResultCallback<PracticeGradeCallbackItem>?)
        fun loadGradeDataError(e: NetException?, callback: ResultCallback<PracticeGradeCallbackItem>?)
        fun switchCitySuccess(data: SwitchAddress?)
        fun switchCityError(e: NetException?)
    }

    open class ViewAdapter : View {
        override fun loadModulesDataSuccess(request: PracticeModulesRequestItem, data: ParentarithPracticeModules?) {}
        override fun loadModulesDataError(e: NetException?) {}
        override fun loadGradeDataSuccess(data: ParentarithYwBooks?, callback: ResultCallback<PracticeGradeCallbackItem>?) {}
        override fun loadGradeDataError(e: NetException?, callback: ResultCallback<PracticeGradeCallbackItem>?) {}
        override fun switchCitySuccess(data: SwitchAddress?) {}
        override fun switchCityError(e: NetException?) {}
    }

    interface Model : BaseModel {
        /**
         * The Model takes three separate Strings, while the Presenter takes one
         * PracticeModulesRequestItem, so a presenter must unpack the item into these arguments.
         * All three parameters are Strings and sit next to each other, so the compiler does not
         * catch a swapped argument.
         */
        fun loadModulesData(context: Context, gradeId: String,
                            bookId: String,
                            subjectId: String,
                            callback: BaseCallback<ParentarithPracticeModules>?)

        fun loadGradeData(context: Context, subjectId: String,
                          callback: BaseCallback<ParentarithYwBooks>?)

        /**
         * Takes the numeric city code and the city name together; nothing here checks that the two
         * agree.
         */
        fun switchCity(context: Context, cityCode: Int, city: String, callback: BaseCallback<SwitchAddress>?)
    }

    /**
     * Every body is empty, so no BaseCallback passed to this adapter is ever invoked, and
     * cancelRequest does nothing.
     */
    open class ModelAdapter : Model {
        override fun cancelRequest() {}

        override fun loadModulesData(context: Context, gradeId: String,
                                     bookId: String,
                                     subjectId: String,
                                     callback: BaseCallback<ParentarithPracticeModules>?) {
        }

        override fun loadGradeData(context: Context, subjectId: String,
                                   callback: BaseCallback<ParentarithYwBooks>?) {
        }

        override fun switchCity(context: Context, cityCode: Int, city: String, callback: BaseCallback<SwitchAddress>?) {}
    }

    interface Presenter {
        fun loadModulesData(context: Context, request: PracticeModulesRequestItem)

        /**
         * The callback defaults to null, so callers that only need the View's notification can
         * leave it out.
         */
        fun loadGradeData(context: Context, subjectId: String,
                          callback: ResultCallback<PracticeGradeCallbackItem>? = null)
        fun switchCity(context: Context, cityCode: Int, city: String)
    }


}
