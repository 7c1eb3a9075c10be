package com.dradenor.keyboardprovider.adapter

import com.dradenor.keyboardprovider.interface_.IKeyboardHeightProvider

/**
 * Base of the keyboard height providers: the start, stop and destroy hooks do nothing unless a
 * provider overrides them.
 */
abstract class IKeyboardHeightProviderAdapter : IKeyboardHeightProvider {
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }
}
