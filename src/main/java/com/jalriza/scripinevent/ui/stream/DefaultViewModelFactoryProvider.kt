/*
 * Returns the wrapped activity's default view-model factory, read from the activity each time it
 * is invoked.
 */
package com.jalriza.scripinevent.ui.stream

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
