package selection

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.provider.SelectionSpec
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

/**
 * The media picked in the community picker, in pick order. The first pick fixes the mode (1:
 * images, 2: a video) until the selection is empty again; the limits come from the shared
 * SelectionSpec. save/restore keep it in a Bundle ("state_selection", "state_collection_type").
 */
class CommunityPreviewRouter @JvmOverloads constructor(private val context: Context? = null) {

    var selectedItems: LinkedHashSet<Item> = LinkedHashSet()

    /** The picked items, in order (a copy). */
    val items: List<Item>
        get() = ArrayList(selectedItems)

    /** 0: nothing picked, 1: images, 2: video. */
    var mode: Int = MODE_NONE

    /** The kind picked, which the publish page takes as its collection type (2: a video). */
    val selectedTab: Int
        get() = mode

    fun setSelection(type: Int, items: List<Item>) {
        selectedItems = LinkedHashSet(items)
        mode = if (selectedItems.isEmpty()) MODE_NONE else type
    }

    fun addItem(item: Item): Boolean {
        val added = selectedItems.add(item)
        if (added && mode == MODE_NONE) {
            mode = if (item.isVideo) MODE_VIDEO else MODE_IMAGE
        }
        return added
    }

    fun remove(item: Item?): Boolean {
        val removed = selectedItems.remove(item)
        if (selectedItems.isEmpty()) {
            mode = MODE_NONE
        }
        return removed
    }

    fun toggleSelection(item: Item) {
        if (selectedItems.contains(item)) {
            remove(item)
        } else {
            addItem(item)
        }
    }

    fun maxSelectable(): Int {
        val spec = SelectionSpec.getInstance()
        if (spec.single) {
            return 1
        }
        val max = when (mode) {
            MODE_IMAGE -> spec.maxImageSelectable
            MODE_VIDEO -> spec.maxVideoSelectable
            else -> 0
        }
        return if (max > 0) max else maxOf(1, spec.maxSelectable)
    }

    fun isSelectionFull(): Boolean = selectedItems.size >= maxSelectable()

    /** The 1-based place of item in the selection, Int.MIN_VALUE when it isn't picked. */
    fun checkedNumOf(item: Item?): Int {
        val index = items.indexOf(item)
        return if (index < 0) Int.MIN_VALUE else index + 1
    }

    /** Why item can't be picked now (selection full, or images and video mixed); null when it can. */
    fun acceptableCause(item: Item?): IncapableCause? {
        if (isSelectionFull()) {
            val tip = SelectionSpec.getInstance().maxCountLimitTip
            val format = if (TextUtils.isEmpty(tip)) "最多只能选择%1\$d个" else tip
            return IncapableCause(String.format(format, maxSelectable()))
        }
        if (item != null && (mode == MODE_IMAGE && item.isVideo || mode == MODE_VIDEO && !item.isVideo)) {
            return IncapableCause("图片和视频不能同时选择")
        }
        return null
    }

    fun save(outState: Bundle) {
        outState.putParcelableArrayList(STATE_SELECTION, ArrayList(selectedItems))
        outState.putInt(STATE_COLLECTION_TYPE, mode)
    }

    fun saveState(outState: Bundle) = save(outState)

    fun toBundle(): Bundle = Bundle().also { save(it) }

    fun restore(bundle: Bundle?) {
        bundle ?: return
        @Suppress("DEPRECATION")
        val list: ArrayList<Item>? = bundle.getParcelableArrayList(STATE_SELECTION)
        setSelection(bundle.getInt(STATE_COLLECTION_TYPE, MODE_NONE), list ?: ArrayList())
    }

    fun restoreState(bundle: Bundle?) = restore(bundle)

    companion object {
        const val MODE_NONE = 0
        const val MODE_IMAGE = 1
        const val MODE_VIDEO = 2
        const val STATE_SELECTION = "state_selection"
        const val STATE_COLLECTION_TYPE = "state_collection_type"
    }
}
