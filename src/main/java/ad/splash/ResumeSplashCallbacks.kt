/*
 * Shows the resume splash screen when the app returns from the background. A count of started
 * activities drives it: when onActivityStopped brings the count to zero, it stamps
 * toBackgroundTime, unless the process still reports foreground or visible importance, which
 * clears the stamp. When onActivityStarted brings the count back to one with a stamp set,
 * shouldShowResumeSplash runs its checks and jumpResumeSplashActivity opens
 * AdResumeSplashActivity. The stamp is then cleared whether or not the splash was shown. The count
 * only balances if these callbacks see every start and stop.
 */
package ad.splash

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.os.Bundle

import dravobex.DravoBexStateChecker
import com.dradenor.ad.AdResumeSplashActivity
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.ProcessNameUtils

import ads.config.AdConfigCache

class ResumeSplashCallbacks : Application.ActivityLifecycleCallbacks{

    // 记录退到后台的时间戳
    var toBackgroundTime: Long = 0

    /**
     * Counts activities between onStart and onStop; going from zero to one marks a return to the
     * foreground, and going from one to zero marks leaving it.
     */
    var startedActivityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

        startedActivityCount++
        	AdLogger.log("$this onActivityStarted mToBackgroundTime: $toBackgroundTime, mStartedActivityCount: $startedActivityCount act: ${activity.javaClass.simpleName}")
        //前台切换到后台在切换回去，才通知回到此场景
        if(toBackgroundTime > 0L && startedActivityCount == 1){
            // Only the first start after a recorded stamp reaches this point. For example, with
            // two activities open, stopping both sets the stamp, and starting one brings the count
            // back to 1.
            val shouldShow = shouldShowResumeSplash(activity)
            if (shouldShow) {
                jumpResumeSplashActivity(activity)
            }
            //重置时间戳
            toBackgroundTime = 0
        }

    }

    /**
     * 判断是否应跳转回到前台闪屏页
     * 
     * 判断条件：
     * 1. 网络已连接
     * 2. 已记录过退到后台的时间
     * 3. 接口已配置且当前页面不在白名单中
     * 4. 当前是主进程
     * 5. 超过配置的时间间隔
     * 
     * @param activity 当前 Activity
     * @return true-应该显示回到前台场景页，false-不显示
     */
    private fun shouldShowResumeSplash(activity: Activity): Boolean {
        // This check runs before all others, so when DravoBexStateChecker.shouldUseLatestVc() is
        // true no splash is shown and nothing is logged.
        if(DravoBexStateChecker.shouldUseLatestVc()) return false

        // 1. 判断是否有网络
        if (!NetworkUtils.isNetworkConnected2()) {
            	SplashAdManager.log(activity,"不跳转闪屏页: 无网络")
            return false
        }

        // 2. 首次退后台不处理
        if (toBackgroundTime <= 0) {
            	SplashAdManager.log(activity,"不跳转闪屏页: 首次退后台")
            return false
        }

        // 3. 检查接口配置
        if (SplashAdManager.config.onResultCallback == null) {
            	SplashAdManager.log(activity,"不跳转闪屏页: 接口未配置")
            return false
        }

        // 4. 判断白名单页面
        val activityClasses = SplashAdManager.config.activityClasses
        if (!activityClasses.isNullOrEmpty()) {
            // Matches the exact runtime class, so a subclass of a listed activity is not treated
            // as whitelisted.
            if (activityClasses.contains(activity.javaClass)) {
               	SplashAdManager.log(activity,"不跳转闪屏页: 白名单页面")
                return false
            }
        }

        // 5. 判断当前是否是主进程
        val mainProcessName = activity.packageName
        val appName: String = ProcessNameUtils.getProcessName(activity)

        // The main process carries the package name; any other process name from ProcessNameUtils
        // skips the splash.
        if(mainProcessName != null && mainProcessName != appName){
           	SplashAdManager.log(activity,"不跳转闪屏页: 非主进程")
            return false
        }

        // 6. 判断时长限制
        val currentTime = System.currentTimeMillis()
        val intervalTime = AdConfigCache.getFlushIntervalMillis()


        // The comparison is inclusive. With an interval of 30000 ms, a stamp at 1000 and a current
        // time of 31000, 30000 >= 30000, so the splash is shown.
        val isOverTime = (currentTime - toBackgroundTime) >= intervalTime
        if (!isOverTime) {
           	SplashAdManager.log(activity,"不跳转闪屏页: 未超过时间限制")
        } else {
            	SplashAdManager.log(activity,"跳转闪屏页")
        }
        return isOverTime
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * 管理已启动的 activity 数量，数量归零时记录退到后台的时间
     */
    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--;
        AdLogger.log("$this onActivityStopped mStartedActivityCount--: $startedActivityCount  act: ${activity.javaClass.simpleName}")
        // Only a drop to exactly zero records the time, so moving between the app's own
        // activities, where the next start comes before the previous stop, leaves the stamp alone.
        if(startedActivityCount == 0){
            //记录退到后台的时间戳
            toBackgroundTime = System.currentTimeMillis()
           	AdLogger.log("$this onActivityStopped record mToBackgroundTime: $toBackgroundTime")
        }

        // If the process still reports foreground or visible importance, the recorded
        // toBackgroundTime is cleared while the count stays at zero, so the next start shows no
        // splash.
        if(startedActivityCount == 0 && isAppInForeground()){
            AdLogger.log("$this onActivityStopped fixed! mStartedActivityCount: $startedActivityCount")
            toBackgroundTime = 0
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * 跳转回到前台场景页面
     */
    private fun jumpResumeSplashActivity(activity: Activity) {

        // 显示开屏广告
        val intent = Intent(activity, AdResumeSplashActivity::class.java)
        try {
            // When resolveActivity returns null, no component handles the intent, so nothing is
            // started and nothing is thrown.
            if (intent.resolveActivity(activity.packageManager) != null) {
                AdLogger.log("$this jumpResumeSplashActivity start AdResumeSplashActivity")
                activity.startActivity(intent)
                // Zero animation resources suppress the transition animation for the splash page.
                activity.overridePendingTransition(0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AdLogger.log("$this jumpResumeSplashActivity error: ${e.message}")
        }
    }

    private fun isAppInForeground(): Boolean {
        try {
            val info = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the passed info with this process's current state, including
            // its importance.
            ActivityManager.getMyMemoryState(info)
            return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A failure while reading the state counts as background, so the stamp recorded by
        // onActivityStopped is kept.
        return false
    }


}
