/*
 * Exposes an activity's ViewModelStore as a function, read from the activity on every invocation.
 */
package com.dorlelor.alquran.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
