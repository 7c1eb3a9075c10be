package com.homework.alrato.util

import com.homework.alrato.model.local.CoolState
import com.homework.alrato.model.local.SmartDropData
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read

/**
 * SmartDrop's cool-state store: one CoolState per code position for the current day, the dynamic
 * cool config, and the saving of both through the saver. SmartDrop reads and changes it under
 * stateLock; the stored states are loaded once (prepare) and cleared on a new day.
 *
 * Per code position: until nf reaches maxNoFill, a fill clears the state and an empty fill counts nf
 * up. After that each request counts in the observation window (wr requests, wf fills); recoverCnt
 * fills in a window restore a fresh state, a window of observeCnt requests without them raises cw
 * by one and opens a new window. SmartDrop lowers the pass rate by decStep per cw, down to minRate.
 */
class CodePosStateTracker(
    dateKey: Any,
    loader: Any,
    @JvmField val saver: (SmartDropData) -> Unit,
    random: Any,
    scopeProvider: Any,
    @JvmField val throttle: IntervalThrottle,
    /** Debug log sink; each message is a Function0 whose text is built only when logged. */
    @JvmField val logger: (Any?) -> Unit
) {
    // The suppliers are merged lambda classes (androidx.room x_2 ...) that Kotlin sees as the JVM
    // interface kotlin.jvm.functions.Function0, which is the Function0 type at run time.

    /** Day key of today (the saved data's bizDate). */
    @JvmField
    val dateKey = dateKey as Function0<*>

    /** Reads the saved SmartDropData, or null. */
    @JvmField
    val loader = loader as Function0<*>

    /** Random value 0..99 compared with the pass rate. */
    @JvmField
    val random = random as Function0<*>

    /** Scope the save consumer runs in. */
    @JvmField
    val scopeProvider = scopeProvider as Function0<*>

    data class CoolConfig(
        val emptyThres: Int,
        val observeCnt: Int,
        val recoverCnt: Int,
        val minRate: Long,
        val decStep: Int
    ) {
        /** Empty fills in a row that start the cooling. */
        val maxNoFill: Int get() = emptyThres

        /** Requests in one observation window. */
        val maxWindowFail: Int get() = observeCnt
    }

    /** Sends state changes to the consumer that saves them. */
    class Notifier(private val channel: Channel<Unit>) {
        fun emit(value: Unit) {
            channel.trySend(value)
        }
    }

    @JvmField
    val actionHandler: (Any?) -> Unit = logger

    @JvmField
    val stateLock = ReentrantReadWriteLock()

    @JvmField
    val coolStates: MutableMap<String, CoolState> = ConcurrentHashMap()

    @JvmField
    @Volatile
    var enabled = false

    @JvmField
    var coolConfig: CoolConfig? = null

    @JvmField
    var initialized = false

    @JvmField
    var loaded = false

    @JvmField
    var lastKey: String? = null

    @JvmField
    var pendingReset = false

    @JvmField
    var currentDay: String? = null

    /** True when the saved data was from another day (or a reset was pending) and was not restored. */
    @JvmField
    var discard = false

    private var notifier: Notifier? = null

    /** Only flow ads take part in SmartDrop. */
    fun isAdTypeEnabled(adType: Int?): Boolean {
        val enabledType = adType == com.homework.alrato.AdFormat.FLOW.code
        if (!enabledType) {
            logger(DispatchSupplier(adType, 0))
        }
        return enabledType
    }

    fun currentKey(): String = dateKey()?.toString() ?: ""

    fun thresholdSupplier(): Int = (random() as Number).toInt()

    /** Loads the saved states once; on a new day clears the states of the day before. Called under the write lock. */
    fun prepare() {
        val today = currentKey()
        if (!loaded) {
            loaded = true
            val data = try {
                loader() as SmartDropData?
            } catch (e: Exception) {
                if (e is java.util.concurrent.CancellationException) throw e
                logger { "SmartDrop SP读取失败 $e" }
                null
            }
            val matching = data != null && data.bizDate == today
            discard = !matching || pendingReset
            currentDay = today
            if (!discard) {
                data?.coolStateMap?.forEach { (codePosId, state) ->
                    coolStates[codePosId] = state
                    logger(SmartDropRestoreLog(codePosId, state))
                }
            }
            logger(SmartDropReadLog(data, this, matching))
            pendingReset = false
            initialized = true
            lastKey = today
        } else if (currentDay != today) {
            logger(SmartDropCrossDayLog(this, today))
            coolStates.clear()
            currentDay = today
            lastKey = today
            notifier().emit(Unit)
        }
    }

    /** Counts one result (filled or empty) of a code position. Called under the write lock. */
    fun applyDecision(codePosId: String, filled: Boolean, cfg: CoolConfig) {
        val before = coolStates[codePosId] ?: CoolState()
        val after = if (before.nf < cfg.maxNoFill) {
            if (filled) CoolState() else before.copy(nf = before.nf + 1)
        } else {
            val wf = before.wf + if (filled) 1 else 0
            when {
                wf >= cfg.recoverCnt -> CoolState()
                windowCount(before.wr) >= cfg.maxWindowFail -> before.copy(cw = before.cw + 1, wr = 0, wf = 0)
                else -> before.copy(wr = before.wr + 1, wf = wf)
            }
        }
        coolStates[codePosId] = after
        logger(SmartDropLogMessage(before, cfg, filled, after, this, codePosId))
    }

    /** The notifier; its consumer saves the states in the scope of scopeProvider. */
    @Synchronized
    fun notifier(): Notifier {
        notifier?.let { return it }
        val channel = Channel<Unit>(Channel.CONFLATED)
        (scopeProvider() as CoroutineScope).launch { consumeChannel(channel, this@CodePosStateTracker) }
        return Notifier(channel).also { notifier = it }
    }

    /** Saves the current day's states (at most once per throttle interval). */
    fun handleChannelEvent() {
        if (!throttle.tryAcquire()) return
        val data = stateLock.read {
            SmartDropData().apply {
                bizDate = currentDay ?: currentKey()
                coolStateMap = HashMap(coolStates)
            }
        }
        saver(data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Requests of the observation window once the current one is counted. */
        @JvmStatic
        fun windowCount(wr: Int): Int = wr + 1
    }
}
