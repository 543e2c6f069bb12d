/*
 * Shows the competitions for one scripelId in an EasyRecyclerView through a CompetitionAdapter.
 * newInstance puts the id in the arguments bundle and sets the listener on a field. onViewCreated
 * builds the adapter from both, passing the fragment itself as well, then requests the list from
 * ServiceApi. On success the adapter's content is replaced; on failure the error text is shown.
 * Fragment swaps it is asked for go into fragmentContainerFl.
 */
package com.jalriza.scripinevent.ui.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Competition
import com.jalriza.scripinevent.ui.adapters.CompetitionAdapter
import com.jalriza.scripinevent.ui.adapters.RefreshListener
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jude.easyrecyclerview.EasyRecyclerView

class CompetitionFragment : BaseFragment(), RefreshListener {

    private lateinit var adapter: CompetitionAdapter
    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them; a bundle
     * without the key gives 0, and requireArguments throws if no bundle was set.
     */
    private val scripelId by lazy {
        requireArguments().getInt(PARAM_SCRIPEL_ID, 0)
    }
    private var competitionId: Int = 0
    private var listener: CompetitionListener? = null

    override fun injectDependencies() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(
            requireActivity(),
            getString(R.string.scrn_competition),
            CompetitionFragment::class.java.simpleName
        )
        return inflater.inflate(R.layout.fragment_competition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<EasyRecyclerView>(R.id.competitionErv).layoutManager =
            manager
        // The adapter is built from the scripelId and listener held when the view is created. Both
        // come from newInstance; the listener is not kept when the system recreates the fragment.
        adapter = CompetitionAdapter(context, this, listener, scripelId)
        // Inside apply, a bare adapter would mean the EasyRecyclerView's own property, so the
        // fragment's field has to be qualified with this@CompetitionFragment.
        requireView().findViewById<EasyRecyclerView>(R.id.competitionErv).apply {
            adapter = this@CompetitionFragment.adapter
        }
        getCompetitions()
        Firebase.crashlytics.setCustomKey("fragment", "CompetitionFragment started")
    }

    private fun getCompetitions() {
        // The progress bar is shown before the request and hidden in both callbacks, so it stays
        // up until the server answers one way or the other.
        showProgressBar()
        ServiceApi.newInstance(requireContext()).getCompetition(
            scripelId,
            object : ResponseCallBack<List<Competition>> {
                override fun onFailure(errorResponse: String) {
                    hideProgressBar()
                    showErrorMessage(errorResponse)
                }

                override fun onSuccess(data: List<Competition>) {
                    hideProgressBar()
                    // Clearing first means the list is replaced, not appended to; an empty
                    // response leaves the list empty.
                    adapter.clear()
                    adapter.addAll(data)
                }
            })
    }

    override fun showFragment(fragment: Fragment) {
        replaceFragment(R.id.fragmentContainerFl, fragment)
    }

    /**
     * If the fragment is no longer attached when the callback arrives, activity is null and the
     * message is skipped.
     */
    override fun showErrorMessage(message: String) {
        activity?.showErrorMessage(message)
    }

    /**
     * Refresh requests do nothing here; the list is loaded only once, from onViewCreated.
     */
    override fun onRefresh() {
    }

    companion object {
        private const val PARAM_SCRIPEL_ID = "scripelId"

        /**
         * scripelId travels in the arguments bundle; the listener is set on a field.
         */
        fun newInstance(scripelId: Int, listener: CompetitionListener?) =
            CompetitionFragment().apply {
                arguments = bundleOf(PARAM_SCRIPEL_ID to scripelId)
                this.listener = listener
            }
    }

    /**
     * The fragment only hands this listener on to the adapter; it never calls addCompetition
     * itself.
     */
    interface CompetitionListener {
        fun addCompetition(competitionId: Int)
    }
}
