/*
 * Builds the app's dynamic launcher shortcuts on background tasks and hands them to the system
 * ShortcutManager, only on Android 7.1 (API 25, N_MR1) and later. createShortcutsIfNeed resolves
 * the application context and ShortcutManager, then runs CreateShortcutsTask. That task walks slot
 * indexes from zero up to the manager's per-activity limit and builds one ShortcutInfo for each of
 * slots 0 to 3. updateShortcutsIfNeed first reads a stored JSON list of uninstall actions. When
 * that list is absent or empty it falls back to createShortcutsIfNeed; otherwise it runs
 * ShortcutPublishTask with the parsed list.
 */
package app.shortcut

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.appcompat.widget.CalculatorShortcutIcon
import androidx.appcompat.widget.CompositionShortcutIcon
import androidx.appcompat.widget.SearchShortcutIcon
import androidx.core.app.HomeShortcutIcon
import androidx.core.content.pm.SearchShortcutLongLabel
import androidx.core.content.pm.ShortcutBuilderFactory
import androidx.core.content.pm.DynamicShortcutsPublisher
import androidx.core.content.pm.CompositionShortcutShortLabel
import androidx.core.content.pm.CompositionShortcutLongLabel
import androidx.core.content.pm.CalculatorShortcutShortLabel
import androidx.core.content.pm.HomeShortcutShortLabel
import androidx.core.content.pm.HomeShortcutLongLabel
import androidx.core.content.pm.SearchShortcutShortLabel
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.IndexIntentKt
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.search.newsearchv3.model.SearchConfig
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.RomUtils2
import com.google.gson.reflect.TypeToken
import com.dradenor.gson.GsonUtils
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import java.util.Collections

/**
 * ShortcutHelper — manages the app's launcher shortcuts
 *
 * Publishes one shortcut per slot up to the per-activity limit: Uninstall/Remove
 * (or Chinese composition), Calculator and two index entries. VIVO and EMUI use
 * a different uninstall label; OPPO and VIVO get the shortcut list in reverse order.
 */
object ShortcutHelper {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /**
     * Resource id for a shortcut type from "1" to "4"; 0 for any other value.
     */
    fun getShortcutResId(type: String?): Int {
        // A null type matches no branch, so it yields 0 just like an unknown string such as "5".
        return when (type) {
            "1" -> 2131234044
            "2" -> 2131234045
            "3" -> 2131234046
            "4" -> 2131234047
            else -> 0
        }
    }

    /**
     * Returns at once; the shortcuts are built and published later on the TaskExecutor thread, so
     * callers cannot rely on them existing when this returns.
     */
    fun createShortcutsIfNeed(activity: Activity) {
        // ShortcutManager exists only from N_MR1 on, so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val appContext = activity.applicationContext
            if (appContext == null) {
                return
            }
            // A missing context or ShortcutManager ends the call quietly, with no shortcut change
            // and no error.
            val shortcutManager = appContext.getSystemService(ShortcutManager::class.java)
            if (shortcutManager == null) {
                return
            }
            TaskExecutor.execute(ShortcutHelper.CreateShortcutsTask(shortcutManager, appContext))
        }
    }

    /**
     * Chooses between the default shortcut set and the stored uninstall-action list, using the
     * same API-level gate as createShortcutsIfNeed.
     */
    fun updateShortcutsIfNeed(activity: IndexActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // A null or empty stored string means no action list was saved, so the default set is
            // built instead.
            val data = PreferenceHelper.getString(IndexPreference.KEY_UNINSTALL_FLAG_DATA)
            if (data == null || data.isEmpty()) {
                createShortcutsIfNeed(activity)
            } else {
                // The JSON is parsed into a list of UninstallAction; a null result or a list with
                // no entries also falls back to the default set.
                val list = GsonUtils.fromJsonSafe(data, object : TypeToken<ArrayList<SearchConfig.Uninstall.UninstallAction>>() { }.type) as ArrayList<SearchConfig.Uninstall.UninstallAction>?
                if (list == null || list.isEmpty()) {
                    createShortcutsIfNeed(activity)
                    // The return stops execution before ShortcutPublishTask, so both tasks never
                    // run from one call.
                    return
                }

                val applicationContext = activity.applicationContext
                if (applicationContext == null) {
                    return
                }

                val shortcutManager = applicationContext.getSystemService(ShortcutManager::class.java)
                if (shortcutManager == null) {
                    return
                }

                // The parsed list goes to ShortcutPublishTask in place of CreateShortcutsTask.
                TaskExecutor.execute(ShortcutPublishTask(shortcutManager, list, applicationContext))
            }
        }
    }

    /**
     * Runs on a TaskExecutor thread and holds the ShortcutManager and application context for the
     * whole build-and-publish pass.
     */
    class CreateShortcutsTask(val shortcutManager: ShortcutManager, val context: Context) : Task() {
        override fun work() {
            val shortcutInfoList = ArrayList<ShortcutInfo?>()
            // The loop is bounded by this system limit. With a limit of 2 only slots 0 and 1 are
            // built; indexes of 4 or more match no branch and add nothing.
            val maxShortcutCountPerActivity = shortcutManager.getMaxShortcutCountPerActivity()
            // Each slot gets the id "id" plus its index, e.g. "id0" to "id3", so a slot's id stays
            // the same between runs.
            val ctx = this.context
            var i = 0
            while (i < maxShortcutCountPerActivity) {
                when (i) {
                    0 -> {
                        // This stored flag decides what slot 0 holds: the uninstall page when
                        // true, the composition page when false.
                        val showUninstall = com.baidu.homework.common.utils.PreferenceHelper.getBoolean(IndexPreference.KEY_NEED_SHOW_UNINSTALL_FLAG)
                        val shortcutInfo: ShortcutInfo?
                        if (showUninstall) {
                            val rt = RomUtils2.getRomType()
                            // VIVO and EMUI get the second label; every other ROM type gets the
                            // first.
                            val label = if (rt != RomUtils2.RomType.VIVO && rt != RomUtils2.RomType.EMUI) "卸载" else "移除"
                            val intent = IndexIntentKt.createIntent(ctx, 8, com.baidu.homework.base.AppEnvironment.toH5Url("zyb://base-vue/page/uninstall?ZybScreenFull=1&SupportKeyBoard=1&hideNativeTitleBar=1"))
                            // createIntent may return null here. In that case shortcutInfo stays
                            // null and slot 0 adds nothing to the list.
                            intent?.setAction("android.intent.action.VIEW")
                            shortcutInfo = intent?.let {
                                androidx.core.content.pm.ShortcutApiMarker.a()
                                ShortcutBuilderFactory.a(ctx, "id${i}").setShortLabel(label).setLongLabel(label).setIcon(androidx.appcompat.widget.UninstallShortcutIcon.a(ctx)).setIntent(it).build()
                            }
                        } else {
                            val intent = ZybWebActivity.createIntent(
                                ctx,
                                com.baidu.homework.base.AppEnvironment.toH5Url(
                                    "zyb://homework-composition/page/chinese-home?ZybScreenFull=1&hideNativeTitleBar=1"
                                )
                            )
                            // CLEAR_TOP plus the two extras mark the launch as coming from a
                            // shortcut. The second extra names the slot ("shortcut_ywzw" here,
                            // "shortcut_jsq" for slot 1).
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra("INPUT_FROM_PUSH_TYPE", "Shortcut")
                            intent.putExtra("INPUT_FROM_PUSH_FROM", "shortcut_ywzw")
                            // Setting an explicit action on the intent is required before it is
                            // attached to the shortcut below.
                            intent.setAction("android.intent.action.VIEW")
                            androidx.core.content.pm.ShortcutApiMarker.a()
                            shortcutInfo = CompositionShortcutLongLabel.a(CompositionShortcutShortLabel.a(ShortcutBuilderFactory.a(ctx, "id${i}"))).setIcon(CompositionShortcutIcon.b(ctx)).setIntent(intent).build()
                        }
                        // Only non-null results are added, so the list can hold fewer entries than
                        // the slot limit.
                        shortcutInfo?.let {
                            shortcutInfoList.add(it)
                        }
                    }

                    1 -> {
                        // Slot 1 opens the calculator page through the same web-activity launch,
                        // flags and action as the composition shortcut.
                        val intent = ZybWebActivity.createIntent(
                            ctx,
                            com.baidu.homework.base.AppEnvironment.toH5Url("zyb://tools-vue/page/calculator?hideNativeTitleBar=1")
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("INPUT_FROM_PUSH_TYPE", "Shortcut")
                        intent.putExtra("INPUT_FROM_PUSH_FROM", "shortcut_jsq")
                        intent.setAction("android.intent.action.VIEW")
                        androidx.core.content.pm.ShortcutApiMarker.a()
                        val shortcutInfo = ShortcutLabels.applyCalculatorLabel(
                            CalculatorShortcutShortLabel.a(ShortcutBuilderFactory.a(ctx, "id${i}"))
                        ).setIcon(CalculatorShortcutIcon.b(ctx)).setIntent(intent).build()
                        shortcutInfo?.let {
                            shortcutInfoList.add(it)
                        }
                    }

                    2 -> {
                        // Slots 2 and 3 build index-activity intents with mode values 5 and 4 and
                        // an empty URL. A null intent skips that slot.
                        val intent = IndexIntentKt.createIntent(ctx, 5, "")
                        intent?.setAction("android.intent.action.VIEW")
                        val shortcutInfo = intent?.let {
                            androidx.core.content.pm.ShortcutApiMarker.a()
                            HomeShortcutLongLabel.a(
                                HomeShortcutShortLabel.a(ShortcutBuilderFactory.a(ctx, "id${i}"))
                            ).setIcon(HomeShortcutIcon.c(ctx)).setIntent(it).build()
                        }
                        shortcutInfo?.let {
                            shortcutInfoList.add(it)
                        }
                    }

                    3 -> {
                        // Same pattern as slot 2, with mode 4 and its own labels and icon.
                        val intent = IndexIntentKt.createIntent(ctx, 4, "")
                        intent?.setAction("android.intent.action.VIEW")
                        val shortcutInfo = intent?.let {
                            androidx.core.content.pm.ShortcutApiMarker.a()
                            SearchShortcutLongLabel.a(
                                SearchShortcutShortLabel.a(ShortcutBuilderFactory.a(ctx, "id${i}"))
                            ).setIcon(SearchShortcutIcon.b(ctx)).setIntent(it).build()
                        }
                        shortcutInfo?.let {
                            shortcutInfoList.add(it)
                        }
                    }
                }
                // The index advances on every pass, including passes that add nothing, so a failed
                // slot is simply left out.
                ++i
            }
            // The list order is the order passed to the publisher. On OPPO and VIVO it is
            // reversed, so slots 0 to 3 go out as 3, 2, 1, 0 while their ids stay unchanged.
            val romType = RomUtils2.getRomType()
            if (romType == RomUtils2.RomType.OPPO || romType == RomUtils2.RomType.VIVO) {
                Collections.reverse(shortcutInfoList)
            }
            try {
                // A publish failure is caught here rather than thrown out of the task.
                DynamicShortcutsPublisher.a(shortcutManager, shortcutInfoList)
            } catch (e: Exception) {
                // Retry once through the fallback executor, ignoring a second failure
                TaskExecutor.execute(object : Task() {
                    // The retry publishes the same list and manager again. An exception in this
                    // second attempt is swallowed, so the shortcuts can stay unpublished with
                    // nothing logged.
                    override fun work() {
                        try {
                            DynamicShortcutsPublisher.a(shortcutManager, shortcutInfoList)
                        } catch (e: Exception) {
                        }
                    }
                })
            }
        }
    }
}
