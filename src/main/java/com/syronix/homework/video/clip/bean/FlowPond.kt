/*
 * FlowPond is a value holder for a long set of string and int parameters. All of them are private
 * except pvid, which is read-only, and vid, which can be changed. Its equals, hashCode and
 * toString are written out by hand in the same style as data class members, and each covers every
 * field in declaration order. Each of these methods, and the vid setter, first asks PatchProxy
 * whether a loaded patch will handle the call, and only runs its own body when none does. Because
 * vid is mutable and takes part in equals and hashCode, changing it on an instance already stored
 * as a hash key or set element makes that entry unreachable by lookup.
 */
package com.syronix.homework.video.clip.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Every constructor parameter has a default of an empty string or 0, so callers can pass any
 * subset by name, and Kotlin also emits a no-argument constructor on the JVM. Only vid is a plain
 * parameter rather than a property; it is copied into the mutable property below.
 */
class FlowPond(
    private val actId: String = "",
    private val addwxtest: String = "",
    private val appid: String = "",
    private val category2: String = "",
    private val city: String = "",
    private val courseId: String = "",
    private val crtvid: String = "",
    private val cubeSessionId: String = "",
    private val cuid: String = "",
    private val cvrSkuSource: String = "",
    private val datapgId: String = "",
    private val eYear: String = "",
    private val exp: String = "",
    private val fcid: String = "",
    private val fenxiaoType: String = "",
    private val fissionId: String = "",
    private val fuid: String = "",
    private val fxappId: String = "",
    private val gradeid: String = "",
    private val groupConfId: String = "",
    private val groupId: String = "",
    private val guideFrom: String = "",
    private val guideUniqid: String = "",
    private val handleScheme: String = "",
    private val isbizsale: String = "",
    private val ispay: String = "",
    private val kpid: String = "",
    private val lastfrom: String = "",
    private val lastpageid: String = "",
    private val marketType: String = "",
    private val mofangActType: String = "",
    private val orifacId: String = "",
    private val pathtype: String = "",
    private val pdtids: String = "",
    private val playbill: String = "",
    private val prodId: String = "",
    private val projectName: Int = 0,
    private val psid: String = "",
    val pvid: String = "",
    private val rankID: String = "",
    private val referralPostId: String = "",
    private val shennong: String = "",
    private val skuId: String = "",
    private val skuIds: String = "",
    private val sub: String = "",
    private val tagID: Int = 0,
    private val teamrole: String = "",
    private val uid: String = "",
    private val unitid: String = "",
    private val version: String = "",
    private val wxExtId: String = "",
    private val yxid: String = "",
    private val zb_source: String = "",
    private val zgpathtype: String = "",
    private val zwd_test: String = "",
    vid: String = "") {
    // Because of @JvmField, changeQuickRedirect is a single public static field shared by every
    // instance. Each proxied member passes it to PatchProxy.
    companion object {
        // Robust hot-fix hook; a loaded patch may take over the methods below.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // The initializer writes the backing field directly, so the value given at construction does
    // not go through the patched setter below; only later assignments do.
    var vid: String = vid
        set(value) {
            // The new value is boxed into the argument array with its declared parameter type
            // String. If a patch reports the call as supported, it has taken over the assignment.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 37208,
                            arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                // Returning here leaves the old value in place unless the patch stored one itself.
                return
            }
            // This is reached only when no patch claimed the call.
            field = value
        }

    override fun hashCode(): Int {
        // A supported result is unboxed as the hash; otherwise the value is computed below. The
        // expected return type is the primitive int class.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 37212,
                arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // The hash folds the fields with the usual 31-multiplier scheme, h = h * 31 + fieldHash,
        // in the same order as equals. For example, if actId hashed to 2 and addwxtest to 3, hash
        // would be 2 * 31 + 3 = 65 after the next line. Int overflow wraps silently and does not
        // throw.
        var hash = actId.hashCode()
        hash = hash * 31 + addwxtest.hashCode()
        hash = hash * 31 + appid.hashCode()
        hash = hash * 31 + category2.hashCode()
        hash = hash * 31 + city.hashCode()
        hash = hash * 31 + courseId.hashCode()
        hash = hash * 31 + crtvid.hashCode()
        hash = hash * 31 + cubeSessionId.hashCode()
        hash = hash * 31 + cuid.hashCode()
        hash = hash * 31 + cvrSkuSource.hashCode()
        hash = hash * 31 + datapgId.hashCode()
        hash = hash * 31 + eYear.hashCode()
        hash = hash * 31 + exp.hashCode()
        hash = hash * 31 + fcid.hashCode()
        hash = hash * 31 + fenxiaoType.hashCode()
        hash = hash * 31 + fissionId.hashCode()
        hash = hash * 31 + fuid.hashCode()
        hash = hash * 31 + fxappId.hashCode()
        hash = hash * 31 + gradeid.hashCode()
        hash = hash * 31 + groupConfId.hashCode()
        hash = hash * 31 + groupId.hashCode()
        hash = hash * 31 + guideFrom.hashCode()
        hash = hash * 31 + guideUniqid.hashCode()
        hash = hash * 31 + handleScheme.hashCode()
        hash = hash * 31 + isbizsale.hashCode()
        hash = hash * 31 + ispay.hashCode()
        hash = hash * 31 + kpid.hashCode()
        hash = hash * 31 + lastfrom.hashCode()
        hash = hash * 31 + lastpageid.hashCode()
        hash = hash * 31 + marketType.hashCode()
        hash = hash * 31 + mofangActType.hashCode()
        hash = hash * 31 + orifacId.hashCode()
        hash = hash * 31 + pathtype.hashCode()
        hash = hash * 31 + pdtids.hashCode()
        hash = hash * 31 + playbill.hashCode()
        hash = hash * 31 + prodId.hashCode()
        // Int fields are added as their own value, which is what Int.hashCode returns.
        hash = hash * 31 + projectName
        hash = hash * 31 + psid.hashCode()
        hash = hash * 31 + pvid.hashCode()
        hash = hash * 31 + rankID.hashCode()
        hash = hash * 31 + referralPostId.hashCode()
        hash = hash * 31 + shennong.hashCode()
        hash = hash * 31 + skuId.hashCode()
        hash = hash * 31 + skuIds.hashCode()
        hash = hash * 31 + sub.hashCode()
        hash = hash * 31 + tagID
        hash = hash * 31 + teamrole.hashCode()
        hash = hash * 31 + uid.hashCode()
        hash = hash * 31 + unitid.hashCode()
        hash = hash * 31 + version.hashCode()
        hash = hash * 31 + wxExtId.hashCode()
        hash = hash * 31 + yxid.hashCode()
        hash = hash * 31 + zb_source.hashCode()
        hash = hash * 31 + zgpathtype.hashCode()
        hash = hash * 31 + zwd_test.hashCode()
        // vid is folded in last using its current value, so reassigning it changes the hash of an
        // existing instance.
        return hash * 31 + vid.hashCode()
    }

    override fun toString(): String {
        // A patch may supply the whole string; otherwise the default text below is built.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 37211,
                arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Private fields appear in the output too, so logging this string exposes every value the
        // instance holds.
        return "FlowPond(actId=$actId, addwxtest=$addwxtest, appid=$appid, category2=$category2, city=$city, courseId=$courseId, crtvid=$crtvid, cubeSessionId=$cubeSessionId, cuid=$cuid, cvrSkuSource=$cvrSkuSource, datapgId=$datapgId, eYear=$eYear, exp=$exp, fcid=$fcid, fenxiaoType=$fenxiaoType, fissionId=$fissionId, fuid=$fuid, fxappId=$fxappId, gradeid=$gradeid, groupConfId=$groupConfId, groupId=$groupId, guideFrom=$guideFrom, guideUniqid=$guideUniqid, handleScheme=$handleScheme, isbizsale=$isbizsale, ispay=$ispay, kpid=$kpid, lastfrom=$lastfrom, lastpageid=$lastpageid, marketType=$marketType, mofangActType=$mofangActType, orifacId=$orifacId, pathtype=$pathtype, pdtids=$pdtids, playbill=$playbill, prodId=$prodId, projectName=$projectName, psid=$psid, pvid=$pvid, rankID=$rankID, referralPostId=$referralPostId, shennong=$shennong, skuId=$skuId, skuIds=$skuIds, sub=$sub, tagID=$tagID, teamrole=$teamrole, uid=$uid, unitid=$unitid, version=$version, wxExtId=$wxExtId, yxid=$yxid, zb_source=$zb_source, zgpathtype=$zgpathtype, zwd_test=$zwd_test, vid=$vid)"
    }

    override fun equals(other: Any?): Boolean {
        // The argument array is typed Any? because other may be null. The declared parameter type
        // is Any, and the return type is the primitive boolean class.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false,
                37213, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // When other is the same instance, this returns early without comparing any fields.
        if (this === other) return true
        // This returns false for null and for any other type. FlowPond is final, so only exact
        // FlowPond instances reach the field checks.
        if (other !is FlowPond) return false

        // Inside the class, other's private fields are readable. String == compares content, and
        // the method returns at the first field that differs.
        if (actId != other.actId) return false
        if (addwxtest != other.addwxtest) return false
        if (appid != other.appid) return false
        if (category2 != other.category2) return false
        if (city != other.city) return false
        if (courseId != other.courseId) return false
        if (crtvid != other.crtvid) return false
        if (cubeSessionId != other.cubeSessionId) return false
        if (cuid != other.cuid) return false
        if (cvrSkuSource != other.cvrSkuSource) return false
        if (datapgId != other.datapgId) return false
        if (eYear != other.eYear) return false
        if (exp != other.exp) return false
        if (fcid != other.fcid) return false
        if (fenxiaoType != other.fenxiaoType) return false
        if (fissionId != other.fissionId) return false
        if (fuid != other.fuid) return false
        if (fxappId != other.fxappId) return false
        if (gradeid != other.gradeid) return false
        if (groupConfId != other.groupConfId) return false
        if (groupId != other.groupId) return false
        if (guideFrom != other.guideFrom) return false
        if (guideUniqid != other.guideUniqid) return false
        if (handleScheme != other.handleScheme) return false
        if (isbizsale != other.isbizsale) return false
        if (ispay != other.ispay) return false
        if (kpid != other.kpid) return false
        if (lastfrom != other.lastfrom) return false
        if (lastpageid != other.lastpageid) return false
        if (marketType != other.marketType) return false
        if (mofangActType != other.mofangActType) return false
        if (orifacId != other.orifacId) return false
        if (pathtype != other.pathtype) return false
        if (pdtids != other.pdtids) return false
        if (playbill != other.playbill) return false
        if (prodId != other.prodId) return false
        if (projectName != other.projectName) return false
        if (psid != other.psid) return false
        if (pvid != other.pvid) return false
        if (rankID != other.rankID) return false
        if (referralPostId != other.referralPostId) return false
        if (shennong != other.shennong) return false
        if (skuId != other.skuId) return false
        if (skuIds != other.skuIds) return false
        if (sub != other.sub) return false
        if (tagID != other.tagID) return false
        if (teamrole != other.teamrole) return false
        if (uid != other.uid) return false
        if (unitid != other.unitid) return false
        if (version != other.version) return false
        if (wxExtId != other.wxExtId) return false
        if (yxid != other.yxid) return false
        if (zb_source != other.zb_source) return false
        if (zgpathtype != other.zgpathtype) return false
        if (zwd_test != other.zwd_test) return false
        // vid is compared by its current value, matching the last term of hashCode, so instances
        // that are equal at a given moment also hash alike.
        if (vid != other.vid) return false

        return true
    }
}
