/*
 * Contract for a keyboard height source with start, stop and destroy hooks.
 */
package com.dradenor.keyboardprovider.interface_

interface IKeyboardHeightProvider {
    fun getKeyboardHeight():Int
    fun onStart()
    fun onDestroy()
    fun onStop()
}
