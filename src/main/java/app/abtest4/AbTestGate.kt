/*
 * Maps one AB field value, together with a review policy flag, to a tier number of 19, 9 or 5.
 */
package app.abtest4

import abtest.AbTestFacade
import com.baidu.homework.activity.index.compliance_mode.ReviewPolicyKt
import com.homework.abtest.model.ABItemBean

/**
 * AB 字段门控：按 AB 字段值给出分档。
 */
object AbTestGate {
    @JvmField
    val instance: AbTestGate = this

    /**
     * 返回分档：
     *  - 字段值为空串且 [shouldRemoveCameraZuoWen] = false → 19
     *  - 字段值为空串 → 9
     *  - 其他 → 5
     */
    fun getTier(): Int {
        // isEligible implies hasEmptyAbValue, so it has to be checked first or 19 could never be
        // returned.
        return when {
            isEligible() -> 19
            hasEmptyAbValue() -> 9
            else -> 5
        }
    }

    /**
     * 字段值是否为空串；拉不到字段（value == null）不算。
     */
    fun hasEmptyAbValue(): Boolean {
        val abItemBean: ABItemBean? = AbTestFacade.helper.getItem("")
        // A null value is not equal to "", so it gives false and ends in tier 5.
        return abItemBean?.value == ""
    }

    fun isEligible(): Boolean {
        // 字段值为空串，且 shouldRemoveCameraZuoWen() 为 false
        return hasEmptyAbValue() && !ReviewPolicyKt.shouldRemoveCameraZuoWen()
    }
}
