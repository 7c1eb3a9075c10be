/*
 * Looks up a display name for an identifier string in a list of 35 entries embedded as JSON text.
 * getProvName asks getProvinceList for a ProvinceInfo. That is the held provInfo when it is
 * non-null, and otherwise a new parse of provinceObjectJson through GsonUtils.fromJsonSafe.
 * getProvName then scans the list for the first Province whose numeric id, written as decimal
 * text, equals the input. Province and ProvinceInfo are the shapes the JSON fields bind to. A null
 * input, a null parse result or no match all give an empty string, so callers never receive null.
 */
package com.dradenor.imp.constant

import com.baidu.homework.common.utils.INoProguard
import com.dradenor.gson.GsonUtils

object ProvinceUtil {

    /**
     * A top-level JSON array of the same 35 entries as provinceObjectJson. Because it has no
     * wrapping object, it cannot bind to ProvinceInfo directly; it would have to be parsed as a
     * list of Province.
     */
    const val provinceJson = " [\n" +
            "  { \"id\": 102107110000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"北京\" },\n" +
            "  { \"id\": 102107120000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"天津\" },\n" +
            "  { \"id\": 102107130000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"河北\" },\n" +
            "  { \"id\": 102107140000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"山西\" },\n" +
            "  { \"id\": 102107150000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"内蒙古\" },\n" +
            "  { \"id\": 102107210000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"辽宁\" },\n" +
            "  { \"id\": 102107220000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"吉林\" },\n" +
            "  { \"id\": 102107230000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"黑龙江\" },\n" +
            "  { \"id\": 102107310000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"上海\" },\n" +
            "  { \"id\": 102107320000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"江苏\" },\n" +
            "  { \"id\": 102107330000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"浙江\" },\n" +
            "  { \"id\": 102107340000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"安徽\" },\n" +
            "  { \"id\": 102107350000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"福建\" },\n" +
            "  { \"id\": 102107360000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"江西\" },\n" +
            "  { \"id\": 102107370000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"山东\" },\n" +
            "  { \"id\": 102107410000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"河南\" },\n" +
            "  { \"id\": 102107420000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"湖北\" },\n" +
            "  { \"id\": 102107430000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"湖南\" },\n" +
            "  { \"id\": 102107440000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"广东\" },\n" +
            "  { \"id\": 102107450000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"广西\" },\n" +
            "  { \"id\": 102107460000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"海南\" },\n" +
            "  { \"id\": 102107500000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"重庆\" },\n" +
            "  { \"id\": 102107510000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"四川\" },\n" +
            "  { \"id\": 102107520000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"贵州\" },\n" +
            "  { \"id\": 102107530000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"云南\" },\n" +
            "  { \"id\": 102107540000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"西藏\" },\n" +
            "  { \"id\": 102107610000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"陕西\" },\n" +
            "  { \"id\": 102107620000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"甘肃\" },\n" +
            "  { \"id\": 102107630000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"青海\" },\n" +
            "  { \"id\": 102107640000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"宁夏\" },\n" +
            "  { \"id\": 102107650000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"新疆\" },\n" +
            "  { \"id\": 102107710000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"台湾\" },\n" +
            "  { \"id\": 102107810000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"香港\" },\n" +
            "  { \"id\": 102107820000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"澳门\" },\n" +
            "  { \"id\": 102107910000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"海外\" }\n" +
            "]"

    /**
     * The same entries wrapped in an object under the key "list", so the text binds straight onto
     * ProvinceInfo.list. Any edit to the entries here should be mirrored in provinceJson to keep
     * the two strings in step.
     */
    const val provinceObjectJson = "{\"list\": [\n" +
            "  { \"id\": 102107110000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"北京\" },\n" +
            "  { \"id\": 102107120000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"天津\" },\n" +
            "  { \"id\": 102107130000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"河北\" },\n" +
            "  { \"id\": 102107140000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"山西\" },\n" +
            "  { \"id\": 102107150000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"内蒙古\" },\n" +
            "  { \"id\": 102107210000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"辽宁\" },\n" +
            "  { \"id\": 102107220000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"吉林\" },\n" +
            "  { \"id\": 102107230000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"黑龙江\" },\n" +
            "  { \"id\": 102107310000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"上海\" },\n" +
            "  { \"id\": 102107320000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"江苏\" },\n" +
            "  { \"id\": 102107330000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"浙江\" },\n" +
            "  { \"id\": 102107340000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"安徽\" },\n" +
            "  { \"id\": 102107350000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"福建\" },\n" +
            "  { \"id\": 102107360000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"江西\" },\n" +
            "  { \"id\": 102107370000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"山东\" },\n" +
            "  { \"id\": 102107410000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"河南\" },\n" +
            "  { \"id\": 102107420000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"湖北\" },\n" +
            "  { \"id\": 102107430000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"湖南\" },\n" +
            "  { \"id\": 102107440000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"广东\" },\n" +
            "  { \"id\": 102107450000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"广西\" },\n" +
            "  { \"id\": 102107460000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"海南\" },\n" +
            "  { \"id\": 102107500000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"重庆\" },\n" +
            "  { \"id\": 102107510000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"四川\" },\n" +
            "  { \"id\": 102107520000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"贵州\" },\n" +
            "  { \"id\": 102107530000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"云南\" },\n" +
            "  { \"id\": 102107540000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"西藏\" },\n" +
            "  { \"id\": 102107610000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"陕西\" },\n" +
            "  { \"id\": 102107620000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"甘肃\" },\n" +
            "  { \"id\": 102107630000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"青海\" },\n" +
            "  { \"id\": 102107640000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"宁夏\" },\n" +
            "  { \"id\": 102107650000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"新疆\" },\n" +
            "  { \"id\": 102107710000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"台湾\" },\n" +
            "  { \"id\": 102107810000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"香港\" },\n" +
            "  { \"id\": 102107820000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"澳门\" },\n" +
            "  { \"id\": 102107910000, \"parent_id\": 0, \"target_id\": 102107, \"name\": \"海外\" }\n" +
            "]}"

    /**
     * When this is non-null, getProvinceList returns it instead of parsing. The parse result is
     * not written back here, so each lookup made while it is null parses the whole string again.
     */
    private var provInfo: ProvinceInfo? = null

    // Falls back to parsing the bundled province list when none is held.
    private fun getProvinceList(): ProvinceInfo? {
        // The elvis operator only falls through when provInfo is null. The fromJsonSafe result is
        // typed nullable, and getProvName treats a null result the same as finding no match.
        return provInfo ?: GsonUtils.fromJsonSafe(provinceObjectJson, ProvinceInfo::class.java)
    }

    /**
     * The input must be the exact decimal form of an id. For example, "102107110000" returns the
     * first entry's name, while " 102107110000" or "0102107110000" returns an empty string.
     */
    fun getProvName(provId: String?): String {
        if (provId == null) {
            return ""
        }
        // The safe calls on both the parse result and its list mean a failed parse or an absent
        // list ends in the empty-string return instead of throwing.
        getProvinceList()?.let { provinceInfo ->
            provinceInfo.list?.forEach {
                // Compares text rather than numbers, so the input never has to be parsed to Long.
                // A non-numeric input simply fails every comparison.
                if (provId == it.id.toString()) {
                    // Because forEach is inline, this return exits getProvName itself, not just
                    // the lambda. It stops at the first match, so if two entries shared an id, the
                    // earlier one would win.
                    return it.name
                }
            }
        }

        // Reached when nothing matched, making "" the single sentinel for every miss.
        return ""
    }

    /**
     * The property name "list" must stay equal to the JSON key in provinceObjectJson, or the
     * entries will not bind.
     */
    data class ProvinceInfo(
            var list: List<Province>,
    ) : java.io.Serializable, INoProguard

    /**
     * id is a Long because the values do not fit an Int: 102107110000 exceeds 2147483647.
     * parent_id and target_id hold values such as 0 and 102107, which do. The snake_case property
     * names match the JSON keys exactly. The defaults give a usable value for any key that is
     * absent.
     */
    data class Province(
            var id: Long = 0L,
            var parent_id: Int = 0,
            var target_id: Int = 0,
            var name: String = "",
    ) : java.io.Serializable, INoProguard
}
