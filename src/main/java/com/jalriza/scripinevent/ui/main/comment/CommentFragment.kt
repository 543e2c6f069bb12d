/*
 * Shows the comment thread for one Scripel handed in through the fragment arguments, and lets the
 * user send a comment or, after a confirmation dialog, delete a comment or block its author. The
 * view does no data work: each user action goes to the injected presenter, and the presenter calls
 * back through the CommentContract.View methods. Every change to the list arrives as a full
 * replacement through onCommentsLoaded. The view must be attached to the presenter and the adapter
 * created before the Scripel is given to the presenter, because that assignment starts loading.
 */
package com.jalriza.scripinevent.ui.main.comment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Comment
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.showSuccessMessage
import com.jalriza.scripinevent.ui.adapters.CommentAdapter
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.android.synthetic.main.fragment_comment.*
import javax.inject.Inject

class CommentFragment : BaseFragment(), CommentAdapter.CommentActionListener,
    CommentContract.View {
    @Inject
    lateinit var presenter: CommentContract.Presenter

    /**
     * Read lazily from the arguments on first use; requireArguments throws if the fragment was not
     * built with arguments, so instances should come from newInstance.
     */
    private val scripel by lazy {
        requireArguments().getSerializable(SCRIPEL_KEY) as Scripel
    }
    private lateinit var adapter: CommentAdapter

    interface CommentListener {
        fun addComment(comment: String)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.setCurrentScreen(
            requireActivity(),
            getString(R.string.scrn_comments), CommentFragment::class.java.simpleName
        )
        return inflater.inflate(R.layout.fragment_comment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches this view before presenter.scripel is set below, so the view?.showLoading call
        // made while loading starts reaches this fragment.
        presenter.onViewCreated(this, viewLifecycleOwner.lifecycle)

        commentsRv.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        // The adapter is assigned before the Scripel is handed over, so an onCommentsLoaded
        // callback arriving from that load finds the lateinit field initialized.
        adapter = CommentAdapter(requireContext(), this)
        commentsRv.adapter = adapter
        // Handing over a new Scripel makes the presenter load its comments; the same Scripel again
        // does not reload.
        presenter.scripel = scripel

        headerView.setTitle(Translation.comment.placeholderComment)

        commentInputEt.hint = Translation.comment.placeholderComment
        sendCommentBtn.hint = Translation.comment.send
        setupMenu()
        Firebase.crashlytics.setCustomKey("fragment", "CommentFragment started")
    }

    override fun setFontAndBackgroundColor() {
        Global.setFontColors(sendCommentBtn)
        sendCommentBtn.setBackgroundColor(Global.appColor)
    }

    private fun setupMenu() {
        sendCommentBtn.setOnClickListener {
            Global.hideKeyboard(activity)
            presenter.sendComment(commentInputEt.text.toString())
        }
    }

    override fun showLoading() {
        showProgressBar()
    }

    override fun hideLoading() {
        hideProgressBar()
    }

    /**
     * Replaces the whole list rather than merging, so every caller passes the complete set to
     * display, and an empty list leaves the view empty.
     */
    override fun onCommentsLoaded(comments: List<Comment>) {
        hideLoading()
        adapter.clear()
        adapter.addAll(comments)
    }

    /**
     * Runs after a comment was accepted: clears the input and logs a content_interaction analytics
     * event describing what was commented on.
     */
    override fun onCommentAdded() {
        commentInputEt.setText("")
        val bundle = Bundle()
        // Live takes priority over media type, so a live Scripel with an IMAGE media type is
        // logged as "livestream"; anything neither live nor IMAGE counts as "video".
        val contentFeature = when {
            scripel.isLive -> {
                "livestream"
            }
            scripel.mediaType == MediaType.IMAGE -> {
                "photo"
            }
            else -> {
                "video"
            }
        }
        // The days_to_wedding_day parameter is added only when calculateDaysTillWedding returns a
        // value, and is logged as a whole number through toLong.
        calculateDaysTillWedding()?.let {
            bundle.putString(
                "days_to_wedding_day",
                it.toLong().toString()
            )
        }
        bundle.putString("interaction_type", "comment")
        bundle.putString("interaction_feature", contentFeature)
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "content_interaction",
            bundle
        )
    }

    /**
     * Filters the adapter's current data locally instead of reloading, e.g. ids [1, 2, 3] with
     * commentId 2 leaves [1, 3], then redisplays it through onCommentsLoaded.
     */
    override fun onCommentDeleted(commentId: kotlin.Int) {
        val allData = adapter.allData
        val commentList: MutableList<Comment>? = ArrayList()
        for (data in allData) {
            data.let { comment ->
                if (comment.id != commentId) {
                    commentList?.add(comment)
                }
            }
        }
        onCommentsLoaded(commentList!!)
    }

    /**
     * Removes every comment whose userId matches, so a user with three comments in the list loses
     * all three at once.
     */
    override fun onUserBlocked(userId: kotlin.Int) {
        val allData = adapter.allData
        val commentList: MutableList<Comment>? = ArrayList()
        for (data in allData) {
            data.let { comment ->
                if (comment.userId != userId) {
                    commentList?.add(comment)
                }
            }
        }
        onCommentsLoaded(commentList!!)
    }

    /**
     * Not cancelable, so only the buttons close it; just OK forwards the comment to the presenter,
     * which blocks the comment's author.
     */
    private fun showBlockUserConfirmationDialog(comment: Comment) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder
            .setTitle(Translation.alerts.scripinEvents)
            .setMessage(Translation.alerts.blockUser)
            .setCancelable(false)
            .setPositiveButton(Translation.defaultSection.ok,
                DialogInterface.OnClickListener { _, _ ->
                    presenter.blockUser(comment)
                })
            .setNegativeButton(Translation.defaultSection.cancel,
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.cancel()
                })
        alertDialogBuilder.create().show()
    }

    /**
     * Same flow as the block dialog, but OK asks the presenter to delete this single comment.
     */
    private fun showDeleteCommentConfirmationDialog(comment: Comment) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder
            .setTitle(Translation.alerts.scripinEvents)
            .setMessage(Translation.alerts.deleteComment)
            .setCancelable(false)
            .setPositiveButton(Translation.defaultSection.ok,
                DialogInterface.OnClickListener { _, _ ->
                    presenter.deleteComment(comment)
                })
            .setNegativeButton(Translation.defaultSection.cancel,
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.cancel()
                })
        alertDialogBuilder.create().show()
    }

    override fun onActionDeleteComment(comment: Comment) {
        showDeleteCommentConfirmationDialog(comment)
    }

    override fun onActionBlockUser(comment: Comment) {
        showBlockUserConfirmationDialog(comment)
    }

    /**
     * Hides the progress bar first, since the presenter reports results through these methods
     * after having shown loading.
     */
    override fun showMessage(message: kotlin.String) {
        hideLoading()
        showSuccessMessage(message)
    }

    override fun showError(errorString: kotlin.String) {
        hideLoading()
        showErrorMessage(errorString)
    }

    companion object {
        private const val SCRIPEL_KEY = "scripel"

        /**
         * Stores the Scripel as a Serializable under SCRIPEL_KEY, where the lazy scripel property
         * reads it back.
         */
        fun newInstance(scripel: Scripel): CommentFragment {
            val commentFragment = CommentFragment()
            val args = Bundle()
            args.putSerializable(SCRIPEL_KEY, scripel)
            commentFragment.arguments = args
            return commentFragment
        }
    }
}
