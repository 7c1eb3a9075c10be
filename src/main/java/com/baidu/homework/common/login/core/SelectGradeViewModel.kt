/*
 * Drives the grade selection page as an MVI view model: events enter through handleEvent, and
 * UiState carries a catalog part and a grade-change part. Loading the catalog runs a network fetch
 * alongside a two-second timer. Both the timer and onEduSystemListResult end in the private
 * setState, where isFinished lets only the first call through. A null answer or a timeout builds a
 * fallback catalog from GradeCatalog's local grade list. Selecting a grade sets the change state
 * to Modifying and calls submitGradeSelection, while CancelRequest cancels the pending request and
 * drops back to idle.
 */
package com.baidu.homework.common.login.core

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.usergrade.GradeCatalog
import com.android.volley.Request
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.model.v1.Commonresult
import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist
import com.dradenor.base.data.repository.CommonNetRepository
import com.dradenor.base.ui.mvi.BaseViewModel
import com.dradenor.base.ui.mvi.IUiEffect
import com.dradenor.base.ui.mvi.IUiEvent
import com.dradenor.base.ui.mvi.IUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectGradeViewModel : BaseViewModel<SelectGradeViewModel.UiState, SelectGradeViewModel.GradeEvent, IUiEffect>() {

    /**
     * The catalog starts unloaded and no change is running, so isLoading is true until some
     * catalog arrives.
     */
    override fun providerInitState() = UiState(GradeStatus.Idle, ModifyGradeStatus.ModifyIdle)

    fun handleEvent(event: GradeEvent) = dispatchEvent(event)

    override fun dispatchEvent(event: GradeEvent) {
        when (event) {
            is GradeEvent.Refresh -> {
                loadGradeList()
            }

            is GradeEvent.SelectGrade -> {
                modifyGradeInfo(event.gradeId, event.semesterId)
            }

            is GradeEvent.CancelRequest -> {
                // Cancels the pending request, if there is one. The state is reset only while
                // Modifying, so a finished Modified state is kept.
                request?.cancel()
                if (uiStates.value.modifyGradeStatus is ModifyGradeStatus.Modifying) {
                    setState {
                        copy(modifyGradeStatus = ModifyGradeStatus.ModifyIdle)
                    }
                }
            }
        }
    }

    /**
     * Timeout timer of the current catalog load, replaced on each Refresh.
     */
    private var job: Job? = null

    /**
     * Set once a catalog result has been accepted, so the slower of fetch and timer is ignored.
     * Refresh clears it, and onCleared sets it so that nothing is published afterwards.
     */
    private var isFinished = false
    private fun loadGradeList() {
        // Clearing the flag first lets this load's result through. Cancelling the old timer keeps
        // an earlier load's timeout from firing into this one.
        isFinished = false
        job?.cancel()
        // 超时后使用本地年级数据
        job = viewModelScope.launch {
            delay(2000)
            setState(null as Napiv2_user_getedusystemlist?)
        }
        // The fetch runs on viewModelScope, so it is cancelled together with the view model.
        viewModelScope.launch(block = FetchEduSystemCoroutine(this, null))
    }

    internal var request: Request<*>? = null
    internal val repository: CommonNetRepository = CommonNetRepository()

    /**
     * The first call wins. E.g. the fetch answers at 1.5 s, sets isFinished and cancels the timer,
     * so nothing happens at 2 s. If the timer fires first with null, a later answer is dropped. A
     * non-null answer goes to GradeCatalog.saveEduSystemList and is published, and the change
     * state is reset to ModifyIdle.
     */
    private fun setState(bean: Napiv2_user_getedusystemlist?) {
        if (isFinished) return
        isFinished = true
        job?.cancel()
        if (bean != null) {
            GradeCatalog.saveEduSystemList(bean)
            setState {
                copy(
                    gradeStatus = GradeStatus.Success(bean),
                    modifyGradeStatus = ModifyGradeStatus.ModifyIdle
                )
            }
        } else {
            // !! throws if no application is set.
            setFailState(BaseApplication.getApplication()!!)
        }
    }

    /**
     * Builds a single "mix-edu-system" catalog, the system gradeOptions reads, with periods 1, 2
     * and 3 filled from GradeCatalog's local grade list. It publishes the result as a Success, so
     * the page still renders without a network answer.
     */
    private fun setFailState(application: Context) {
        val catalogData = Napiv2_user_getedusystemlist().apply {
            editToast = application.getString(2131822414)
        }

        val eduSystemListItem = Napiv2_user_getedusystemlist.EduSystemListItem()
        eduSystemListItem.eduSystem = "mix-edu-system"

        val gradeList = mutableListOf<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem>()
        val gradeCatalog = GradeCatalog(application)

        // 新建小学年级节点
        val primaryEduListItem = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem()
        primaryEduListItem.periodId = 1
        primaryEduListItem.periodTitle = application.getString(2131821317)

        // 新建初中年级节点
        val middleEduListItem = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem()
        middleEduListItem.periodId = 2
        middleEduListItem.periodTitle = application.getString(2131821315)

        // 新建高中年级节点
        val highEduListItem = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem()
        highEduListItem.periodId = 3
        highEduListItem.periodTitle = application.getString(2131821318)

        // 年级列表
        val gradePrimaryList = mutableListOf<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem>()
        val gradeMiddleList = mutableListOf<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem>()
        val gradeHighList = mutableListOf<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem>()
        // Keys 2, 3, 4 and 16 take their display names from string resources. Every other key
        // keeps the name stored in the local list.
        gradeCatalog.gradeList.forEachIndexed { index, pair ->
            val className = when (pair.key) {
                2 ->
                    application.getString(2131821419)

                3 ->
                    application.getString(2131821422)

                4 ->
                    application.getString(2131821425)

                16 ->
                    application.getString(2131821418)

                else -> pair.value
            }

            // Grades are split by position: indices 1 to 6 go to period 1, 7 to 9 to period 2 and
            // 10 to 12 to period 3. Index 0 and anything from 13 up are left out, so a 13-entry
            // list gives 6, 3 and 3 grades.
            if (index in 1 until 7) {
                val periodList = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem()
                periodList.classId = pair.key
                periodList.className = className
                gradePrimaryList.add(periodList)
            } else if (index in 7 until 10) {
                val periodList = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem()
                periodList.classId = pair.key
                periodList.className = className
                gradeMiddleList.add(periodList)
            } else if (index in 10 until 13) {
                val periodList = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem()
                periodList.classId = pair.key
                periodList.className = className
                gradeHighList.add(periodList)
            }
        }
        primaryEduListItem.periodList = gradePrimaryList
        middleEduListItem.periodList = gradeMiddleList
        highEduListItem.periodList = gradeHighList

        gradeList.add(primaryEduListItem)
        gradeList.add(middleEduListItem)
        gradeList.add(highEduListItem)

        eduSystemListItem.eduList = gradeList

        catalogData.eduSystemList = arrayListOf(eduSystemListItem)

        setState {
            copy(
                gradeStatus = GradeStatus.Success(catalogData),
                modifyGradeStatus = ModifyGradeStatus.ModifyIdle
            )
        }
    }

    /**
     * A selection made while another is Modifying is dropped, so only one submission runs at a
     * time.
     */
    private fun modifyGradeInfo(gradeId: Int, semesterId: Int) = viewModelScope.launch {
        if (uiStates.value.modifyGradeStatus is ModifyGradeStatus.Modifying) {
            return@launch
        }
        setState {
            copy(modifyGradeStatus = ModifyGradeStatus.Modifying)
        }
        submitGradeSelection(gradeId, semesterId)

    }

    /**
     * Ends a grade change by always returning to ModifyIdle first, then moving to Modified only
     * for a non-null answer. With a null answer the observer never sees Modified, so the page
     * stays open for another choice.
     */
    private fun setState(bean: Commonresult?) {
        setState {
            copy(modifyGradeStatus = ModifyGradeStatus.ModifyIdle)
        }
        if (bean != null) {
            setState {
                copy(modifyGradeStatus = ModifyGradeStatus.Modified())
            }
        }
    }


    /**
     * Setting isFinished and cancelling the timer keep a late result from touching state. The
     * repository is released before the base cleanup.
     */
    override fun onCleared() {
        isFinished = true
        job?.cancel()
        repository.onCleared()
        super.onCleared()
    }

    /**
     * Static entry through which a catalog result reaches the private setState.
     */
    companion object {
        /** The catalog request's answer, or null on error or timeout. */
        @JvmStatic
        fun onEduSystemListResult(viewModel: SelectGradeViewModel, bean: Napiv2_user_getedusystemlist?) = viewModel.setState(bean)
    }

    sealed class GradeEvent : IUiEvent {
        class SelectGrade : GradeEvent {
            val gradeId: Int
            val semesterId: Int

            constructor(gradeId: Int, semesterId: Int) {
                this.gradeId = gradeId
                this.semesterId = semesterId
            }
        }

        object Refresh : GradeEvent()
        object CancelRequest : GradeEvent()


    }

    /**
     * gradeOptions is empty until a catalog loads, and it drops periods whose id is 80. The
     * fallback catalog yields at most 12 grades, in period order 1, 2, 3.
     */
    data class UiState(
        val gradeStatus: GradeStatus,
        val modifyGradeStatus: ModifyGradeStatus,
        // No grade is preselected: the page starts with none checked.
        val defaultGradeId: Int = -1
    ) : IUiState {
        /**
         * Either an unloaded catalog or a running submission alone is enough to report loading.
         */
        val isLoading get() = gradeStatus is GradeStatus.Idle || modifyGradeStatus is ModifyGradeStatus.Modifying
        val isSubmit get() = modifyGradeStatus is ModifyGradeStatus.Modified
        /**
         * True once any catalog is present, whether fetched or built as a fallback.
         */
        val isRefresh get() = gradeStatus is GradeStatus.Success

        /** The grades of the "mix-edu-system" catalog, the one the page renders. */
        val gradeOptions
            get() = (gradeStatus as? GradeStatus.Success)?.gradeModel?.eduSystemList
                ?.find { it.eduSystem == "mix-edu-system" }?.eduList.orEmpty().filter { it.periodId != 80 }.flatMap { it.periodList.orEmpty() }
    }

    sealed class GradeStatus {
        object Idle : GradeStatus()
        class Success : GradeStatus {
            val gradeModel: Napiv2_user_getedusystemlist

            constructor(gradeModel: Napiv2_user_getedusystemlist) {
                this.gradeModel = gradeModel
            }

        }
    }

    sealed class ModifyGradeStatus {
        object ModifyIdle : ModifyGradeStatus()
        object Modifying : ModifyGradeStatus()
        /**
         * Modified is a class rather than an object, so each Modified() is a new instance that
         * does not equal an earlier one under identity equality.
         */
        class Modified : ModifyGradeStatus()
    }
}
