package abtest

import com.homework.abtest.ABTestManager
import com.homework.abtest.model.ABItemBean

/**
 * The AB items held now, by key, as ABTestManager keeps them (the same item objects, so a hit
 * count taken off an item stays taken). Readers that change items hold lock.
 */
object CacheHolder {
    @JvmField
    val instance: CacheHolder = this

    @JvmField
    val lock = Any()

    fun items(): Map<String, ABItemBean> = ABTestManager.getAllItems().associateBy { it.key }

    fun getAll(): Map<String, ABItemBean> = items()
}
