/*
 * Scales a context's display metrics so that the screen width in pixels spans the design width
 * read from resources, choosing the portrait or landscape width by the application's current
 * orientation. adaptBaseWidth records the application's original density values once per
 * orientation, computes the adapted values, caches them and writes them into the context's metrics
 * and configuration. recoveryDensity writes the recorded originals back. reusedDensity reapplies
 * the cached adapted values for a given orientation, or falls back to adaptBaseWidth. Both maps
 * live for the process, so recoveryDensity does nothing for an orientation until adaptBaseWidth
 * has recorded it.
 */
package com.brivolix.framework.utlis

import android.content.Context
import com.brivolix.framework.R
import android.content.res.Configuration
import android.util.DisplayMetrics

object AdaptScreenUtils {

    /**
     * Keyed by Configuration orientation constant; holds the first values seen for that
     * orientation and is never overwritten afterwards.
     */
    private val configDensityInfoMap by lazy {
        mutableMapOf<Int, DensityInfo>()
    }

    /**
     * Keyed the same way; each adaptBaseWidth call replaces the entry, and reusedDensity reads it.
     */
    private val adaptDensityInfoMap by lazy {
        mutableMapOf<Int, DensityInfo>()
    }

    @JvmStatic
    fun adaptBaseWidth(context: Context?) {

        if (context == null
            || context.applicationContext == null
            || context.resources == null
        ) return


        val application = context.applicationContext

        //获取设计图基准宽度
        val baseWidth: Int

        //获取当前设备的屏幕方向
        val configuration = application.resources?.configuration
        val screenOrientation = configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT

        baseWidth = if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            context.resources.getInteger(R.integer.design_standard_vertical_width)
        } else {//横屏
            context.resources.getInteger(R.integer.design_standard_horizontal_width)
        }

        val appDisplayMetrics = application.resources?.displayMetrics ?: return

        // Only the first call per orientation records, so later calls keep the first snapshot.
        if (configDensityInfoMap[screenOrientation] == null) {
            configDensityInfoMap[screenOrientation] = DensityInfo(
                appDisplayMetrics.density,
                appDisplayMetrics.densityDpi,
                appDisplayMetrics.scaledDensity
            )
        }

        val configInfo = configDensityInfoMap[screenOrientation] ?: return


        // For example, 1080 px wide with a base width of 360 gives density 3.0, so 360 dp fill the
        // screen.
        val targetDensity = appDisplayMetrics.widthPixels / baseWidth.toFloat()

        // Keeps the original font-to-density ratio: original 3.3 / 3.0 = 1.1, so a target of 3.0
        // yields 3.3.
        val targetScaleDensity = targetDensity * (configInfo.scaleDensity / configInfo.density)

        // 160 is the baseline dpi at which one dp equals one pixel; 3.0 gives 480.
        val targetDensityDpi = (160 * targetDensity).toInt()


        val activityDisplayMetrics = context.resources?.displayMetrics

        adaptDensityInfoMap[screenOrientation] =
            DensityInfo(targetDensity, targetDensityDpi, targetScaleDensity)

        if (activityDisplayMetrics != null) {
            activityDisplayMetrics.density = targetDensity
            activityDisplayMetrics.scaledDensity = targetScaleDensity
            activityDisplayMetrics.xdpi = 160 * targetDensity
            activityDisplayMetrics.densityDpi = targetDensityDpi

            // A copy is edited, then updateConfiguration applies it together with the changed
            // metrics.
            val resourceConfiguration = Configuration(context.resources.configuration)
            resourceConfiguration.densityDpi = targetDensityDpi

            context.resources.updateConfiguration(
                resourceConfiguration,
                activityDisplayMetrics
            )
        }
    }

    @JvmStatic
    fun recoveryDensity(context: Context?) {

        if (context == null || context.applicationContext == null) return

        val application = context.applicationContext

        val configuration = application?.resources?.configuration
        val screenOrientation = configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT

        // No recorded values for this orientation means adaptBaseWidth has not run for it.
        val densityInfo = configDensityInfoMap[screenOrientation] ?: return

        val appDisplayMetrics = context.resources?.displayMetrics

        if (appDisplayMetrics != null) {
            appDisplayMetrics.density = densityInfo.density
            appDisplayMetrics.scaledDensity = densityInfo.scaleDensity
            appDisplayMetrics.densityDpi = densityInfo.densityDpi
            appDisplayMetrics.xdpi = 160 * densityInfo.density

            val resourceConfiguration = Configuration(context.resources.configuration)
            resourceConfiguration.densityDpi = densityInfo.densityDpi

            context.resources.updateConfiguration(
                resourceConfiguration,
                appDisplayMetrics
            )
        }
    }

    @JvmStatic
    fun reusedDensity(context: Context?, orientation: Int) {

        if (context == null || context.applicationContext == null) return

        // Unlike the other methods, the orientation comes from the caller.
        val densityInfo = adaptDensityInfoMap[orientation]

        if (densityInfo == null) {
            // Computes fresh values; adaptBaseWidth uses the application's orientation, not the
            // argument.
            adaptBaseWidth(context)
        } else {
            val appDisplayMetrics = context.resources?.displayMetrics

            if (appDisplayMetrics != null) {

                appDisplayMetrics.density = densityInfo.density
                appDisplayMetrics.scaledDensity = densityInfo.scaleDensity
                appDisplayMetrics.xdpi = 160 * densityInfo.density
                appDisplayMetrics.densityDpi = densityInfo.densityDpi

                val resourceConfiguration = Configuration(context.resources.configuration)
                resourceConfiguration.densityDpi = densityInfo.densityDpi

                context.resources.updateConfiguration(
                    resourceConfiguration,
                    appDisplayMetrics
                )
            }
        }
    }

    /**
     * Snapshot of the three metric values written back together.
     */
    data class DensityInfo(val density: Float, val densityDpi: Int, val scaleDensity: Float)
}
