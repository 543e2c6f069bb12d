/*
 * Shows the user's name and photo and a list of event previews passed in through the fragment
 * arguments; all state comes from an injected view model. The order of calls matters: onAttach
 * injects the factory before the view model is first read, and onViewCreated registers the
 * observers, creates the adapter and then hands the argument list to the view model. Every
 * observer is bound to the view lifecycle. Navigation, progress and error values are read through
 * consume, and a true navigation value replaces the host activity with MainActivity.
 */
package com.jalriza.scripinevent.ui.multievents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.ui.adapters.EventChooserAdapter
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.main.MainActivity
import com.jalriza.scripinevent.util.consume
import com.jalriza.scripinevent.util.setProfilePicture
import com.jalriza.scripinevent.util.setAsEventChooser
import javax.inject.Inject

class EventChooserFragment : BaseFragment() {

    /**
     * Created in setupEventChooserList with the view model, and filled only by the
     * eventPreviewList observer.
     */
    private lateinit var eventChooserAdapter: EventChooserAdapter

    companion object{
        private const val KEY_EVENT_LIST  = "keyEventList"

        /**
         * The list is stored as a parcelable array list in the arguments, so it survives fragment
         * recreation; onViewCreated reads it back.
         */
        fun newInstance(eventList: ArrayList<EventPreviewUIModel>): EventChooserFragment {
            return EventChooserFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_EVENT_LIST,eventList)
                }
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy delegate first reads viewModelFactory in onViewCreated, after onAttach has injected
     * it.
     */
    private val viewModel by viewModels<EventChooserViewModel> { viewModelFactory }


    private fun attachViewModelObservers() {
        viewModel.userName.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.fragmentEventChooserNameTv).text = it
        })
        viewModel.userPhotoUrl.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<ImageView>(R.id.fragmentEventChooserProfileIv).setProfilePicture(it,requireContext())

        })
        viewModel.eventPreviewList.observe(viewLifecycleOwner, Observer {
            eventChooserAdapter.submitList(it)


        })
        viewModel.proceedToHomeEvent.observe(viewLifecycleOwner,Observer{
            it.consume {
                // Only a true value navigates; false does nothing.
                if (it){
                    navigateToHome()
                }
            }
        })

        viewModel.showProgress.observe(viewLifecycleOwner, Observer {
            it.consume { isShow->
                if (isShow){
                    showProgressBar()
                }else{
                    hideProgressBar()
                }
            }
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            it.consume {
               // Null messages are skipped.
               if (it!=null){
                   showErrorMessage(it)
               }
            }
        })

    }

    /**
     * Calling overridePendingTransition right after startActivity applies the slide animation, and
     * finish removes the chooser so Back does not return to it.
     */
    fun navigateToHome(){
        (requireActivity().startActivity(Intent(activity, MainActivity::class.java)))
        (requireActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out))
        (requireActivity().finish())
    }


    private  fun setupEventChooserList(){
        eventChooserAdapter = EventChooserAdapter(viewModel,false)
        requireView().findViewById<RecyclerView>(R.id.fragmentEventChooserRv).setAsEventChooser(eventChooserAdapter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.inject(this)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before the adapter exists. LiveData only delivers values
        // once the view lifecycle is started, which is after onViewCreated returns, so by then the
        // adapter is set.
        attachViewModelObservers()
        setupEventChooserList()
        // If the argument list is missing, initialize is never called and the list stays empty.
        requireArguments().getParcelableArrayList<EventPreviewUIModel>(KEY_EVENT_LIST)?.let {
            viewModel.initialize(it)
        }
    }

    override fun setFontAndBackgroundColor() {
        // Only the toolbar container is coloured here; fonts are not changed.
        Global.setBackgroundColors(requireView().findViewById<FrameLayout>(R.id.toolbarParent))
    }

}
