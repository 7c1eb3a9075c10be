/*
 * Hosts one page of multi-essay correction results in a cached hybrid web view. newInstance
 * encodes an EssayCorrectFEBean as JSON, URL-encodes it and appends it to the CORRECT_RESULT_MULTI
 * page URL. It stores the resulting HybridWebParams under the "hybridInfo" argument. The engine
 * and page loader come from EssayCorrectLauncher's search callback when one is set, and the base
 * class engine is used otherwise.
 */
package com.syronix.lib_correct.fragment

import android.os.Bundle
import android.util.Log
import com.baidu.homework.common.utils.StringUtils
import com.syronix.lib_correct.entity.EssayCorrectFEBean
import com.syronix.page.fragment.BaseCacheHybridFragment
import com.dradenor.gson.GsonUtils
import app.image4.CorrectConfig
import essay.correct.EssayCorrectLauncher
import app.hybrid.ComponentProvider
import app.hybrid.Engine
import app.hybrid.LazyComponents
import hybrid.web.HybridWebParams
import app.view.WebPageLoader

class CorrectResultFragment : BaseCacheHybridFragment() {

    companion object {

        fun newInstance(index: Int, sid: String, ocrid: String): CorrectResultFragment {
            val fragment = CorrectResultFragment()
            val hybridInfo = HybridWebParams()
            hybridInfo.notchScreenFull = true
            hybridInfo.isShowTitleBar = false
            // bgColor holds the page index
            hybridInfo.bgColor = index.toString()
            val bean = EssayCorrectFEBean().apply {
                // The page order is one-based, so index 2 gives order 3.
                this.order = index + 1
                this.referer = "camera"
                this.searchType = CorrectConfig.searchType
                this.sid = sid
            }
            // URL-encoding keeps the JSON's quotes and braces intact when it is appended to the
            // page URL.
            val param = StringUtils.urlEncode(GsonUtils.toJson(bean))
            hybridInfo.inputUrl = CorrectConfig.getPageUrl("CORRECT_RESULT_MULTI") + param
            val bundle = Bundle()
            bundle.putSerializable("hybridInfo", hybridInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    class CorrectResultHybridProvider : LazyComponents() {
        override fun createEngine(): Engine {
            // Falls back to the base engine when there is no callback or it returns null; the !!
            // throws if that base engine is also null.
            return EssayCorrectLauncher.getSearchCallback()?.createEngine() ?: super.createEngine()!!
        }
    }

    override fun getHybridSettings(): WebPageLoader? {
        // Null when no search callback is set.
        return EssayCorrectLauncher.getSearchCallback()?.createPageLoader()
    }

    override fun createHybridHelper(): ComponentProvider {
        return CorrectResultHybridProvider()
    }

    override fun onDetach() {
        // bgColor holds the page index set in newInstance, so the log shows which page detached.
        Log.e("!!!!!", "onDetach ===== " + hybridInfo.bgColor)
        super.onDetach()
    }
}
