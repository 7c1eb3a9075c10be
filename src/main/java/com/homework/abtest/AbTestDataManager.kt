package com.homework.abtest

import android.content.Context
import com.homework.abtest.model.ABItemBean

/**
 * The AB items AbTest reads: those ABTestManager holds (fetched by its client, kept in the app's
 * preferences).
 */
object AbTestDataManager {

    val isDataInitFromNet: Boolean
        get() = ABTestManager.isDataFromNet()

    /** The parameters the app added to the last AB request, as JSON. */
    val nonpublicRequestParams: String?
        get() = ABTestManager.getCustomParams()

    fun getABItemBean(key: String): ABItemBean? = ABTestManager.getItem(key)

    fun getAllItemBeans(): List<ABItemBean> = ABTestManager.getAllItems()

    /** When AB items last arrived from a request (ms), 0 if never. */
    fun getLoadEventTime(context: Context): Long = ABTestManager.getLoadTime(context)
}
