/*
 * Chooses a keyboard height provider by API level. API 30 and above uses
 * KeyboardHeightInsetsProvider; older versions set layout-fullscreen on the decor view and then
 * use the PopupWindow-based KeyboardHeightProvider. The shorter overloads pass false for the
 * override flag and null for the listener.
 */
package com.dradenor.keyboardprovider

import android.os.Build
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.dradenor.keyboardprovider.adapter.IKeyboardHeightProviderAdapter

object KeyboardHeightProviderCompat {
    fun configEnableDecorFitsSystemWindow(activity: FragmentActivity) {
        val decorView = activity.window.decorView
        // OR keeps the existing flags and adds LAYOUT_FULLSCREEN, so content lays out behind the
        // status bar.
        val flags = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = flags
    }

    fun autoRegisterLifecycle(activity: FragmentActivity): IKeyboardHeightProviderAdapter {
        return autoRegisterLifecycle(activity, false, null)
    }

    fun autoRegisterLifecycle(activity: FragmentActivity,
                              listener: KeyboardHeightObserver?
    ): IKeyboardHeightProviderAdapter {
        return autoRegisterLifecycle(activity, false, listener)
    }

    fun autoRegisterLifecycle(activity: FragmentActivity,
                              shouldOverrideHeightControl: Boolean = false,
                              listener: KeyboardHeightObserver?
    ):IKeyboardHeightProviderAdapter {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return KeyboardHeightInsetsProvider.autoRegisterLifecycle(activity,shouldOverrideHeightControl,listener)
        }
        // below API 30 fall back to the PopupWindow based provider
        configEnableDecorFitsSystemWindow(activity)
        return KeyboardHeightProvider.autoRegisterLifecycle(activity,shouldOverrideHeightControl,listener)
    }
}
