/*
 * Watches one activity after it launches another, and runs a fallback on that activity when the
 * launch appears not to have left it, or when the user comes back from an opaque target. `observe`
 * creates a token-numbered `Session` and makes it the single `activeSession`, ending any earlier
 * one. It then attaches a window-focus listener and posts a no-transition check and a two-minute
 * expiry. Activity lifecycle callbacks and focus changes update `hasPaused`/`isResumed` and
 * reschedule the pending check. Each path ends in `finishSession`, which clears the posted
 * runnables and the listener; all of this state is touched only on the main looper.
 */
package com.alrato.api.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.ViewTreeObserver
import com.homework.alrato.util.AlraToLog
import ad.alrato.ActivityTracker
import debug.DebugConfig
import java.lang.ref.WeakReference

object ForceBackManager {

    private const val TAG = "ForceBackManager"

    /**
     * Measured from the moment `observe` ran, not from the latest resume, so later reschedules
     * only wait for the remainder.
     */
    private const val NO_TRANSITION_DELAY_MS = 800L

    private const val FOCUS_STABLE_DELAY_MS = 100L

    /**
     * 2 × 60,000 = 120,000 ms, after which any still-active session is ended without running the
     * fallback.
     */
    private const val SAFETY_TIMEOUT_MS = 2 * 60_000L

    /**
     * Every check and timeout is posted here, which keeps the unsynchronized fields below on one
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var nextToken = 0L

    /**
     * At most one session exists; a newer `observe` or any finish reason replaces or clears it.
     */
    private var activeSession: Session? = null

    private var registeredApplication: Application? = null

    /**
     * TRANSLUCENT means the target theme resolves `windowIsTranslucent` or `windowIsFloating` to
     * true; UNKNOWN covers an unresolvable intent or an unreadable theme and is handled like
     * OPAQUE.
     */
    enum class TargetWindowMode {
        TRANSLUCENT,
        OPAQUE,
        UNKNOWN
    }

    /**
     * Holds the source activity weakly, so a session never keeps a destroyed activity alive; every
     * check treats a cleared reference as a reason to finish.
     */
    class Session(
        val token: Long,
        val sourceActivity: WeakReference<Activity>,
        val fallback: (Activity) -> Boolean,
        val observeStartedAtMs: Long,
        val targetWindowMode: TargetWindowMode,
    ) {
        /**
         * Set by the first pause and never reset, it switches the session from no-transition
         * checks to return checks.
         */
        var hasPaused = false
        /**
         * Starts true, so checks treat the source as resumed until a pause is seen.
         */
        var isResumed = true
        var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null
        var foregroundCheck: Runnable? = null
        var expireCheck: Runnable? = null
    }

    /**
     * Returns the session token for `cancel`, or null when called off the main thread or when
     * setup throws.
     */
    fun observe(
        activity: Activity,
        launchIntent: Intent,
        fallback: (Activity) -> Boolean,
    ): Long? {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn("$TAG observe must run on main thread")
            }
            return null
        }

        // Pre-increment makes the first token 1; posted runnables carry this token and do nothing
        // once it no longer matches the active session.
        val token = ++nextToken
        val targetWindowMode = resolveTargetWindowMode(activity, launchIntent)
        val session = Session(
            token = token,
            sourceActivity = WeakReference(activity),
            fallback = fallback,
            observeStartedAtMs = SystemClock.uptimeMillis(),
            targetWindowMode = targetWindowMode,
        )

        return try {
            ensureLifecycleRegistered(activity.application)
            // Finishing the old session first removes its runnables and focus listener before they
            // can act on the new one.
            activeSession?.let {
                finishSession(it, "replaced_by_new_click")
            }
            activeSession = session
            attachWindowFocusListener(session, activity)
            session.expireCheck = Runnable {
                expire(token)
            }
            scheduleNoTransitionCheck(session)
            mainHandler.postDelayed(session.expireCheck!!, SAFETY_TIMEOUT_MS)
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug(
                    "$TAG start token:${token} noTransitionMs:$NO_TRANSITION_DELAY_MS safetyMs:$SAFETY_TIMEOUT_MS targetWindowMode:$targetWindowMode"
                )
            }
            token
        } catch (e: Exception) {
            e.printStackTrace()
            // If the exception came before `activeSession = session`, this session was never
            // active and there is nothing to undo.
            if (activeSession === session) {
                finishSession(session, "observe_exception")
            }
            null
        }
    }

    /**
     * Safe to call from any thread; off the main thread the cancel is posted, so it runs after
     * already-queued work.
     */
    fun cancel(token: Long) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancelOnMain(token)
        } else {
            mainHandler.post {
                cancelOnMain(token)
            }
        }
    }

    private fun cancelOnMain(token: Long) {
        activeSession?.takeIf { it.token == token }?.let {
            finishSession(it, "launch_exception")
        }
    }

    private fun ensureLifecycleRegistered(application: Application) {
        // Registers the callbacks once per Application; switching to another Application moves the
        // registration rather than duplicating it.
        if (registeredApplication === application) return
        registeredApplication?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        registeredApplication = application
    }

    private fun attachWindowFocusListener(session: Session, activity: Activity) {
        val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (activeSession !== session || !hasFocus) return@OnWindowFocusChangeListener
            if (session.hasPaused) {
                scheduleReturnCheck(session, "window_focus_returned")
            } else {
                scheduleNoTransitionCheck(session)
            }
        }
        session.windowFocusListener = listener
        activity.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(listener)
    }

    // Runs the check once NO_TRANSITION_DELAY_MS have passed since observing started.
    private fun scheduleNoTransitionCheck(session: Session) {
        // Once the source has paused, the absence of a transition can no longer be concluded, so
        // no check is posted.
        if (activeSession !== session || session.hasPaused) return
        val elapsed = SystemClock.uptimeMillis() - session.observeStartedAtMs
        // Example: 300 ms after `observe`, the delay is 800 − 300 = 500 ms; at 900 ms it is −100,
        // coerced to 0, so the check runs on the next loop.
        val delay = (NO_TRANSITION_DELAY_MS - elapsed).coerceAtLeast(0L)
        // Removing the previous runnable keeps at most one foreground check pending per session.
        session.foregroundCheck?.let(mainHandler::removeCallbacks)
        session.foregroundCheck = Runnable {
            checkNoExternalTransition(session.token)
        }
        mainHandler.postDelayed(session.foregroundCheck!!, delay)
    }

    private fun scheduleReturnCheck(session: Session, reason: String) {
        if (activeSession !== session || !session.hasPaused) return
        session.foregroundCheck?.let(mainHandler::removeCallbacks)
        session.foregroundCheck = Runnable {
            checkReturnedFromExternalTransition(session.token, reason)
        }
        // The 100 ms wait lets focus and resume settle before deciding the user has really
        // returned.
        mainHandler.postDelayed(session.foregroundCheck!!, FOCUS_STABLE_DELAY_MS)
    }

    /** The posted no-transition check of a session (the Runnable form the shrunk build merged). */
    @JvmStatic
    fun runNoTransitionCheck(session: Session) {
        // Going through the token means a call for a session that is no longer active does
        // nothing.
        checkNoExternalTransition(session.token)
    }

    /** The posted return check of a session (the Runnable form the shrunk build merged). */
    @JvmStatic
    fun runReturnCheck(session: Session, reason: String) {
        checkReturnedFromExternalTransition(session.token, reason)
    }

    private fun checkNoExternalTransition(token: Long) {
        val session = activeSession?.takeIf { it.token == token } ?: return
        val source = session.sourceActivity.get()
        if (source == null) {
            finishSession(session, "source_activity_missing")
            return
        }
        // A pause that landed before this runnable ran means a transition did happen, so the
        // fallback is skipped here.
        if (session.hasPaused) return
        if (!ActivityTracker.isForeground()) return
        // The source must be resumed and focused; otherwise the check simply lapses until a resume
        // or focus event reschedules it.
        if (!session.isResumed || !source.hasWindowFocus()) return
        triggerFallback(session, "no_external_transition")
    }

    private fun checkReturnedFromExternalTransition(token: Long, reason: String) {
        val session = activeSession?.takeIf { it.token == token } ?: return
        val source = session.sourceActivity.get()
        if (source == null) {
            finishSession(session, "source_activity_missing")
            return
        }
        if (!ActivityTracker.isForeground()) return
        if (!session.isResumed || !source.hasWindowFocus()) return
        // A source that paused under a translucent or floating target counts as a launch that was
        // shown, so the session ends without the fallback.
        if (session.targetWindowMode == TargetWindowMode.TRANSLUCENT) {
            finishSession(session, "translucent_target_returned")
            return
        }
        triggerFallback(session, reason)
    }

    private fun triggerFallback(session: Session, reason: String) {
        if (activeSession !== session) return
        val source = session.sourceActivity.get()
        if (source == null) {
            finishSession(session, "source_activity_missing")
            return
        }
        // The conditions are rechecked because the posting check and this call may be separated by
        // lifecycle changes.
        if (source.isFinishing || source.isDestroyed) return
        if (!ActivityTracker.isForeground()) return
        if (!session.isResumed || !source.hasWindowFocus()) return

        // Finishing before the call clears `activeSession`, so the guard at the top stops a second
        // run and the fallback runs at most once per session.
        finishSession(session, reason)
        val success = try {
            session.fallback(source)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug("$TAG fallback reason:$reason success:$success")
        }
    }

    private fun expire(token: Long) {
        val session = activeSession?.takeIf { it.token == token } ?: return
        finishSession(session, "safety_timeout")
    }

    private fun finishSession(session: Session, reason: String) {
        // Repeated or stale calls return here, so finishing is idempotent.
        if (activeSession !== session) return
        activeSession = null
        session.foregroundCheck?.let(mainHandler::removeCallbacks)
        session.expireCheck?.let(mainHandler::removeCallbacks)
        session.foregroundCheck = null
        session.expireCheck = null

        val source = session.sourceActivity.get()
        val listener = session.windowFocusListener
        if (source != null && listener != null) {
            try {
                // Removing a listener from a ViewTreeObserver that is no longer alive throws, so
                // dead observers are skipped.
                source.window.decorView.viewTreeObserver.takeIf { it.isAlive }
                    ?.removeOnWindowFocusChangeListener(listener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        session.windowFocusListener = null
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug("$TAG finish token:${session.token} reason:$reason")
        }
    }

    private fun currentSession(activity: Activity): Session? {
        val session = activeSession ?: return null
        // Matches by identity, so lifecycle events of any other activity leave the session
        // untouched.
        return session.takeIf { it.sourceActivity.get() === activity }
    }

    // Reads the target activity's theme to tell whether it draws over the source activity.
    private fun resolveTargetWindowMode(activity: Activity, launchIntent: Intent): TargetWindowMode {
        val packageManager = activity.packageManager
        val activityInfo = try {
            // A null resolution or a throwing lookup both yield UNKNOWN.
            packageManager.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
        } catch (e: Exception) {
            null
        } ?: return TargetWindowMode.UNKNOWN
        val style = activityInfo.applicationInfo.theme
        val themeResId = activityInfo.themeResource
        // With neither an application theme nor an activity theme there is nothing to inspect.
        if (style == 0 && themeResId == 0) return TargetWindowMode.UNKNOWN

        return try {
            val targetResources = packageManager.getResourcesForApplication(activityInfo.applicationInfo)
            val targetTheme = targetResources.newTheme()
            // The application theme is applied first and the activity theme second with force, so
            // the activity's own attributes win.
            if (style != 0) {
                targetTheme.applyStyle(style, true)
            }
            if (themeResId != 0) {
                targetTheme.applyStyle(themeResId, true)
            }
            if (
                resolveBooleanThemeAttribute(targetTheme, android.R.attr.windowIsTranslucent) ||
                resolveBooleanThemeAttribute(targetTheme, android.R.attr.windowIsFloating)
            ) {
                TargetWindowMode.TRANSLUCENT
            } else {
                TargetWindowMode.OPAQUE
            }
        } catch (e: Exception) {
            TargetWindowMode.UNKNOWN
        }
    }

    private fun resolveBooleanThemeAttribute(theme: Resources.Theme, attributeResId: Int): Boolean {
        val typedValue = TypedValue()
        // The attribute must resolve to a boolean with nonzero data; any other type or an
        // unresolved attribute counts as false.
        return theme.resolveAttribute(attributeResId, typedValue, true) &&
            typedValue.type == TypedValue.TYPE_INT_BOOLEAN &&
            typedValue.data != 0
    }

    /**
     * These callbacks are the only source of `hasPaused`/`isResumed` updates and of
     * lifecycle-driven finishes.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
            val session = currentSession(activity) ?: return
            session.isResumed = true
            // A resume after a pause looks like a return from the launched target, while a resume
            // with no pause just resumes waiting out the remaining no-transition delay.
            if (session.hasPaused) {
                scheduleReturnCheck(session, "resume_after_external_transition")
            } else {
                scheduleNoTransitionCheck(session)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            val session = currentSession(activity) ?: return
            session.hasPaused = true
            session.isResumed = false
            // A pause cancels the pending check; the next resume or focus gain posts the
            // appropriate one.
            session.foregroundCheck?.let(mainHandler::removeCallbacks)
            session.foregroundCheck = null
        }

        override fun onActivityStopped(activity: Activity) {
            val session = currentSession(activity) ?: return
            // The background test runs on a later loop turn, and it rechecks that the same session
            // is still active, since it may have been finished or replaced meanwhile.
            mainHandler.post {
                if (activeSession === session && !ActivityTracker.isForeground()) {
                    finishSession(session, "app_moved_to_background")
                }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            val session = currentSession(activity) ?: return
            // A destroyed source can never host the fallback, so the session ends immediately.
            finishSession(session, "source_activity_destroyed")
        }
    }
}
