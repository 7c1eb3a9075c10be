package floating

import android.widget.ImageView
import com.baidu.homework.common.net.img.ImageLoader
import com.baidu.homework.feature.home.data.knowledge.OperatorItem

/**
 * Holds the home page's floating operation entry and shows its icon on the floating button.
 */
class FloatingEntryHelper private constructor() {

    /** The entry last loaded; its icon is what attach shows. */
    var entryData: OperatorItem? = null

    /** Loads the entry's icon image into the button. */
    fun attach(button: ImageView?) {
        val item = entryData ?: return
        if (button == null) {
            return
        }
        ImageLoader.create().setUrl(item.iconImgUrl).load(button)
    }

    companion object {
        private val instance = FloatingEntryHelper()

        @JvmStatic
        fun getInstance(): FloatingEntryHelper = instance
    }
}
