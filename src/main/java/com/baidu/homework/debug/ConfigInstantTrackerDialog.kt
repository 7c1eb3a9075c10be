/*
 * This debug dialog inflates its layout in onCreate and wires click handlers to two of its views.
 * The first button gets a ViewClickDispatcherB built from this dialog and the code 3. The second
 * button gets a DebugDialogClickListener that holds both text inputs and the dialog, so it can use
 * them when clicked. interstitialAd is a public field that outside code can set.
 */
package com.baidu.homework.debug

import com.baidu.homework.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.baidu.homework.activity.user.base.ViewClickDispatcherB
import com.alrato.api.interstitial.InterstitialCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import debug.DebugDialogClickListener

/**
 * 调试用 dialog，配置 instant tracker
 */
class ConfigInstantTrackerDialog(context: Context) : Dialog(context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var interstitialAd: InterstitialCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            22072,
            arrayOf(Bundle::class.java),
            Void.TYPE
        )
        // When a patch handles onCreate, the whole setup is skipped, including super.onCreate and
        // setContentView.
        if (proxy.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.routerinstanttracker_debug_layout, null)
        setContentView(view)
        // These views are looked up on the inflated view after setContentView; a missing id gives
        // null here and makes the listener call throw.
        view.findViewById<View>(R.id.routerInstant1).setOnClickListener(ViewClickDispatcherB(this, 3))
        val button = view.findViewById<View>(R.id.routerInstant4)
        val input1 = view.findViewById<EditText>(R.id.routerInstantInput1)
        val input2 = view.findViewById<EditText>(R.id.routerInstantInput2)
        button.setOnClickListener(DebugDialogClickListener(input1, input2, this, 0))
    }
}
