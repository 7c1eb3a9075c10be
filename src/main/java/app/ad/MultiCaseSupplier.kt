/*
 * Supplies one of several values through a no-argument function chosen by caseId. The value is a
 * fixed message string, the cached live-lesson config with a source parameter added to each tab
 * URL, the app cache directory, or the reflectively selected fields of CodePos. Cases 1 to 3
 * return a patch's result when PatchProxy reports one, and any other caseId returns Unit.
 */
package app.ad

import com.baidu.homework.activity.live.TabLiveCourseFragment
import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.PreferenceUtils
import com.baidu.homework.common.utils.ZipResourceLoader
import com.homework.alrato.model.CodePos
import com.homework.alrato.strategy.ClientBiddingController
import com.meituan.robust.PatchProxy
import com.dradenor.parent.base.CommonPreference
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Modifier

class MultiCaseSupplier(val caseId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                // A fixed literal, returned as is with no patch check.
                return "\u611f\u8c22\u60a8\u7684\u53cd\u9988\uff0c\u4e3a\u60a8\u514d\u9664\u4eca\u65e5\u5e7f\u544a"
            }
            1 -> {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(), null, TabLiveCourseFragment.changeQuickRedirect, true, 4080,
                    arrayOf<Class<*>>(), KsnapiAppConfigv1.LiveLesson::class.java
                )
                if (result.isSupported) {
                    return result.result as KsnapiAppConfigv1.LiveLesson?
                }
                val liveLesson = PreferenceUtils.getObject(
                    CommonPreference.KEY_LIVE_LESSON_INFO,
                    KsnapiAppConfigv1.LiveLesson::class.java
                )
                // A missing preference yields null, which is returned unchanged.
                if (liveLesson != null) {
                    // Each tab item is changed in place, and the mapped list replaces tabList; a
                    // null tabList stays null. The parameter is joined with &, so a URL such as
                    // x?a=1 becomes x?a=1&tab_page_source=jzb_homepage_2.
                    liveLesson.tabList = liveLesson.tabList?.map { item ->
                        item.url = item.url + "&tab_page_source=jzb_homepage_2"
                        item
                    }
                }
                return liveLesson
            }
            2 -> {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(), null, ZipResourceLoader.changeQuickRedirect, true, 21018,
                    arrayOf<Class<*>>(), File::class.java
                )
                return if (result.isSupported) {
                    result.result as File?
                } else {
                    DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE)
                }
            }
            3 -> {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(), null, ClientBiddingController.changeQuickRedirect, true, 30081,
                    arrayOf<Class<*>>(), List::class.java
                )
                if (result.isSupported) {
                    return result.result as List<*>?
                }
                //取CodePos中非静态、非final、未废弃的transient字段并设为可访问
                val declaredFields = CodePos::class.java.declaredFields
                val filteredFields = ArrayList<Field>()
                for (field in declaredFields) {
                    if (!field.isSynthetic && !Modifier.isStatic(field.modifiers)
                        && !Modifier.isFinal(field.modifiers)
                        && Modifier.isTransient(field.modifiers)
                        && !field.isAnnotationPresent(java.lang.Deprecated::class.java)
                    ) {
                        filteredFields.add(field)
                    }
                }
                for (field in filteredFields) {
                    // Made accessible so that callers can read and write private fields through
                    // the returned list.
                    field.isAccessible = true
                }
                return filteredFields
            }
            else -> {
                return Unit
            }
        }
    }
}
