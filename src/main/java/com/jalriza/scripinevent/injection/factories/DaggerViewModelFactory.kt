/*
 * Creates ViewModels from a Dagger-supplied map of class to provider, so that ViewModelProvider
 * can build ViewModels with injected dependencies.
 */
package com.jalriza.scripinevent.injection.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class DaggerViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>?>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match wins. Otherwise the first entry, in map iteration order, whose key
        // is a subclass of modelClass is used.
        var creator = creators[modelClass]
        if (creator == null) {
            // Fall back to a provider registered for a subclass of the requested class
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // A key that is bound to a null provider also ends here.
        if (creator == null) {
            throw IllegalArgumentException("Unknown model class: $modelClass")
        }
        // Any exception thrown while the provider builds the ViewModel is rethrown wrapped in a
        // RuntimeException.
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
