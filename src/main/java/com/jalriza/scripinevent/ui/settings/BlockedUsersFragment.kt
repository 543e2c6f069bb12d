/*
 * Shows the user's blocked users in a vertical RecyclerView filled from the service API.
 * onViewCreated logs the screen to analytics, builds the adapter, then fetches the list. A fetch
 * shows the progress bar, and on success it clears the adapter and adds the returned users. On
 * failure it shows the error through the activity. The adapter gets this fragment as its
 * RefreshListener, so a refresh from it runs the same fetch again.
 */
package com.jalriza.scripinevent.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.ui.adapters.BlockedUserAdapter
import com.jalriza.scripinevent.ui.adapters.RefreshListener
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.android.synthetic.main.fragment_block_users.*

class BlockedUsersFragment : BaseFragment(), RefreshListener {
    // Null until initWidget runs, and the fetch callbacks dereference it with !!, so it must be
    // set before any fetch starts.
    private var adapter: BlockedUserAdapter? = null

    override fun injectDependencies() {
    }

    companion object {
        fun newInstance(): BlockedUsersFragment {
            return BlockedUsersFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_block_users, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(),
            getString(R.string.scrn_blocked), BlockedUsersFragment::class.java.simpleName)

        // Order matters: getBlockUsers' callbacks use the adapter that initWidget creates.
        initWidget()
        getBlockUsers()

        Firebase.crashlytics.setCustomKey("fragment", "BlockedUsersFragment started")
    }

    override fun showFragment(fragment: Fragment) {

    }

    override fun showErrorMessage(message: String) {
        activity?.showErrorMessage(message)
    }

    private fun initWidget() {

        // The fragment is passed in as the RefreshListener, so onRefresh below is what the adapter
        // can call to reload.
        adapter = BlockedUserAdapter(context, this)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        blockedUsersErv.layoutManager = linearLayoutManager
        blockedUsersErv.adapter = adapter!!
    }

    private fun getBlockUsers() {
        showProgressBar()
        ServiceApi.newInstance(requireContext()).getBlockedUser(object : ResponseCallBack<List<User>> {
            override fun onSuccess(data: List<User>) {
                hideProgressBar()
                // Clearing first makes each result replace the list instead of adding to it, so
                // repeated refreshes don't duplicate rows; an empty result leaves the list empty.
                adapter!!.clear()
                adapter!!.addAll(data)

            }

            override fun onFailure(errorResponse: String) {
                // The progress bar is hidden on the failure path too, so it does not stay on
                // screen after an error.
                hideProgressBar()
                showErrorMessage(errorResponse)
            }
        })
    }

    override fun onRefresh() {
        // Runs a full fetch again; on success the current rows are replaced.
        getBlockUsers()
    }
}
