/*
 * Builds up to four launcher shortcuts from the configured uninstall actions and publishes them as
 * dynamic shortcuts inside a Task's work(). Each shortcut gets an intent from
 * IndexIntentKt.createIntent set to ACTION_VIEW, a label chosen by ROM type and an icon from
 * ShortcutHelper. If publishing throws, a ShortcutRetryTask is queued on TaskExecutor to try the
 * same list once more.
 */
package app.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import com.baidu.homework.activity.index.IndexIntentKt
import com.baidu.homework.activity.search.newsearchv3.model.SearchConfig
import com.baidu.homework.common.utils.RomUtils2
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import java.util.Collections

class ShortcutPublishTask(
    private val shortcutManager: ShortcutManager,
    private val shortcuts: ArrayList<SearchConfig.Uninstall.UninstallAction>,
    private val context: Context) : Task() {

    override fun work() {
        val infoList = ArrayList<ShortcutInfo>()
        // Bounded by the system's per-activity limit, but only indices 0 to 3 have branches. With
        // a limit of 5 and 3 actions this yields id0, id1 and id2, and nothing for indices 3 and
        // 4.
        for (i in 0 until shortcutManager.maxShortcutCountPerActivity) {
            when (i) {
                // The four branches differ only in the theme string passed to createIntent, "1" to
                // "4" by position. A missing action or a null intent skips that slot, and later
                // ids keep their index, so gaps such as id0, id2 can occur.
                0 -> shortcuts.getOrNull(i)?.let {
                    val theme = "1"
                    val item = IndexIntentKt.createIntent(context, 8, it?.url, theme)
                    item?.action = Intent.ACTION_VIEW
                    item?.let { intent ->
                        val text = if (RomUtils2.getRomType() == RomUtils2.RomType.VIVO || RomUtils2.getRomType() == RomUtils2.RomType.EMUI) if (it?.textvivo.isNullOrEmpty()) it?.text else it?.textvivo else it?.text
                        // The id is "id" plus the slot index, so each position keeps a fixed id
                        // across runs.
                        infoList.add(ShortcutInfo.Builder(context, "id${i}")
                            .setShortLabel(text)
                            .setLongLabel(text)
                            .setIcon(Icon.createWithResource(context, ShortcutHelper.getShortcutResId(it.itemId)))
                            .setIntent(intent)
                            .build())
                    }
                }
                1 -> shortcuts.getOrNull(i)?.let {
                    val theme = "2"
                    val item = IndexIntentKt.createIntent(context, 8, it?.url, theme)
                    item?.action = Intent.ACTION_VIEW
                    item?.let { intent ->
                        val text = if (RomUtils2.getRomType() == RomUtils2.RomType.VIVO || RomUtils2.getRomType() == RomUtils2.RomType.EMUI) if (it?.textvivo.isNullOrEmpty()) it?.text else it?.textvivo else it?.text
                        infoList.add(ShortcutInfo.Builder(context, "id${i}")
                            .setShortLabel(text)
                            .setLongLabel(text)
                            .setIcon(Icon.createWithResource(context, ShortcutHelper.getShortcutResId(it.itemId)))
                            .setIntent(intent)
                            .build())
                    }
                }
                2 -> shortcuts.getOrNull(i)?.let {
                    val theme = "3"
                    val item = IndexIntentKt.createIntent(context, 8, it?.url, theme)
                    item?.action = Intent.ACTION_VIEW
                    item?.let { intent ->
                        val text = if (RomUtils2.getRomType() == RomUtils2.RomType.VIVO || RomUtils2.getRomType() == RomUtils2.RomType.EMUI) if (it?.textvivo.isNullOrEmpty()) it?.text else it?.textvivo else it?.text
                        infoList.add(ShortcutInfo.Builder(context, "id${i}")
                            .setShortLabel(text)
                            .setLongLabel(text)
                            .setIcon(Icon.createWithResource(context, ShortcutHelper.getShortcutResId(it.itemId)))
                            .setIntent(intent)
                            .build())
                    }
                }
                3 -> shortcuts.getOrNull(i)?.let {
                    val theme = "4"
                    val item = IndexIntentKt.createIntent(context, 8, it.url, theme)
                    item?.action = Intent.ACTION_VIEW
                    item?.let { intent ->
                        val text = if (RomUtils2.getRomType() == RomUtils2.RomType.VIVO || RomUtils2.getRomType() == RomUtils2.RomType.EMUI) if (it?.textvivo.isNullOrEmpty()) it?.text else it?.textvivo else it?.text
                        infoList.add(ShortcutInfo.Builder(context, "id${i}")
                            .setShortLabel(text)
                            .setLongLabel(text)
                            .setIcon(Icon.createWithResource(context, ShortcutHelper.getShortcutResId(it.itemId)))
                            .setIntent(intent)
                            .build())
                    }
                }
            }
        }
        // On OPPO and VIVO the built list is reversed before publishing, e.g. id0, id1, id2
        // becomes id2, id1, id0.
        if (RomUtils2.getRomType() == RomUtils2.RomType.OPPO || RomUtils2.getRomType() == RomUtils2.RomType.VIVO) {
            Collections.reverse(infoList)
        }
        try {
            // Assigning dynamicShortcuts replaces the whole set of dynamic shortcuts. Slots
            // skipped in this run disappear, and an empty list removes all of them.
            shortcutManager.dynamicShortcuts = infoList
        } catch (ex: Exception) {
            // The exception is not rethrown; the list already built is handed to a retry task
            // instead.
            TaskExecutor.execute(ShortcutRetryTask(shortcutManager, infoList))
        }
    }

    /**
     * Makes one more attempt to publish an already built list, without rebuilding it from the
     * actions.
     */
    class ShortcutRetryTask(private val shortcutManager: ShortcutManager,
                            private val shortcuts: ArrayList<ShortcutInfo>) : Task() {
        override fun work() {
            try {
                shortcutManager.dynamicShortcuts = shortcuts
            } catch (ex: Exception) {
                // a second failure is ignored
            }
        }
    }
}
