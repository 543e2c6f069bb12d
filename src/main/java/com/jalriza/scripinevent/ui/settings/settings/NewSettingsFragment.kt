/*
 * Subclasses SettingsFragment and has the presentation component inject presenter in
 * injectDependencies. Once the base class has set up the view, it hands itself and the view's
 * lifecycle to the presenter.
 */
package com.jalriza.scripinevent.ui.settings.settings

import android.os.Bundle
import android.view.View
import com.jalriza.scripinevent.ui.settings.SettingsFragment
import javax.inject.Inject

/**
 * The settings screen that the profile opens: SettingsFragment's screen and rows, with the presenter
 * the presentation component injects. SettingsItemClickListener handles a row of the nested adapter.
 */
class NewSettingsFragment : SettingsFragment(), NewSettingsContract.View {

    /**
     * lateinit, so reading presenter before injection has run throws.
     */
    @Inject
    lateinit var presenter: NewSettingsContract.Presenter

    companion object {
        fun newInstance() = NewSettingsFragment()
    }

    override fun injectDependencies() = component.inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the view's lifecycle rather than the fragment's. The presenter then follows the
        // view, which can be destroyed and rebuilt while the fragment lives on.
        presenter.onViewCreated(this, viewLifecycleOwner.lifecycle)
    }

    enum class SettingsEnum { BlockedUsers, Terms, Notifications, Contact }

    class SettingsAdapter(val fragment: NewSettingsFragment) {
        class ViewHolder(val adapter: SettingsAdapter)
    }
}
