/*
 * Returns the given activity's ViewModelStore each time it is invoked, as a zero-argument function
 * object.
 */
package com.dradenor.imp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ImpNaViewModelStoreProvider(val activity: ComponentActivity): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }

}
