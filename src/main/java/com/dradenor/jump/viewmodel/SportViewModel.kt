/*
 * Runs one exercise session and its reporting. initBaseData stores the session settings and picks
 * a BaseStrategy from the start type, so it must run before the timer or count sync uses
 * countStrategy. The timer's onStep calls syncDataTime, which updates elapsed time, records a
 * count delta every 10 seconds into perStepData and ends the round. syncDataCount feeds camera
 * counts through the strategy into StateFlows the UI collects, and finishJump posts End then Step
 * to the main thread. The report, train-data and video methods turn the collected values into
 * network requests, and reset clears the round for a replay.
 */
package com.dradenor.jump.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.StringUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syronix.sport.Point2i
import com.syronix.util.GsonUtils2
import kotlin.jvm.internal.Ref
import com.dradenor.jump.JumpPreference
import com.dradenor.jump.JumpTimerController
import com.dradenor.jump.models.GtJumpEndReport
import com.dradenor.jump.models.PreModel
import com.dradenor.jump.models.SportsJumpReport
import com.dradenor.jump.models.SportsJumpSetvideo
import com.dradenor.jump.models.SportsPlanSetvideo
import com.dradenor.jump.models.SportsSportDistinguishvideo
import com.dradenor.jump.models.SportsSportKsquestions
import com.dradenor.jump.models.SportsSportProplist
import com.dradenor.jump.router.SRouter
import com.dradenor.jump.strategy.BaseStrategy
import com.dradenor.jump.strategy.CountModeStrategy
import com.dradenor.jump.strategy.FreeModeStrategy
import com.dradenor.jump.strategy.TimeModeStrategy
import com.dradenor.jump.utils.ABUtil
import com.dradenor.jump.utils.DataUtil
import com.dradenor.jump.utils.SPUtil
import com.dradenor.jump.utils.getNormalType
import com.dradenor.jump.utils.isTypeCountMode
import com.dradenor.jump.utils.isTypeFreeMode
import com.dradenor.jump.utils.isTypeTimeMode
import com.dradenor.jump.utils.log
import com.dradenor.jump.utils.sLog
import com.dradenor.jump.viewmodel.base.BaseViewModel
import com.dradenor.jump.viewmodel.base.ISingleUiState
import com.dradenor.jump.viewmodel.base.IUiState
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class SportViewModel : BaseViewModel() {

    /**
     * Types 1 to 7 and any unknown type share the rope-skipping name, so the detail page always
     * gets a non-empty sportName.
     */
    private fun getSportName(type: Int): String {
        return when (type) {
            1, 2, 3, 4, 5, 6, 7 -> "跳绳"
            11 -> "开合跳"
            12 -> "摸球运动"
            15 -> "左右横跳"
            16 -> "原地直腿跳"
            45 -> "口算摸球"
            else -> "跳绳"
        }
    }

    data class SportUiState(
        val preStatus: PreStatus,
        val reportStatus: ReportStatus,
        val sceneNewStatus: SceneNewStatus,
    ) : IUiState

    data class SportSingleUiState(
        val model: PreModel
    ) : ISingleUiState

    /**
     * Every status starts at INIT when the view model is created.
     */
    override fun initUiState(): SportUiState {
        return SportUiState(
            PreStatus.INIT,
            ReportStatus.INIT,
            SceneNewStatus.INIT
        )
    }

    /**
     * Shared by the KS-question, report and train-data requests; executeRequest results are cast
     * to the expected response type, and null is handled as a failed request.
     */
    internal val mRepo = SportRepository()

    /* 当前数据 */
    private val _currentNumber = MutableStateFlow(-1)
    val currentNumber: StateFlow<Int> = _currentNumber
    private val _currentBreakCount = MutableStateFlow(0)
    val currentBreakCount: StateFlow<Int> = _currentBreakCount
    private val _currentTime = MutableStateFlow(0)
    val currentTime: StateFlow<Int> = _currentTime
    private val _isNewRecord = MutableStateFlow(false)
    val isNewRecord: StateFlow<Boolean> = _isNewRecord

    /**
     * Drives both the strategy choice in initBaseData and the
     * isTypeTimeMode/isTypeCountMode/isTypeFreeMode branches below.
     */
    private var startType = 0
    /**
     * Target count in count mode: reaching it ends the round, and it is reported as the number
     * instead of the live count.
     */
    private var startCount = 0
    /**
     * Count for the dy report, set only through syncDyDataCount and read by uploadDyReport.
     */
    var dyDataCount = 0
    /**
     * Stops syncDataCount from calling finishJump more than once per round; reset clears it.
     */
    private var hasEndByCountMode = false
    /**
     * Count at the last 10-second snapshot, so each PerStepData holds only the jumps made since
     * the previous one.
     */
    private var lastPerCount = 0

    private val _jumpStatus = MutableStateFlow<JumpStatus>(JumpStatus.None)
    val jumpStatus: StateFlow<JumpStatus> = _jumpStatus

    val jumpTimerController = JumpTimerController()
    /**
     * Main-looper handler so finishJump can publish statuses from the timer callback in posting
     * order.
     */
    private val handler = Handler(Looper.getMainLooper())

    internal var countStrategy: BaseStrategy? = null
    /**
     * Filled by syncDataTime, turned into the game log by jumpEndReport and
     * jumpEndUploadTrainData, and cleared by reset.
     */
    private val perStepData = ArrayList<PerStepData>()

    /**
     * Session length passed to countStrategy.initData; in time mode it is the reported duration
     * and the base for elapsed timePoints.
     */
    var startTime = 60
    private var jumpFrom = ""
    internal var mDetailId = 0

    private val _currentPropList: MutableList<SportsSportProplist.PropListItem> = mutableListOf()
    val currentPropList: List<SportsSportProplist.PropListItem>
        get() = _currentPropList
    /**
     * Set once a report is sent, so onBackPressed skips the gt end upload; reset clears it.
     */
    private var haveReportData = false

    /**
     * gt活动id
     */
    internal var gtActivityId = ""

    /**
     * gt任务id
     */
    internal var gtTaskId = ""

    /**
     * gt行为id
     */
    internal var gtBehaviorId = ""

    /**
     * gt类型
     */
    internal var gtType = 0

    /**
     * 基础数据
     */
    fun initBaseData(
        startTime: Int,
        startType: Int,
        startCount: Int,
        jumpFrom: String,
        gtBehaviorId: String,
        gtTaskId: String,
        gtActivityId: String,
        gtType: Int
    ) {
        this.startTime = startTime
        this.startType = startType
        this.startCount = startCount
        this.jumpFrom = jumpFrom
        this.gtBehaviorId = gtBehaviorId
        this.gtTaskId = gtTaskId
        this.gtActivityId = gtActivityId
        this.gtType = gtType

        // Type 45 is not listed and falls to TimeModeStrategy, like any unknown type.
        countStrategy = when (startType) {
            1, 4, 7 -> TimeModeStrategy()
            2, 5 -> CountModeStrategy()
            11, 12 -> TimeModeStrategy()
            3, 6 -> FreeModeStrategy()
            else -> TimeModeStrategy()
        }
    }

    fun requestPreInfo(
        context: Activity,
        type: Int,
        time: Int,
        number: Int,
        planId: Int,
        isTiCe: Int,
        isPkOnline: Boolean = false
    ) {
        viewModelScope.launch {
            // Calls the suspend overload that receives this view model and the activity, so the
            // request runs in viewModelScope and is cancelled with it.
            requestPreInfo(type, time, number, planId, isTiCe, isPkOnline, this@SportViewModel, context)
        }
    }

    /**
     * 获取口算碰球数据
     */
    fun requestKsTouchBall(context: Activity) {
        viewModelScope.launch {
            //口算碰球预加载
            val ksTouchInput = SportsSportKsquestions.Input.buildInput()
            var ksResponse = mRepo.executeRequest(
                context,
                ksTouchInput
            ) as SportsSportKsquestions?
            val ksStr = ksResponse?.let {
                // A failed or null response falls back to DataUtil's default data below, so the UI
                // always gets a KsTouchBallState.
                GsonUtils2.toJson3(it)
            }
            sendUiState(
                KsTouchBallState(
                    ksStr ?: DataUtil.getDefaultKsTouchBallData()
                )
            )
        }
    }

    fun updateRecord(record: Int = 0) {
        countStrategy?.setNetRecord(record)
    }

    fun getRecord(): Int {
        // With no strategy yet the record reads as 0.
        return countStrategy?.record ?: 0
    }

    fun requestSceneList(
        context: Activity,
        type: Int,
        sceneId: Int
    ) {
        viewModelScope.launch {
            requestSceneList(type, context, sceneId)
        }
    }

    internal fun calculateSceneIsNew(
        response: SportsSportProplist
    ): Boolean {
        // Only ids are compared, not order or other fields.
        val serverIds = response.propList.map { it.id }
        // 如果是第一次尝试且尝试弹框，则新增flag为false
        if (SPUtil.isFirstTryShowSceneNew()) {
            // On the first call the server ids become the local baseline, the result is false, and
            // _currentPropList is left unfilled.
            SPUtil.setFirstTryShowSceneNew()
            SPUtil.updateLocalSceneIds(serverIds)
            return false
        }
        val localIds = SPUtil.getLocalSceneIds()
        // 如果数据一样则无新跳跳景
        val hasNewScene = !(serverIds.size == localIds.size && serverIds.subtract(localIds).isEmpty())
        _currentPropList.clear()
        _currentPropList.addAll(response.propList)
        return hasNewScene
    }

    fun jumpEndUploadGt(
        activity: Activity,
        gtBehaviorId: String,
        gtTaskId: String,
        gtActivityId: String,
        gtType: Int
    ) {
        // Only gt type 1 sends the end report; other types do nothing.
        if (gtType == 1) {
            val jumpEndInput = GtJumpEndReport.Input.buildInput(gtActivityId, gtTaskId, gtBehaviorId)
            NetRequest.request(
                activity,
                jumpEndInput, JumpEndUploadGtListener(), JumpEndUploadGtErrorListener()
            )
        }
    }

    fun jumpEndReport(
        context: Activity,
        localId: String,
        isTiCe: Int = 0,
        pkOnlineInfo: String = "",
        extra1: Int = 0,
        extra2: Int = 0
    ) {
        // Set before the request, so even a failed report stops onBackPressed from sending the gt
        // end upload.
        haveReportData = true
        val jsonArray = JsonArray()
        for (perStep in perStepData) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("timePoint", perStep.timePoint)
            // The first snapshot can be negative when no count arrived (-1 minus 0), so negatives
            // are sent as 0.
            jsonObject.addProperty("num", if (perStep.num > 0) perStep.num else 0)
            jsonArray.add(jsonObject)
        }
        // Time mode reports the configured length rather than the elapsed time, because the round
        // runs down to zero.
        val mDuration = if (startType.isTypeTimeMode()) {
            startTime
        } else {
            _currentTime.value
        }
        var mNumber = if (startType.isTypeCountMode()) {
            startCount
        } else {
            _currentNumber.value
        }
        if (mNumber < 0) {
            mNumber = 0
        }
        // For types 12 and 45 the count becomes the score and extra1 becomes the number; e.g. a
        // count of 30 with extra1 8 sends score 30 and number 8.
        val mScore = if (startType == 12 || startType == 45) {
            val score = mNumber
            mNumber = extra1
            score
        } else {
            0
        }
        // Only type 1 uses extra1 as the highlight count and extra2 as total coins; other types
        // send 0 for both.
        val highLightCount = if (startType == 1) {
            extra1
        } else {
            0
        }
        val totalCoin = if (startType == 1) {
            extra2
        } else {
            0
        }
        val game_log = jsonArray.toString()
        viewModelScope.launch {
            val jumpReportInput = SportsJumpReport.Input.buildInput(
                startType,
                mDuration,
                mNumber, _currentBreakCount.value,
                game_log, localId, jumpFrom, isTiCe,
                mScore, SRouter.getGrade(), SRouter.getSex(),
                totalCoin, highLightCount, gtType, gtBehaviorId,
                gtTaskId, gtActivityId, pkOnlineInfo
            )
            var jumpResponse = mRepo.executeRequest(
                context,
                jumpReportInput
            ) as SportsJumpReport?
            jumpResponse?.let {
                // mDetailId is kept for goToDetail, which puts it in the detail URL.
                mDetailId = it.id
                sendUiState(JumpEndReportWithResponse(it))
            } ?: let {
                // No response still produces a UI state, so the screen can continue without a
                // server id.
                sendUiState(JumpEndReportWithDetailId(this@SportViewModel))
            }
        }
    }

    /**
     * Derives duration, number and score the same way as jumpEndReport, so the page shows what was
     * reported; mDetailId is 0 unless a report response has already set it.
     */
    fun goToDetail(context: Activity, localId: String, extra1: Int = 0, extra2: Int = 0) {
        val mDuration = if (startType.isTypeTimeMode()) {
            startTime
        } else {
            _currentTime.value
        }
        var mNumber = if (startType.isTypeCountMode()) {
            startCount
        } else {
            _currentNumber.value
        }
        if (mNumber < 0) {
            mNumber = 0
        }
        //口算摸球和摸球运动传分数
        val numberStr: String
        val scoreStr: String
        if (startType == 12 || startType == 45) {
            scoreStr = mNumber.toString()
            numberStr = extra1.toString()
        } else {
            scoreStr = "0"
            numberStr = mNumber.toString()
        }
        // The result is built as a JSON-like string in the URL, with all values quoted as strings.
        val mSportResult = "sportResult={" +
                "\"type\":\"$startType\"," +
                "\"sportName\":\"" + getSportName(startType) + "\"," +
                "\"duration\":\"$mDuration\"," +
                "\"num\":\"$numberStr\"," +
                "\"score\":\"$scoreStr\"," +
                "\"interruptTimes\":\"${_currentBreakCount.value}\"," +
                "\"localId\":\"$localId\"" +
                "}"
        val mIsNewRecord = _isNewRecord.value
        var mStrUrl =
            "zyb://sport/page/jumpRecordDetail?ZybHideTitle=1&hideNativeTitleBar=1&ZybScreenFull=1&gttype=$gtType&gtbehaviorId=$gtBehaviorId&gttaskId=$gtTaskId&gtactivityId=$gtActivityId"
        mStrUrl += "&webviewFrameNotAdapterIphoneX=1&id=$mDetailId&isNewRecord=$mIsNewRecord&$mSportResult"
        SRouter.startWebActivity(context, mStrUrl)
        // The current activity is closed after the web page is launched.
        context.finish()
    }

    /**
     * Each Point2i is read with x as the time point and y as the count, and the number comes from
     * dyDataCount rather than the live count.
     */
    fun uploadDyReport(context: Activity, localId: String, list: ArrayList<Point2i>) {
        haveReportData = true
        val jsonArray = JsonArray()
        for (stepData in list) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("timePoint", stepData.pointX)
            jsonObject.addProperty("num", if (stepData.pointY > 0) stepData.pointY else 0)
            jsonArray.add(jsonObject)
        }
        val mDuration = startTime
        var mNumber = dyDataCount
        if (mNumber < 0) {
            mNumber = 0
        }
        val gameLog = jsonArray.toString()
        sLog("detail:$gameLog")
        viewModelScope.launch {
            val jumpReportInput = SportsJumpReport.Input.buildInput(
                startType,
                mDuration, mNumber, 0,
                gameLog, localId, jumpFrom, 0,
                0, SRouter.getGrade(), SRouter.getSex(), 0, 0, gtType, gtBehaviorId,
                gtTaskId, gtActivityId, ""
            )
            val jumpResponse = mRepo.executeRequest(
                context,
                jumpReportInput
            ) as SportsJumpReport?
            val id = jumpResponse?.let {
                mDetailId = it.id
                it.id
            } ?: -1
            sendUiState(UploadDyReportStateUpdater(id))
        }
    }

    fun jumpEndUploadTrainData(
        context: Activity,
        rid: Long,
        planId: Long,
        isEnd: Boolean,
        localId: String
    ) {
        val jsonArray = JsonArray()
        for (perStep in perStepData) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("timePoint", perStep.timePoint)
            jsonObject.addProperty("num", if (perStep.num > 0) perStep.num else 0)
            jsonArray.add(jsonObject)
        }
        // Mode checks here use the normalized type, which may differ from the raw startType used
        // by jumpEndReport.
        val jumpType = startType.getNormalType()
        val mDuration = if (jumpType.isTypeTimeMode()) {
            startTime
        } else {
            _currentTime.value
        }
        var mNumber = if (jumpType.isTypeCountMode()) {
            startCount
        } else {
            _currentNumber.value
        }
        if (mNumber < 0) {
            mNumber = 0
        }
        val gameLog = jsonArray.toString()
        viewModelScope.launch {
            jumpEndUploadTrainData(
                rid,
                jumpType,
                planId,
                mDuration,
                Ref.IntRef().also { it.element = mNumber },
                isEnd,
                localId,
                gameLog,
                this@SportViewModel,
                context
            )
        }
    }

    fun onBackPressed(
        context: Activity,
        localId: String,
        gtBehaviorId: String,
        gtTaskId: String,
        gtActivityId: String,
        gtType: Int,
        isTiCe: Int,
    ) {
        // The gt end upload goes only after more than 10 seconds of time and when no report was
        // sent in this round.
        if (_currentTime.value > 10 && !haveReportData) {
            jumpEndUploadGt(context, gtBehaviorId, gtTaskId, gtActivityId, gtType)
        }
    }

    fun uploadVideoFile(context: Activity, mp4FilePath: String?, recResult: Int, type: Int) {
        // Nothing is uploaded unless the user allowed recording.
        if (!PreferenceUtils2.getBoolean(JumpPreference.KEY_USER_ALLOW_RECORD)) {
            return
        }

        val mp4File = File(mp4FilePath)
        if (!mp4File.exists()) {
            return
        }
        val videoInput = SportsSportDistinguishvideo.Input.buildInput(recResult, type)
        // Files over 20 MiB or empty are skipped without a request.
        if (mp4File.length() > 20971520L || mp4File.length() <= 0) {
            return
        }
        NetRequest.postFiles(
            context,
            videoInput, listOf("video"), listOf(mp4File), UploadVideoFileResponseListener(), UploadVideoFileErrorListener()
        )
    }

    fun uploadTrainVideoFile(context: Activity, id: Int, jpgFilePath: String?, mp4FilePath: String?) {
        if (!PreferenceUtils2.getBoolean(JumpPreference.KEY_USER_ALLOW_RECORD)
            || StringUtils.isEmpty(jpgFilePath) || StringUtils.isEmpty(mp4FilePath)
        ) {
            return
        }
        val imgFile = File(jpgFilePath)
        val mp4File = File(mp4FilePath)
        // A missing image is sent as null in the file list; a missing video stops the upload.
        val uploadImg = if (imgFile.exists()) imgFile else null
        val uploadMp4 = if (mp4File.exists()) mp4File else null
        if (uploadMp4 == null) {
            return
        }
        // Videos of 20 MiB or more are not uploaded.
        if (uploadMp4.length() >= 20971520L) {
            return
        }
        val videoInput = SportsPlanSetvideo.Input.buildInput(id.toLong())
        NetRequest.postFiles(
            context, videoInput, listOf("img", "video"),
            listOf(uploadImg, uploadMp4), UploadTrainVideoFileResponseListener(), UploadTrainVideoFileErrorListener()
        )
    }

    fun setVideoResource(
        context: Activity,
        id: Int,
        jpgFilePath: String?,
        mp4FilePath: String?,
        previewFps: Int,
        modelFps: Int,
        jumpFrom: String = "",
    ) {
        if (!PreferenceUtils2.getBoolean(JumpPreference.KEY_USER_ALLOW_RECORD)
            || StringUtils.isEmpty(jpgFilePath) || StringUtils.isEmpty(mp4FilePath)
        ) {
            return
        }
        val imgFile = File(jpgFilePath)
        val mp4File = File(mp4FilePath)
        val uploadImg = if (imgFile.exists()) imgFile else null
        val uploadMp4 = if (mp4File.exists()) mp4File else null
        // A missing video counts as length 0 and passes the size check, so the request can go with
        // a null video.
        if ((uploadMp4?.length() ?: 0L) >= 20971520L) {
            return
        }
        val params = JSONObject()
        try {
            params.put("preview_fps", previewFps)
            params.put("model_fps", modelFps)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The fps values go as a JSON string, and the flag is 1 when ABUtil reports an active
        // effect.
        val videoInput = SportsJumpSetvideo.Input.buildInput(id, params.toString(), if (ABUtil.hasEffect()) 1 else 0)
        NetRequest.postFiles(
            context, videoInput, listOf("img", "video"), listOf(uploadImg, uploadMp4),
            object : NetRequest.ResponseListener<SportsJumpSetvideo>() {
                override fun onResponse(response: SportsJumpSetvideo?) {
                    "EUE_018".log("type", startType.toString(), "jumpfrom", jumpFrom)
                }

            }, SetVideoResourceErrorListener()
        )
    }

    fun updateRecordState(newRecord: Boolean) {
        _isNewRecord.value = newRecord
    }

    fun syncDyDataCount(count: Int) {
        dyDataCount = count
    }

    /**
     * Called with each raw count from recognition; the strategy converts it, and a missing
     * strategy shows 0.
     */
    fun syncDataCount(count: Int, breakCount: Int) {
        if (_currentBreakCount.value != breakCount) {
            _currentBreakCount.value = breakCount
        }
        val tempCount = countStrategy?.calculateCount(count)
        val oldCount = _currentNumber.value
        if (tempCount == null || oldCount != tempCount) {
            _currentNumber.value = tempCount ?: 0
        }
        // The new-record flag is recomputed on every call, so it can turn false again.
        _isNewRecord.value = countStrategy?.refreshRecord(startCount) ?: false
        val targetCount = startCount
        // Count mode ends once the converted count equals the target; e.g. with startCount 100,
        // reaching 100 calls finishJump(count = 100), and later calls are ignored.
        if (tempCount != null && tempCount == targetCount && startType.isTypeCountMode() && !hasEndByCountMode) {
            hasEndByCountMode = true
            finishJump(count = startCount)
        }
    }

    /**
     * Defaults are read at call time, so a plain finishJump() reports the current time and count.
     */
    fun finishJump(time: Int = _currentTime.value, count: Int = _currentNumber.value) {
        // Cancelling first stops further onStep ticks from changing time or snapshots after the
        // end.
        jumpTimerController.cancel()
        handler.post {
            _jumpStatus.value = JumpStatus.End
        }
        // Posted after End so collectors get End first, then Step with the final time and count.
        handler.post {
            _jumpStatus.value = JumpStatus.Step(time, count)
        }
    }

    private fun syncDataTime() {
        val timeAutoIncreaseCount = countStrategy?.calculateTime()
        _currentTime.value = timeAutoIncreaseCount ?: 0
        val timePoint = if (startType.isTypeTimeMode()) {
            // In time mode the strategy's value is remaining time, so elapsed is startTime minus
            // it; e.g. 60 minus 50 gives timePoint 10.
            startTime - _currentTime.value
        } else {
            _currentTime.value
        }
        // Snapshots fall on multiples of 10 elapsed seconds, never at 0.
        if (timePoint % 10 == 0 && timePoint != 0) {
            //每10秒统计一次数据
            val currentPerCount = _currentNumber.value - lastPerCount
            val jumpData = PerStepData(timePoint, currentPerCount)
            lastPerCount = _currentNumber.value
            perStepData.add(jumpData)
        }
        if (timeAutoIncreaseCount != null) {
            // Time mode ends at zero remaining time and reports the full startTime; free mode ends
            // when the value reaches 600.
            if (timeAutoIncreaseCount == 0 && startType.isTypeTimeMode()) {
                finishJump(time = startTime)
            } else {
                if (timeAutoIncreaseCount == 600 && startType.isTypeFreeMode()) {
                    finishJump()
                }
            }
        }
    }

    fun startTimer() {
        // The strategy is set up with startTime before the controller starts ticking.
        countStrategy?.initData(startTime)
        jumpTimerController.start()
    }

    fun initTimer() {
        // Must be registered before startTimer, or the Start status and per-tick syncDataTime are
        // never sent.
        jumpTimerController.onStart {
            _jumpStatus.value = JumpStatus.Start
        }
            .onStep {
                syncDataTime()
            }
    }

    fun reset() {
        hasEndByCountMode = false
        perStepData.clear()
        // The record is refreshed unless a branch below clears this flag.
        var needRefresh = true
        if (!_isNewRecord.value) {
            var limit = false
            if (startType.isTypeCountMode()) {
                // In count mode a zero record with time above 0 forces a refresh, so the first
                // finished run sets a record.
                if (countStrategy?.record == 0 && _currentTime.value > (countStrategy?.record ?: 0)) {
                    limit = true
                }
            }
            if (!limit) {
                if (startType.isTypeCountMode()) {
                    needRefresh = false
                } else {
                    // Other modes keep the old record unless the count beats it; e.g. record 50
                    // and count 62 stores 62.
                    if (_currentNumber.value <= (countStrategy?.record ?: 0)) {
                        needRefresh = false
                    }
                }
            }
        }
        if (needRefresh) {
            if (startType.isTypeCountMode()) {
                // Count mode stores the elapsed time as its record, other modes store the count.
                countStrategy?.setNetRecord(_currentTime.value)
            } else {
                countStrategy?.setNetRecord(_currentNumber.value)
            }
        }
        // _currentTime is not reset here; the next startTimer re-initializes the strategy from
        // startTime.
        _currentNumber.value = -1
        _currentBreakCount.value = 0
        _jumpStatus.value = JumpStatus.None
        haveReportData = false
        lastPerCount = 0
    }

    fun pauseTime() {
        jumpTimerController.onPause()
    }

    fun resumeTime() {
        jumpTimerController.onResume()
    }

    fun onPause() {
        pauseTime()
    }

    fun onResume() {
        resumeTime()
    }

    fun onDestroy() {
        jumpTimerController.cancel()
        // Clearing the callbacks keeps the controller from calling back into this view model after
        // destruction.
        jumpTimerController.onStart(null)
        jumpTimerController.onStep(null)
    }
}
