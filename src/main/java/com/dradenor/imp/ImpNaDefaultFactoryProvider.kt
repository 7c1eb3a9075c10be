/*
 * Returns the given activity's default ViewModelProvider.Factory each time it is invoked, as a
 * zero-argument function object.
 */
package com.dradenor.imp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ImpNaDefaultFactoryProvider(val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
